// Stand-in for the DI runtime's service component builder.
package k7;

import android.app.Service;

public interface d_2 {
    d_2 a(Service service);

    i7.d_2 build();
}
