/*
 * Receives lifecycle events of an affordance: start, end, deep link, shown, dismissal and errors.
 */
package unnamed;

import android.os.Bundle;

public interface AffordanceCallback {
  void onAffordanceEnded();

  void onAffordanceStarted();

  void onDeepLinkStarted();

  void onDismissed(Bundle bundle);

  void onError(Bundle bundle);

  void onShown(Bundle bundle);
}
