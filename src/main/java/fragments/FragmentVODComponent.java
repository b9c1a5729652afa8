package fragments;

import app.radio.FragmentVOD;

/**
 * Injects FragmentVOD; implemented by the component that builds it.
 */
public interface FragmentVODComponent {
    void injectFragmentVOD(FragmentVOD fragmentVOD);
}
