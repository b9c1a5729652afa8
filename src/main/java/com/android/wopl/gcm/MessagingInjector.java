/*
 * Static setters that write an ApiClient or a NetworkClient into the public fields of a
 * MessagingService, one field per call; the private constructor keeps the class from being
 * instantiated.
 */
package com.android.wopl.gcm;

import repository.ApiClient;
import repository.NetworkClient;

/**
 * Assigns the injected fields of MessagingService directly.
 */
public final class MessagingInjector {
    private MessagingInjector() {
    }

    public static void injectApiClient(MessagingService messagingService, ApiClient apiClient) {
        messagingService.apiClient = apiClient;
    }

    public static void injectNetworkClient(MessagingService messagingService, NetworkClient networkClient) {
        messagingService.networkClient = networkClient;
    }
}
