// Stand-in for the DI runtime's activity component builder.
package k7;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface a_2 {
    a_2 a(Activity activity);

    ActivityComponent build();
}
