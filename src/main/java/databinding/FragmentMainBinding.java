/*
 * View binding for the fragment list layout: a message text, a progress bar and a RecyclerView,
 * each found once under the root passed to bind.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.wopl.R;

/** View binding of layout fragment_main. */
public final class FragmentMainBinding implements ViewBinding {

    private final View rootView;

    public final TextView textView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * An id missing below rootView leaves its field null, and the binding makes no further check.
     */
    private FragmentMainBinding(View rootView) {
        this.rootView = rootView;
        textView = rootView.findViewById(R.id.textView);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMainBinding bind(View root) {
        return new FragmentMainBinding(root);
    }
}
