// Stand-in for the DI runtime's default view-model factories: the activity and fragment component
// entry points, and the factory source that makes the bases' default ViewModelProvider.Factory.
package l7;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Set;

public final class a_2 {
    private a_2() {
    }

    /** Entry point of the activity component. */
    public interface a_3 {
        c_2 a();
    }

    /** Entry point of the fragment component. */
    public interface b_2 {
        c_2 a();
    }

    public static final class c_2 {
        private final Application application;
        private final Set<String> keys;
        private final k7.e_2 builder;

        public c_2(Application application, Set<String> keys, k7.e_2 builder) {
            this.application = application;
            this.keys = keys;
            this.builder = builder;
        }

        /** View models named in the keys come from the view-model component, others from AndroidViewModelFactory. */
        public ViewModelProvider.Factory a(SavedStateRegistryOwner owner, Bundle defaultArgs) {
            return new l7.c_2(owner, defaultArgs, keys, new ViewModelProvider.AndroidViewModelFactory(application), builder);
        }
    }
}
