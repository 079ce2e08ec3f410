package unnamed;

import android.view.View;

/**
 * Callback that returns view insets computed from a view, its incoming insets and its initial
 * padding.
 */
public interface WindowInsetsListener {

    ViewInsets onApplyWindowInsets(View v, ViewInsets insets, ViewPadding initialPadding);
}
