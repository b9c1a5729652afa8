// Stand-in for the DI runtime's application provider of the application-context module.
package m7;

import android.app.Application;

public final class b_2 {
    private b_2() {
    }

    public static Application a(a_2 module) {
        return (Application) module.context;
    }
}
