/*
 * Application base that owns the component manager. Its callback builds an AppComponent around an
 * ApplicationContextModule for this application. onCreate() casts the result of b() to
 * HDAppInjector and injects the application before super.onCreate(), so the component exists
 * before any subclass code that runs after its super call.
 */
package com.android.wopl.core;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;

import n7.b_2;

public abstract class HDAppBase extends MultiDexApplication implements b_2 {
    private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
            return AppComponent.builder().applicationModule(new ApplicationContextModule(HDAppBase.this)).build();
        }
    });

    public final dagger.hilt.android.internal.managers.d_2 componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    @CallSuper
    public void onCreate() {
        ((HDAppInjector) b()).injectApplication(UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}
