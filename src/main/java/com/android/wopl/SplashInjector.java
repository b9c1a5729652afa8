/*
 * One static setter per dependency fills Splash's fields. apiClient, networkUtil and networkClient
 * must all be set before onCreate's coroutine runs, because it reads them to load and store the
 * catalog.
 */
package com.android.wopl;

import com.google.android.gms.analytics.Tracker;
import repository.ApiClient;
import repository.NetworkClient;
import util.NetworkUtil;

/**
 * Assigns the injected fields of Splash directly; the networkClient is CommonActivity's.
 */
public final class SplashInjector {
    private SplashInjector() {
    }

    public static void injectNetworkClient(Splash splash, NetworkClient networkClient) {
        splash.networkClient = networkClient;
    }

    public static void injectApiClient(Splash splash, ApiClient apiClient) {
        splash.apiClient = apiClient;
    }

    public static void injectTracker(Splash splash, Tracker tracker) {
        splash.tracker = tracker;
    }

    public static void injectNetworkUtil(Splash splash, NetworkUtil networkUtil) {
        splash.networkUtil = networkUtil;
    }
}
