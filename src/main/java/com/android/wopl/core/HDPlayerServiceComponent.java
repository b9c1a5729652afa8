package com.android.wopl.core;

/**
 * Injects HDPlayerService; implemented by the component that builds it.
 */
public interface HDPlayerServiceComponent {
    void injectHDPlayerService(HDPlayerService hdPlayerService);
}
