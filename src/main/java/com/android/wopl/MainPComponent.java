package com.android.wopl;

/**
 * Injects MainP; implemented by the component that builds it.
 */
public interface MainPComponent {
    void injectMainP(MainP mainP);
}
