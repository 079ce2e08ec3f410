/*
 * Login screen that reads an age value and sends a login request, with a full-screen loading
 * dialog the user cannot cancel while it runs. onCreate fixes the dark theme, logs an analytics
 * event and builds that dialog once. It attaches ClickListener instances of kinds 0, 1 and 2 to
 * reset-password, sign-in and sign-up, and starts a background TaskRunner that can post back
 * through a main-thread Handler. onResume reads the ad config; when its user info carries the VPN
 * block flag it fills the warning card and starts a SupportManager monitor, which onPause stops
 * and onDestroy stops and drops. submitLogin enqueues the request with a LoadState callback, and
 * the static dismissLoadingDialog closes the dialog only while the activity is not destroyed.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.belvevio.global.network.apis.LoginApi;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdConfig3;
import unnamed.AdProvider;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.BundleUtils;
import unnamed.ClickListener;
import unnamed.Constants;
import unnamed.LoadState;
import unnamed.MultiTypeDispatcher;
import unnamed.SupportManager;
import unnamed.TaskRunner;
import unnamed.AdInfo2;
import unnamed.WindowUtils;

public class LoginActivity extends AppCompatActivity {
    /**
     * edadView holds the age that submitLogin requires, except on the restore-premium path.
     */
    public EditText emailView, passView, edadView;
    public Button signupButton;
    public Button signinButton;
    public TextView resetPass;
    public LinearLayout fullScreen, referralLoginButton;
    public TextView referralLoginState;
    /**
     * Built once in onCreate, shown by submitLogin and closed by dismissLoadingDialog or
     * onDestroy.
     */
    public Dialog dialog;
    /**
     * Null whenever no VPN warning is active; onResume creates it only when the config's user info
     * asks for the VPN block.
     */
    public SupportManager vpnBlockWarning;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Constants.setupActivity(this);
        // This screen always uses the dark theme, set before super.onCreate so inflated views use
        // it.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_login);
        int colorClaro = getResources().getColor(R.color.transparent, getTheme());
        int colorOscuro = getResources().getColor(R.color.oscuro_azul, getTheme());


        // Colours the system bars; onResume applies the same pair again.
        WindowUtils.setSystemBarColors(getWindow(),colorClaro, colorOscuro);
        FirebaseAnalytics firebaseAnalytics;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = BundleUtils.of(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "login_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        WindowUtils.applyInsets(findViewById(R.id.content_root),true,false,true);
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_loading);
        // Neither the back key nor a tap outside closes the dialog, so it stays up until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background plus MATCH_PARENT width and height lets the dialog
            // layout cover the whole screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // The local dialog is stored in the field so submitLogin, onDestroy and
        // dismissLoadingDialog can reach it.
        this.dialog = dialog;

        fullScreen = findViewById(R.id.full_screen);
        emailView = (EditText) findViewById(R.id.email);
        passView = (EditText) findViewById(R.id.password);
        edadView = findViewById(R.id.edad);
        signupButton = findViewById(R.id.signup);
        signinButton = findViewById(R.id.signin);
        resetPass = findViewById(R.id.reset_pass);
        referralLoginButton = findViewById(R.id.referral_login_button);
        referralLoginState = findViewById(R.id.referral_login_state);

        // The integer passed to ClickListener selects which action the shared listener class runs
        // for each view.
        resetPass.setOnClickListener(new ClickListener(this,0));
        signinButton.setOnClickListener(new ClickListener(this,1));
        signupButton.setOnClickListener(new ClickListener(this,2));

        // The referral button is hidden only when both referral views exist in the inflated
        // layout.
        if(referralLoginButton != null && referralLoginState != null) referralLoginButton.setVisibility(View.GONE);

        // A single-thread executor runs task 24 off the main thread; the Handler on the main
        // looper gives the task a way back to the UI thread.
        ExecutorService bgExecutor = Executors.newSingleThreadExecutor();
        Handler uiHandler = new Handler(Looper.getMainLooper());
        bgExecutor.execute(new TaskRunner(24,this,uiHandler));
        // shutdown right after execute still lets the queued task run to the end, then frees the
        // thread and refuses new tasks.
        bgExecutor.shutdown();

    }

    @Override
    public final void onResume() {
        super.onResume();
        View vpnCard = findViewById(R.id.vpn_warning_card);
        AdConfig3 cfg = null;
        // try-with-resources closes the provider after reading the config; a RuntimeException is
        // swallowed and leaves cfg null, which is handled as no VPN block.
        try (AdProvider provider = new AdProvider(this, 0)) { cfg = provider.getConfig(); }
        catch (RuntimeException ignored) { /* cfg sigue null */ }
        AdInfo2 user = cfg != null ? cfg.getUserInfo() : null;
        // Boolean.TRUE.equals counts a null flag as false, so the warning appears only for an
        // explicit true.
        if (vpnCard != null && user != null && Boolean.TRUE.equals(user.getVpnBlock())) {
            String title = SupportManager.getVpnWarningTitle(this, cfg);
            String message = SupportManager.getVpnWarningBody(this, cfg);
            TextView titleView = vpnCard.findViewById(R.id.vpn_warning_title);
            TextView messageView = vpnCard.findViewById(R.id.vpn_warning_message);
            if (titleView != null) {
                titleView.setText(title);
            }
            if (messageView != null) {
                messageView.setText(message);
            }
            // An existing monitor is reused across resumes, so at most one is kept per activity.
            if (vpnBlockWarning == null) {
                vpnBlockWarning = new SupportManager(this, new MultiTypeDispatcher(vpnCard, 28));
            }
        } else {
            // When the block no longer applies, the monitor is stopped, its data cleared and the
            // reference dropped, so a later block builds a fresh one; the card is hidden too.
            if (vpnBlockWarning != null) {
                vpnBlockWarning.stop();
                vpnBlockWarning.data = null;
                vpnBlockWarning = null;
            }
            if (vpnCard != null) {
                vpnCard.setVisibility(View.GONE);
            }
        }
        if (vpnBlockWarning != null) {
            // Started on every resume and stopped in onPause, so monitoring runs only while the
            // screen is in the foreground.
            vpnBlockWarning.startMonitoring();
        }

        int colorClaro = getResources().getColor(R.color.transparent, getTheme());
        int colorOscuro = getResources().getColor(R.color.oscuro_azul, getTheme());


        // Reapplied on each resume so the bar colours are restored after another screen has
        // changed them.
        WindowUtils.setSystemBarColors(getWindow(),colorClaro, colorOscuro);


    }

    @Override
    public final void onPause() {
        if (vpnBlockWarning != null) {
            // Stopped before super.onPause so no monitoring continues once the screen leaves the
            // foreground.
            vpnBlockWarning.stop();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (vpnBlockWarning != null) {
            vpnBlockWarning.stop();
            vpnBlockWarning.data = null;
            vpnBlockWarning = null;
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public final void submitLogin(boolean fromRestorePremium) {

        String edad = edadView.getText().toString().trim();
        // The age is trimmed first, so an entry of only spaces becomes "" and is rejected: a red
        // toast is shown and no request is sent; the restore-premium path skips this check.
        if (!fromRestorePremium && edad.isEmpty()) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = inflater.inflate(R.layout.toast_icon_text, null);
            TextView text = layout.findViewById(R.id.message);
            text.setText("Necesitamos tu edad para el modo +18");
            ImageView image = layout.findViewById(R.id.icon);
            image.setImageResource(R.drawable.ic_close);
            CardView parent = layout.findViewById(R.id.parent_view);
            parent.setCardBackgroundColor(this.getResources().getColor(R.color.red_600));
            toast.setView(layout);
            toast.show();
            return;
        }
        if (!fromRestorePremium) {
            // Shown only on a normal login, only while the activity is alive and only if not
            // already showing, so repeated taps do not show it twice.
            if (dialog != null && !isFinishing() && !isDestroyed() && !dialog.isShowing()) {
                dialog.show();
            }
        }
        String appId = ApiParams.apiKey;
        String email = "demo.user@mail.example";
        String password = "YOUR_PASSWORD";

        // The request is asynchronous; LoadState receives this activity, the age text and the
        // restore flag to handle the response.
        ApiClient.getClient().create(LoginApi.class).postLoginStatus(appId,email,password)
                .enqueue(new LoadState(this, edad, fromRestorePremium));
    }


    /**
     * Static so callbacks holding only the activity can close the dialog; it does nothing once the
     * activity is destroyed.
     */
    public static void dismissLoadingDialog(LoginActivity activity) {
        if (activity.dialog != null && !activity.isDestroyed()) {
            // IllegalArgumentException is ignored because dismissing a dialog whose window is no
            // longer attached throws it.
            try {
                if (activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow finishes the login screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
