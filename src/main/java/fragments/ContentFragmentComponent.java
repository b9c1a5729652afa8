package fragments;

/**
 * Injects ContentFragment; implemented by the component that builds it.
 */
public interface ContentFragmentComponent {
    void injectContentFragment(ContentFragment contentFragment);
}
