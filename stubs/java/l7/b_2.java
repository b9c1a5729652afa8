// Stand-in for the DI runtime's factory of the view-model factory source (l7.a_2.c_2).
package l7;

import android.app.Application;

import java.util.Set;

public final class b_2 {
    private b_2() {
    }

    public static a_2.c_2 a(Application application, Set<String> keys, k7.e_2 builder) {
        return new a_2.c_2(application, keys, builder);
    }
}
