// Buttons of TvLinkingBottomSheetFragment: 0 accept (enter the TV's code), 1 decline.
package unnamed;

import android.content.Intent;
import android.view.View;

import com.belvevio.global.TvVerificationCodeActivity;
import com.belvevio.global.fragments.TvLinkingBottomSheetFragment;

public final class TvLinkingClickListener implements View.OnClickListener {
    public final TvLinkingBottomSheetFragment fragment;
    public final int kind;

    public TvLinkingClickListener(TvLinkingBottomSheetFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 opens the code screen, and only while the fragment is attached, since a
        // detached fragment has no context to start it from.
        if (kind == 0 && fragment.getContext() != null) {
            fragment.startActivity(new Intent(fragment.getContext(), TvVerificationCodeActivity.class));
        }
        // Every button closes the sheet; allowing state loss avoids an exception if the state was
        // already saved.
        fragment.dismissAllowingStateLoss();
    }
}
