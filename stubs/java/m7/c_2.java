// Stand-in for the DI runtime's context provider of the application-context module.
package m7;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static Context a(a_2 module) {
        return module.context;
    }
}
