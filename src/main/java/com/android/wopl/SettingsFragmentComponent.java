package com.android.wopl;

/**
 * Injects Settings.SettingsFragment; implemented by the component that builds it.
 */
public interface SettingsFragmentComponent {
    void injectSettingsFragment(Settings.SettingsFragment settingsFragment);
}
