// Stand-in for the DI runtime's activity-retained component builder.
package k7;

import dagger.hilt.android.components.ActivityRetainedComponent;

public interface b_2 {
    ActivityRetainedComponent build();
}
