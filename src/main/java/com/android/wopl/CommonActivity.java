/*
 * Root of the activities. It owns a lazily created component manager and exposes that manager's
 * object through b(). It uses that object to inject the activity once, ahead of the framework's
 * onCreate, and to build the default ViewModel factory. inject chooses the component interface by
 * the activity's concrete class, and BaseActivity replaces that choice for its own screens.
 */
package com.android.wopl;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import n7.b_2;

import repository.NetworkClient;

/**
 * Base of the activities: injects itself through its activity component before super.onCreate.
 */
public abstract class CommonActivity extends AppCompatActivity implements b_2 {
    public NetworkClient networkClient;

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    public CommonActivity() {
    }

    public CommonActivity(@LayoutRes int layout) {
        super(layout);
    }

    public final dagger.hilt.android.internal.managers.a_2 componentManager() {
        // Double-checked locking: the volatile field and the lock let concurrent first callers
        // create only one manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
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
     * Calls the component's injectX for this activity's class. BaseActivity adds its subclasses.
     */
    protected void inject(Object component) {
        // A class that matches no branch gets no injection, and its lateinit fields throw on first
        // read. A component without the cast interface makes the cast throw ClassCastException.
        if (this instanceof Main) {
            ((MainComponent) component).injectMain((Main) this);
        } else if (this instanceof MainP) {
            ((MainPComponent) component).injectMainP((MainP) this);
        } else if (this instanceof Settings) {
            ((SettingsComponent) component).injectSettings((Settings) this);
        } else if (this instanceof HDPlayer) {
            ((HDPlayerComponent) component).injectHDPlayer((HDPlayer) this);
        } else if (this instanceof Splash) {
            ((SplashComponent) component).injectSplash((Splash) this);
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // injected is set first, so a failed injection is not tried again.
        if (!this.injected) {
            this.injected = true;
            // This runs before super.onCreate so that code running after it, such as Splash's
            // catalog load through networkClient, finds the fields already set.
            inject(b());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // getExtras() is null when the intent carries no extras.
        return ((l7.a_2.a_3) b()).a().a(this, getIntent().getExtras());
    }

    public NetworkClient getDataManager() {
        return networkClient;
    }
}
