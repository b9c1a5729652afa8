package com.android.wopl;

/**
 * Injects Main; implemented by the component that builds it.
 */
public interface MainComponent {
    void injectMain(Main main);
}
