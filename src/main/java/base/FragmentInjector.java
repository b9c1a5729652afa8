/*
 * Static setters that fill the public fields of a BaseFragment, one per dependency. The private
 * constructor prevents instances. Each setter writes its argument as given, so a null argument
 * makes the matching getter return null.
 */
package base;

import app.radio.BaseFragment;
import com.google.android.gms.analytics.Tracker;
import repository.ApiClient;
import repository.AppRepository;
import repository.NetworkClient;

/**
 * Assigns the injected fields of a BaseFragment directly.
 */
public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static void injectNetworkClient(BaseFragment fragment, NetworkClient networkClient) {
        fragment.networkClient = networkClient;
    }

    public static void injectTracker(BaseFragment fragment, Tracker tracker) {
        fragment.tracker = tracker;
    }

    public static void injectApiClient(BaseFragment fragment, ApiClient apiClient) {
        fragment.apiClient = apiClient;
    }

    public static void injectAppRepository(BaseFragment fragment, AppRepository appRepository) {
        fragment.appRepository = appRepository;
    }
}
