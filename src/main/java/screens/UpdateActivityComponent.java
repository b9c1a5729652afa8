package screens;

import com.android.wopl.ui.UpdateActivity;

/**
 * Injects UpdateActivity; implemented by the component that builds it.
 */
public interface UpdateActivityComponent {
    void injectUpdateActivity(UpdateActivity updateActivity);
}
