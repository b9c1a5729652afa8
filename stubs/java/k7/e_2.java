// Stand-in for the DI runtime's view-model component builder.
package k7;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

public interface e_2 {
    e_2 a(SavedStateHandle handle);

    ViewModelComponent build();
}
