/*
 * Shares the Tracker, ApiClient and AppRepository fields among screens that use a view binding,
 * and lets each such screen get its binding without naming the class. It overrides
 * CommonActivity's injection dispatch. Because it does not call super, only its four listed screen
 * classes are injected through it. getBinding finds the binding type by reflection on the first
 * call and caches the result.
 */
package base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.android.wopl.CommonActivity;
import com.android.wopl.ui.CategoryActivity;
import com.android.wopl.ui.CountryActivity;
import com.android.wopl.ui.SearchActivity;
import com.android.wopl.ui.UpdateActivity;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.ParameterizedType;

import repository.ApiClient;
import repository.AppRepository;

import screens.CategoryActivityComponent;
import screens.CountryActivityComponent;
import screens.SearchActivityComponent;
import screens.UpdateActivityComponent;

/**
 * Base of the screens with a view binding B (the generic argument of the subclass).
 */
public abstract class BaseActivity<B extends ViewBinding> extends CommonActivity {
    public Tracker tracker;
    public ApiClient apiClient;
    public AppRepository appRepository;

    private B binding;

    public BaseActivity(@LayoutRes int layout) {
        super(layout);
    }

    @Override
    protected void inject(Object component) {
        if (this instanceof CategoryActivity) {
            ((CategoryActivityComponent) component).injectCategoryActivity((CategoryActivity) this);
        } else if (this instanceof CountryActivity) {
            ((CountryActivityComponent) component).injectCountryActivity((CountryActivity) this);
        } else if (this instanceof SearchActivity) {
            ((SearchActivityComponent) component).injectSearchActivity((SearchActivity) this);
        } else if (this instanceof UpdateActivity) {
            ((UpdateActivityComponent) component).injectUpdateActivity((UpdateActivity) this);
        }
    }

    /**
     * Binds the content view's first child on first use, through the static bind(View) of the
     * binding class named as this class's generic argument.
     */
    @SuppressWarnings("unchecked")
    public B getBinding() {
        if (binding == null) {
            // The runtime class must extend BaseActivity directly with a concrete type argument,
            // or the cast to ParameterizedType fails. For example, for X extends
            // BaseActivity<FooBinding>, type is FooBinding.
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // This is the root inflated from the layout passed to the constructor, which onCreate
            // sets as the content view, so call this only after super.onCreate.
            View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            try {
                // bind is static, so invoke takes null as its receiver.
                binding = (B) type.getMethod("bind", View.class).invoke(null, root);
            } catch (ReflectiveOperationException e) {
                // An exception thrown inside bind arrives wrapped in InvocationTargetException,
                // which is a ReflectiveOperationException, and is rethrown here as well.
                throw new IllegalStateException(e);
            }
        }
        return binding;
    }

    public ApiClient getSettings() {
        return apiClient;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public AppRepository getAdHelper() {
        return appRepository;
    }
}
