/*
 * Static setters that fill the shared public fields of a BaseActivity, one per dependency. The
 * private constructor keeps the class from being instantiated.
 */
package base;

import com.google.android.gms.analytics.Tracker;
import repository.ApiClient;
import repository.AppRepository;
import repository.NetworkClient;

/**
 * Assigns the injected fields of a BaseActivity directly; the networkClient is CommonActivity's.
 */
public final class ActivityInjector {
    private ActivityInjector() {
    }

    public static void injectNetworkClient(BaseActivity<?> activity, NetworkClient networkClient) {
        // The field is declared on CommonActivity and inherited, so it is written through the
        // BaseActivity reference.
        activity.networkClient = networkClient;
    }

    public static void injectTracker(BaseActivity<?> activity, Tracker tracker) {
        activity.tracker = tracker;
    }

    public static void injectApiClient(BaseActivity<?> activity, ApiClient apiClient) {
        activity.apiClient = apiClient;
    }

    public static void injectAppRepository(BaseActivity<?> activity, AppRepository appRepository) {
        activity.appRepository = appRepository;
    }
}
