/*
 * Static setter that fills the settings fragment's lateinit networkClient. The private constructor
 * prevents instances.
 */
package com.android.wopl;

import repository.NetworkClient;

/**
 * Assigns the injected fields of Settings.SettingsFragment directly.
 */
public final class SettingsFragmentInjector {
    private SettingsFragmentInjector() {
    }

    public static void injectNetworkClient(Settings.SettingsFragment settingsFragment, NetworkClient networkClient) {
        settingsFragment.networkClient = networkClient;
    }
}
