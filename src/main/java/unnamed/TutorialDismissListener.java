// The home screen's one-time tutorial on the adult switch: once it is closed, by a tap or
// otherwise, "adultTargetShown" is stored so it is not shown again.
package unnamed;

import com.belvevio.global.fragments.HomeFragment;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class TutorialDismissListener extends TapTargetView.Listener {
    public final HomeFragment fragment;

    public TutorialDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        super.onTargetDismissed(view, userInitiated);
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSharedPreferences("push", 0).edit().putBoolean("adultTargetShown", true).apply();
        }
    }
}
