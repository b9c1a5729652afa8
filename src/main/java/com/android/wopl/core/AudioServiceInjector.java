/*
 * Static setters, one per dependency, that fill AudioService's lateinit fields. Reading a field
 * before its setter runs throws UninitializedPropertyAccessException. The private constructor
 * prevents instances.
 */
package com.android.wopl.core;

import repository.ApiClient;
import repository.NetworkClient;
import util.NetworkUtil;

/**
 * Assigns the injected fields of AudioService directly.
 */
public final class AudioServiceInjector {
    private AudioServiceInjector() {
    }

    public static void injectNetworkClient(AudioService audioService, NetworkClient networkClient) {
        audioService.networkClient = networkClient;
    }

    public static void injectApiClient(AudioService audioService, ApiClient apiClient) {
        audioService.apiClient = apiClient;
    }

    public static void injectNetworkUtil(AudioService audioService, NetworkUtil networkUtil) {
        audioService.networkUtil = networkUtil;
    }
}
