// Stand-in for the DI runtime's fragment component builder.
package k7;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface c_2 {
    c_2 a(Fragment fragment);

    FragmentComponent build();
}
