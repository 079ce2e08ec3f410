// Buttons of TvLoginCodeActivity: 0 close, 1 home, 2 generate a code, 3 a new code, 4 retry after
// an error. Generating goes through the rewarded ad first (startRewardedFlow).
package unnamed;

import android.view.View;

import com.belvevio.global.TvLoginCodeActivity;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final TvLoginCodeActivity activity;
    public final int kind;

    public LoginButtonClickListener(TvLoginCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                activity.finish();
                return;
            case 3:
            case 4:
                // A new code needs a new run of the flow.
                activity.flowStarted = false;
                activity.startRewardedFlow();
                return;
            default:
                activity.startRewardedFlow();
        }
    }
}
