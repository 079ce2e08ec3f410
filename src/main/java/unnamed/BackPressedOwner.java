/*
 * Combines a lifecycle owner with access to its back-press dispatcher.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface BackPressedOwner extends LifecycleOwner {
  androidx.activity.OnBackPressedDispatcher getOnBackPressedDispatcher();
}
