// Stand-in for the DI runtime's view-model factory: builds a view model whose class name is in the
// keys through a new view-model component (with a SavedStateHandle), others through the delegate.
package l7;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class c_2 implements ViewModelProvider.Factory {
    /** Entry point of the view-model component: the view-model providers by class name. */
    public interface b_2 {
        Map<String, Provider<ViewModel>> a();
    }

    private final Set<String> keys;
    private final ViewModelProvider.Factory delegate;
    private final AbstractSavedStateViewModelFactory componentFactory;

    public c_2(SavedStateRegistryOwner owner, Bundle defaultArgs, Set<String> keys,
               ViewModelProvider.Factory delegate, k7.e_2 builder) {
        this.keys = keys;
        this.delegate = delegate;
        this.componentFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @Override
            public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                b_2 component = (b_2) builder.a(handle).build();
                return modelClass.cast(component.a().get(modelClass.getName()).get());
            }
        };
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return keys.contains(modelClass.getName()) ? componentFactory.create(modelClass) : delegate.create(modelClass);
    }
}
