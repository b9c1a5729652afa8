/*
 * Static setters that write each dependency straight into HDPlayerService's fields. ServiceCImpl
 * calls all three when it injects an HDPlayerService, and a null argument is stored as is.
 */
package com.android.wopl.core;

import repository.ApiClient;
import repository.NetworkClient;

public final class HDPlayerServiceInjector {
    public static void injectTracker(HDPlayerService hDPlayerService, com.google.android.gms.analytics.Tracker tracker) {
        hDPlayerService.tracker = tracker;
    }

    public static void injectNetworkClient(HDPlayerService hDPlayerService, NetworkClient networkClient) {
        hDPlayerService.networkClient = networkClient;
    }

    public static void injectApiClient(HDPlayerService hDPlayerService, ApiClient apiClient) {
        hDPlayerService.apiClient = apiClient;
    }
}
