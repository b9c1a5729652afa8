package fragments;

import app.radio.TvMainFragment;

/**
 * Injects TvMainFragment; implemented by the component that builds it.
 */
public interface TvMainFragmentComponent {
    void injectTvMainFragment(TvMainFragment tvMainFragment);
}
