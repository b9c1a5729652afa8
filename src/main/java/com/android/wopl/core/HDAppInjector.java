package com.android.wopl.core;

/**
 * Injects the application; implemented by AppComponent.
 */
public interface HDAppInjector {
    void injectApplication(HDApp hdApp);
}
