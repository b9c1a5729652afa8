// Stand-in for the DI runtime's fragment component builder.
package k7;

import androidx.fragment.app.Fragment;

public interface c_2 {
    c_2 a(Fragment fragment);

    i7.c_2 build();
}
