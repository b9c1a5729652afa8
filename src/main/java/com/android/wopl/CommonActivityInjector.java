package com.android.wopl;

import repository.NetworkClient;

/**
 * Assigns the injected field of a CommonActivity directly.
 */
public final class CommonActivityInjector {
    private CommonActivityInjector() {
    }

    public static void injectNetworkClient(CommonActivity activity, NetworkClient networkClient) {
        activity.networkClient = networkClient;
    }
}
