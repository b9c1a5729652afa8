/*
 * View binding for the main screen; bind looks up the included content layout and a FrameLayout
 * once under the given root and keeps the references.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.android.wopl.R;

/** View binding of layout activity_main_s. */
public final class ActivityMainSBinding implements ViewBinding {

    private final View rootView;

    public final ContentMainSBinding content;

    public final FrameLayout meView;

    private ActivityMainSBinding(View rootView) {
        this.rootView = rootView;
        // The root of the include has the id content, and ContentMainSBinding looks up its views
        // below it.
        content = ContentMainSBinding.bind(rootView.findViewById(R.id.content));
        meView = rootView.findViewById(R.id.meView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainSBinding bind(View root) {
        return new ActivityMainSBinding(root);
    }
}
