package screens;

import com.android.wopl.ui.SearchActivity;

/**
 * Injects SearchActivity; implemented by the component that builds it.
 */
public interface SearchActivityComponent {
    void injectSearchActivity(SearchActivity searchActivity);
}
