/*
 * Package-private base for the player service. componentManager() lazily creates one g_2 per
 * service under a private lock. onCreate() calls inject() before super.onCreate(), and inject()
 * casts the result of b() to HDPlayerServiceComponent and runs once per instance because of the
 * injected flag.
 */
package com.android.wopl.core;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.UnsafeCasts;

import n7.b_2;

abstract class HDPlayerServiceBase extends Service implements b_2 {
    private volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override
    public final Object b() {
        return componentManager().b();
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
            ((HDPlayerServiceComponent) b()).injectHDPlayerService(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
