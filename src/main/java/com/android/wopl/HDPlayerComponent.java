package com.android.wopl;

/**
 * Injects HDPlayer; implemented by the component that builds it.
 */
public interface HDPlayerComponent {
    void injectHDPlayer(HDPlayer hdPlayer);
}
