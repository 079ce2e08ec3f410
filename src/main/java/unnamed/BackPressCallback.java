/*
 * Gives back-press handling to several screens through one callback class. The mode given at
 * construction picks the branch in handleOnBackPressed, and target holds the object that branch
 * casts and acts on. Depending on mode it steps back in web view history, calls into the fragment
 * host, shows a bottom confirmation dialog before leaving, or finishes the activity. Mode and
 * target must agree, because each branch casts target to one concrete activity or host type.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.r;

import com.belvevio.global.AdultTikTokActivity;
import com.belvevio.global.MainActivity;
import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.VideoPlayerActivity;
import com.belvevio.global.fragments.AdultDiscoverFragment;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {

    /**
     * Both fields are final and set only in the constructors, so a callback stays bound to one
     * branch and one target.
     */
    public final int mode;
    public final Object target;

    /**
     * The activity constructor takes any mode and passes true to the base; the host constructor
     * passes false and fixes mode at 2.
     */
    public BackPressCallback(AppCompatActivity activity, int mode) {
        super(true);
        this.mode = mode;
        this.target = activity;
    }

    public BackPressCallback(androidx.fragment.app.r host) {
        super(false);
        mode = 2;
        target = host;
    }

    @Override
    public final void handleOnBackPressed() {
        int mode = this.mode;
        Object target = this.target;
        switch(mode) {
            // Goes back one page in the web view while it has history; with no web view or no
            // history the activity finishes.
            case 0:
                AdultTikTokActivity activity = (AdultTikTokActivity) this.target;
                if(activity.webView != null && activity.webView.canGoBack()) {
                    activity.webView.goBack();
                    return;
                }
                activity.finish();
                return;
            // Calls x(true) first, then calls mm() when h_2 is enabled and g.c() when it is not.
            case 2:
                androidx.fragment.app.r host = (androidx.fragment.app.r) target;
                host.x(true);
                if(((androidx.activity.OnBackPressedCallback) host.h_2).isEnabled()) {
                    host.mm();
                    return;
                }
                ((androidx.activity.OnBackPressedDispatcher) host.g).onBackPressed();
                return;
            // Builds a title-less bottom dialog (feature 1 is no title) at full width (-1) and
            // content height (-2), with gravity 80 placing it at the bottom.
            case 3:
                MainActivity mainactivity = (MainActivity) target;
                Dialog dialog = new Dialog(mainactivity, R.style.BottomDialog);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.alertas);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                // With a null window nothing is set up and no dialog is shown.
                if(window != null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = -1;
                    layoutParams.height = -2;
                    window.setAttributes(layoutParams);
                    window.setGravity(80);
                    window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
                    TextView snifertext = (TextView) dialog.findViewById(R.id.snifertext);
                    Button btDecline = (Button) dialog.findViewById(R.id.bt_decline);
                    Button aceptar = (Button) dialog.findViewById(R.id.aceptar);
                    snifertext.setText("¿Estás seguro de que quieres salir?");
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 18));
                    btDecline.setOnClickListener(new DismissDialogListener(dialog,19));
                    aceptar.setOnClickListener(new DialogClickListener4(mainactivity,dialog,5));
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed, so no window is opened for an activity that is going away.
                    if(!mainactivity.isFinishing() && !mainactivity.isDestroyed()) {
                        dialog.show();
                    }
                    else {
                        return;
                    }
                }
                return;
            case 4:
                MainAdultActivity adultMainActivity = (MainAdultActivity) target;
                Fragment fragment = adultMainActivity.activeFragment;
                if(fragment instanceof AdultDiscoverFragment) {
                    AdultDiscoverFragment discover = (AdultDiscoverFragment) fragment;
                    // When the active fragment is AdultDiscoverFragment and its child manager's
                    // aa() is above 0, kk() is called and nothing else happens.
                    if(discover.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        discover.getChildFragmentManager().popBackStack();
                        return;
                    }

                }
                // The preference defaults to true, so without a stored value the confirmation
                // dialog appears; only a stored false finishes the activity at once.
                if(adultMainActivity.getApplicationContext().getSharedPreferences("AdultModePrefs", 0).getBoolean("show_exit_confirmation", true)) {
                    Dialog dialog1 = new Dialog(adultMainActivity, R.style.BottomDialog);
                    dialog1.requestWindowFeature(1);
                    dialog1.setContentView(R.layout.alertas);
                    dialog1.setCancelable(true);
                    dialog1.setCanceledOnTouchOutside(false);
                    WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams();
                    layoutParam.copyFrom(dialog1.getWindow().getAttributes());
                    layoutParam.width = -1;
                    layoutParam.height = -2;
                    dialog1.getWindow().setAttributes(layoutParam);
                    dialog1.getWindow().setGravity(80);
                    dialog1.getWindow().setWindowAnimations(R.style.WindowAnimationTransitionDialog);
                    TextView exitText = (TextView) dialog1.findViewById(R.id.snifertext);
                    Button btnCancel = (Button) dialog1.findViewById(R.id.bt_decline);
                    Button btnSalir = (Button) dialog1.findViewById(R.id.aceptar);
                    exitText.setText("¿Estás seguro de que quieres salir del modo adulto?");
                    dialog1.findViewById(R.id.bt_close).setOnClickListener(new ActivityDialogClickListener(adultMainActivity, dialog1, 2));
                    btnCancel.setOnClickListener(new DismissDialogListener(dialog1, 20));
                    btnSalir.setOnClickListener(new ActivityDialogClickListener(adultMainActivity, dialog1, 3));
                    if(!adultMainActivity.isFinishing() && !adultMainActivity.isDestroyed()) {
                        dialog1.show();
                        return;
                    }
                    else {
                        return;
                    }
                }
                adultMainActivity.finish();
                return;
            // Any mode other than 0, 2, 3 and 4 (1 included) treats target as a VideoPlayerActivity
            // and acts as mode 0 does: go back in web view history, otherwise finish.
            default:
                VideoPlayerActivity activityPlayer = (VideoPlayerActivity) target;
                if(activityPlayer.webView != null && activityPlayer.webView.canGoBack()) {
                    activityPlayer.webView.goBack();
                    return;
                }
                activityPlayer.finish();
        }
    }
}
