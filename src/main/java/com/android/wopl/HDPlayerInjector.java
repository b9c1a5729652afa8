/*
 * Static setters that fill HDPlayer's lateinit fields. Reading a field before its setter runs
 * throws UninitializedPropertyAccessException.
 */
package com.android.wopl;

import com.google.android.gms.analytics.Tracker;
import repository.ApiClient;

/**
 * Assigns the injected fields of HDPlayer directly.
 */
public final class HDPlayerInjector {
    private HDPlayerInjector() {
    }

    public static void injectApiClient(HDPlayer hdPlayer, ApiClient apiClient) {
        hdPlayer.apiClient = apiClient;
    }

    public static void injectTracker(HDPlayer hdPlayer, Tracker tracker) {
        hdPlayer.tracker = tracker;
    }
}
