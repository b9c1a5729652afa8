// Stand-in for the DI runtime's activity-retained component manager: the component is kept in a
// ViewModel of the activity, so it outlives a configuration change.
package dagger.hilt.android.internal.managers;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class b_2 implements n7.b_2 {
    /** Entry point of the application component: the retained component's builder. */
    public interface b_3 {
        k7.b_2 c();
    }

    /** Entry point of the retained component: its lifecycle. */
    public interface d_2 {
        ActivityRetainedLifecycle a();
    }

    private final ComponentActivity activity;
    private final Object lock = new Object();
    private volatile Object component;

    public b_2(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object b() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
                        @Override
                        public <T extends ViewModel> T create(Class<T> modelClass) {
                            b_3 app = (b_3) ((n7.b_2) activity.getApplication()).b();
                            return modelClass.cast(new Holder(app.c().build()));
                        }
                    }).get(Holder.class).component;
                }
            }
        }
        return component;
    }

    /** Holds the retained component in the activity's ViewModelStore. */
    static final class Holder extends ViewModel {
        final Object component;

        Holder(Object component) {
            this.component = component;
        }
    }
}
