// Stand-in for the DI runtime's service component builder.
package k7;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface d_2 {
    d_2 a(Service service);

    ServiceComponent build();
}
