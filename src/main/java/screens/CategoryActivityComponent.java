package screens;

import com.android.wopl.ui.CategoryActivity;

/**
 * Injects CategoryActivity; implemented by the component that builds it.
 */
public interface CategoryActivityComponent {
    void injectCategoryActivity(CategoryActivity categoryActivity);
}
