/*
 * Gives the tab fragments their shared dependencies. On the first attach, it takes the object
 * returned by b() and casts it to the component interface of its concrete class. That component
 * fills the public fields, which the getters then return. The component manager behind b() is
 * created lazily, once per fragment. The same object supplies the default ViewModel factory, built
 * with the fragment's arguments.
 */
package app.radio;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.analytics.Tracker;

import databinding.FragmentMainBinding;

import fragments.ContentFragment;
import fragments.ContentFragmentComponent;
import fragments.FragmentRadioComponent;
import fragments.FragmentVODComponent;
import fragments.TvMainFragmentComponent;

import n7.b_2;

import repository.ApiClient;
import repository.AppRepository;
import repository.NetworkClient;

/**
 * Base of the tab fragments: injects itself through its fragment component in onAttach.
 */
public abstract class BaseFragment extends Fragment implements b_2 {
    /**
     * These fields are public so FragmentInjector can assign them, and they are null before the
     * first onAttach.
     */
    public NetworkClient networkClient;
    public Tracker tracker;
    public ApiClient apiClient;
    public AppRepository appRepository;

    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    public BaseFragment(@LayoutRes int layout) {
        super(layout);
    }

    public final dagger.hilt.android.internal.managers.f_2 componentManager() {
        // Double-checked locking: the volatile field and the lock let concurrent first callers
        // create only one manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    private void inject(Object component) {
        // A fragment of none of these four classes is not injected, and its fields stay null. A
        // component without the matching interface makes the cast throw ClassCastException.
        if (this instanceof ContentFragment) {
            ((ContentFragmentComponent) component).injectContentFragment((ContentFragment) this);
        } else if (this instanceof TvMainFragment) {
            ((TvMainFragmentComponent) component).injectTvMainFragment((TvMainFragment) this);
        } else if (this instanceof FragmentRadio) {
            ((FragmentRadioComponent) component).injectFragmentRadio((FragmentRadio) this);
        } else if (this instanceof FragmentVOD) {
            ((FragmentVODComponent) component).injectFragmentVOD((FragmentVOD) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Once per fragment instance, even when it is attached again.
        if (!this.injected) {
            this.injected = true;
            inject(b());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and its arguments, which are null when no arguments were set.
        return ((l7.a_2.b_2) b()).a().a(this, getArguments());
    }

    public ViewBinding getViewBinding() {
        // requireView throws IllegalStateException before the view exists or after it is
        // destroyed. Each call creates a new binding object.
        return FragmentMainBinding.bind(requireView());
    }

    public NetworkClient getDataManager() {
        return networkClient;
    }

    public ApiClient getSettings() {
        return apiClient;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public AppRepository getAdHelper() {
        return appRepository;
    }
}
