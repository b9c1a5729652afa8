package com.android.wopl.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.internal.managers.g_2;

import repository.ApiClient;
import repository.NetworkClient;

/** Messaging endpoint; receives its fields through the service component. */
public class MessagingService extends Service {
    public ApiClient apiClient;
    public NetworkClient networkClient;

    @Override
    public void onCreate() {
        // Fields are set before super.onCreate(), as in the service bases.
        ((MessagingServiceComponent) new g_2(this).b()).injectMessagingService(this);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
