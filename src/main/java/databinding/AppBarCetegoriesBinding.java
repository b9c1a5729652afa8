/*
 * View binding for the categories app bar: it holds the toolbar, a country spinner, the category
 * and channel lists and a message text, each found once under the root passed to bind.
 */
package databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.wopl.R;

/** View binding of layout app_bar_cetegories (included as @id/appbar in activity_cetegories). */
public final class AppBarCetegoriesBinding implements ViewBinding {

    private final View rootView;

    public final Toolbar toolbar;

    public final Spinner spCountry;

    public final RecyclerView rvCategories;

    public final RecyclerView rvChannels;

    public final TextView tvMsg;

    /**
     * Each lookup searches the root and all of its descendants; an id that is not present there
     * leaves its field null.
     */
    private AppBarCetegoriesBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        spCountry = rootView.findViewById(R.id.spCountry);
        rvCategories = rootView.findViewById(R.id.rvCategories);
        rvChannels = rootView.findViewById(R.id.rvChannels);
        tvMsg = rootView.findViewById(R.id.tvMsg);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here; the root must already contain these views.
     */
    public static AppBarCetegoriesBinding bind(View root) {
        return new AppBarCetegoriesBinding(root);
    }
}
