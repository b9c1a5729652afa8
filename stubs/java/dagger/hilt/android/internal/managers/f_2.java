// Stand-in for the DI runtime's fragment component manager: builds the fragment's component once,
// from its activity's component.
package dagger.hilt.android.internal.managers;

import androidx.fragment.app.Fragment;

public final class f_2 implements n7.b_2 {
    /** Entry point of the activity component: the fragment component's builder. */
    public interface a_2 {
        k7.c_2 k();
    }

    private final Fragment fragment;
    private final Object lock = new Object();
    private volatile Object component;

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = ((a_2) ((n7.b_2) fragment.getActivity()).b()).k().a(fragment).build();
                }
            }
        }
        return component;
    }
}
