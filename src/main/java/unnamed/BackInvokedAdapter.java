/*
 * Adapts a single back-invoked callback to one of several targets; the mode chosen at construction
 * picks how the target is cast and which call handles the back event. Modes 0 to 5 each cast the
 * target to a different type, and any other mode falls through to the vungle handler.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.ironsource.sdk.controller.ControllerActivity;

public final class BackInvokedAdapter implements OnBackInvokedCallback {
    public final int mode;
    public final Object target;

    /**
     * The target is not checked against the mode here, so a mismatched pair fails with a
     * ClassCastException only when the back event fires.
     */
    public BackInvokedAdapter(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onBackInvoked() {
        switch (this.mode) {
            case 0: {
                ((BackPressHandler)this.target).handleOnBackPressed();
                break;
            }
            case 1: {
                ControllerActivity.b((ControllerActivity)this.target);
                break;
            }
            case 2: {
                InMobiAdActivity.a((InMobiAdActivity)this.target);
                break;
            }
            case 3: {
                ((BackDispatcher)this.target).dispatchBack();
                break;
            }
            case 4: {
                final NoArgFunction function = (NoArgFunction)this.target;
                // The function target is null-checked before it is invoked.
                NullChecks.checkNotNull((Object)function, "$onBackInvoked");
                function.invoke();
                break;
            }
            case 5: {
                ((Runnable)this.target).run();
                break;
            }
            // Any mode outside 0 to 5, including negative ones, lands here.
            default: {
                com.vungle.ads.internal.ui.l.b((com.vungle.ads.internal.ui.l)this.target);
                break;
            }
        }
    }
}
