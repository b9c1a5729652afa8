package screens;

import com.android.wopl.ui.CountryActivity;

/**
 * Injects CountryActivity; implemented by the component that builds it.
 */
public interface CountryActivityComponent {
    void injectCountryActivity(CountryActivity countryActivity);
}
