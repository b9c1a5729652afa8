package com.android.wopl.core;

import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.analytics.Tracker;

import repository.ApiClient;
import repository.NetworkClient;

/** Injected service without work of its own; fields are set by HDPlayerServiceInjector. */
public class HDPlayerService extends HDPlayerServiceBase {
    public Tracker tracker;
    public NetworkClient networkClient;
    public ApiClient apiClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
