// Stand-in for the DI runtime's view-model component builder.
package k7;

import androidx.lifecycle.SavedStateHandle;

public interface e_2 {
    e_2 a(SavedStateHandle handle);

    i7.e_2 build();
}
