package com.android.wopl.core;

/**
 * Injects AudioService; implemented by the component that builds it.
 */
public interface AudioServiceComponent {
    void injectAudioService(AudioService audioService);
}
