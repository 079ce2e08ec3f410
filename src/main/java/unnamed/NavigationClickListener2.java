/*
 * Click listener that opens one of two screens through the owner's context: position 0 starts
 * PassResetActivity and every other position starts SignUpActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvevio.global.PassResetActivity;
import com.belvevio.global.SignUpActivity;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final int position;
    public final ClickListener owner;


    public NavigationClickListener2(ClickListener owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The context is read from owner at click time, and any position other than 0, negative
        // included, falls to the default branch, so positions 1 and 5 both open sign-up.
        switch (this.position) {
            case 0:
                Context context = this.owner.context;
                context.startActivity(new Intent(context, PassResetActivity.class));
                return;
            default:
                Context context2 = this.owner.context;
                context2.startActivity(new Intent(context2, SignUpActivity.class));
                return;
        }
    }
}
