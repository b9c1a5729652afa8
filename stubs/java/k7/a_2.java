// Stand-in for the DI runtime's activity component builder.
package k7;

import android.app.Activity;

public interface a_2 {
    a_2 a(Activity activity);

    i7.a_2 build();
}
