/*
 * View binding for the main content: it holds the toolbar, the tab row, the category and country
 * spinners and the list, each found once under the root handed to bind and kept in a final field.
 */
package databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.wopl.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout content_main_s (included as @id/content in activity_main_s). */
public final class ContentMainSBinding implements ViewBinding {

    private final View rootView;

    public final Toolbar toolbar;

    public final TabLayout tabLayout;

    public final Spinner categorySpinner;

    public final Spinner countrySpinner;

    public final RecyclerView recyclerView;

    /**
     * The lookups search the whole subtree of rootView; an id missing there leaves its field null
     * instead of failing here.
     */
    private ContentMainSBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        categorySpinner = rootView.findViewById(R.id.categorySpinner);
        countrySpinner = rootView.findViewById(R.id.countrySpinner);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps a view the caller has already inflated; nothing is inflated or attached here.
     */
    public static ContentMainSBinding bind(View root) {
        return new ContentMainSBinding(root);
    }
}
