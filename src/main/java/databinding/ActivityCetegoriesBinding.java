/*
 * View binding for the categories screen: it binds the included app bar through that bar's own
 * binding and binds a FrameLayout, looking each one up once under the given root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.android.wopl.R;

/** View binding of layout activity_cetegories. */
public final class ActivityCetegoriesBinding implements ViewBinding {

    private final View rootView;

    public final AppBarCetegoriesBinding appbar;

    public final FrameLayout meView;

    private ActivityCetegoriesBinding(View rootView) {
        this.rootView = rootView;
        // The root of the included layout carries the id appbar, so the bar's children are found
        // from that view.
        appbar = AppBarCetegoriesBinding.bind(rootView.findViewById(R.id.appbar));
        meView = rootView.findViewById(R.id.meView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCetegoriesBinding bind(View root) {
        return new ActivityCetegoriesBinding(root);
    }
}
