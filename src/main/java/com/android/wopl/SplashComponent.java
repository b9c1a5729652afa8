package com.android.wopl;

/**
 * Injects Splash; implemented by the component that builds it.
 */
public interface SplashComponent {
    void injectSplash(Splash splash);
}
