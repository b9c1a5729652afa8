package fragments;

import app.radio.FragmentRadio;

/**
 * Injects FragmentRadio; implemented by the component that builds it.
 */
public interface FragmentRadioComponent {
    void injectFragmentRadio(FragmentRadio fragmentRadio);
}
