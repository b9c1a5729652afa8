package com.android.wopl.gcm;

/**
 * Injects MessagingService; implemented by the component that builds it.
 */
public interface MessagingServiceComponent {
    void injectMessagingService(MessagingService messagingService);
}
