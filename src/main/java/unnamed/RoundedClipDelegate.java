/*
 * The constructor installs a DelegateOutlineProvider, built from this delegate with code 2, on the
 * frame. applyClip later switches the frame's outline clipping on or off depending on the
 * inherited clipEnabled flag.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * {@link ClipDelegate} that clips the {@link FrameLayout} through its view outline.
 */
public final class RoundedClipDelegate extends ClipDelegate {

  public RoundedClipDelegate(FrameLayout frameLayout) {
    setupOutlineProvider(frameLayout);
  }

  private void setupOutlineProvider(View view) {
    view.setOutlineProvider(new DelegateOutlineProvider(this, 2));
  }

  @Override
  public final void applyClip(FrameLayout frameLayout) {
    // When clipEnabled is true, outline clipping is turned off and the frame is only redrawn. When
    // it is false, outline clipping is turned on and invalidateOutline makes the frame ask its
    // provider for the outline again.
    boolean useNativeClip = !clipEnabled;
    frameLayout.setClipToOutline(useNativeClip);
    if (clipEnabled) {
      frameLayout.invalidate();
      return;
    }
    frameLayout.invalidateOutline();
  }

  @Override
  public final boolean isClipEnabled() {
    return clipEnabled;
  }
}
