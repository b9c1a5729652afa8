// Stand-in for the DI runtime's application-context module.
package m7;

import android.content.Context;

public final class a_2 {
    final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
