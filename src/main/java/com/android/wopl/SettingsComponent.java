package com.android.wopl;

/**
 * Injects Settings; implemented by the component that builds it.
 */
public interface SettingsComponent {
    void injectSettings(Settings settings);
}
