// Stand-in for the DI runtime's activity component manager: builds the activity's component once,
// from the activity-retained component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import androidx.activity.ComponentActivity;

public final class a_2 implements n7.b_2 {
    /** Entry point of the retained component: the activity component's builder. */
    public interface a_3 {
        k7.a_2 b();
    }

    private final Activity activity;
    private final b_2 retained;
    private final Object lock = new Object();
    private volatile Object component;

    public a_2(Activity activity) {
        this.activity = activity;
        this.retained = new b_2((ComponentActivity) activity);
    }

    @Override
    public Object b() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = ((a_3) retained.b()).b().a(activity).build();
                }
            }
        }
        return component;
    }
}
