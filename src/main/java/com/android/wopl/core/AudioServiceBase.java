/*
 * Base for a service that injects itself when it is created. componentManager() lazily builds one
 * g_2 per service, using double-checked locking on a private lock, and b() forwards to it.
 * onCreate() calls inject() before super.onCreate(). inject() casts the result of b() to
 * AudioServiceComponent and, because of the injected flag, runs once per instance.
 */
package com.android.wopl.core;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.UnsafeCasts;

import n7.b_2;

public abstract class AudioServiceBase extends Service implements b_2 {
    private volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    AudioServiceBase() {
    }

    public final dagger.hilt.android.internal.managers.g_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    /**
     * Protected so a subclass can supply its own manager; componentManager() calls it at most once
     * per instance.
     */
    protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.g_2(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AudioServiceComponent) b()).injectAudioService(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
