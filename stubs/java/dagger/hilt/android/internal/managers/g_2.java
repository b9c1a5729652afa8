// Stand-in for the DI runtime's service component manager: builds the service's component once,
// from the application's component.
package dagger.hilt.android.internal.managers;

import android.app.Service;

public final class g_2 implements n7.b_2 {
    /** Entry point of the application component: the service component's builder. */
    public interface a_2 {
        k7.d_2 a();
    }

    private final Service service;
    private final Object lock = new Object();
    private volatile Object component;

    public g_2(Service service) {
        this.service = service;
    }

    @Override
    public Object b() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = ((a_2) ((n7.b_2) service.getApplication()).b()).a().a(service).build();
                }
            }
        }
        return component;
    }
}
