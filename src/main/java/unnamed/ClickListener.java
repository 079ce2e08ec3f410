// Click hub by kind. LoginActivity: 0 reset password, 1 sign in, 2 sign up, 3 restore premium;
// DiscoverFragment: 7 search.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvevio.global.LoginActivity;
import com.belvevio.global.SearchRealTimeActivity;

public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    /** The screen's context, from which NavigationClickListener2 starts the next screen. */
    public final Context context;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        // A target that is not a Context must be a Fragment, or this cast throws. A fragment that
        // is not yet attached gives a null context here.
        this.context = target instanceof Context ? (Context) target : ((Fragment) target).getContext();
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Kinds 0 and 2 are handed to NavigationClickListener2 with its kinds 0 and 1, and
                // it reads context from this listener.
                new NavigationClickListener2(this, 0).onClick(view);
                return;
            case 1:
                ((LoginActivity) target).submitLogin(false);
                return;
            case 2:
                new NavigationClickListener2(this, 1).onClick(view);
                return;
            case 3:
                ((LoginActivity) target).submitLogin(true);
                return;
            case 7: {
                Fragment fragment = (Fragment) target;
                // requireContext throws if the fragment is detached, unlike getContext, which
                // supplies the nullable field above.
                fragment.startActivity(new Intent(fragment.requireContext(), SearchRealTimeActivity.class));
                return;
            }
            // Kinds 4 to 6, and any value above 7, do nothing.
            default:
        }
    }
}
