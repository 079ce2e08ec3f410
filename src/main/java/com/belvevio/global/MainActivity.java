/*
 * Hosts six bottom-navigation tabs as fragments that are added once and then shown or hidden, and
 * sequences the start-up dialogs around app-open ads. onCreate either creates the fragments with
 * tags "1" to "6" or, after recreation, finds them by tag and restores the active one from saved
 * state. When the "firstTime" preference is unset it shows the terms dialog; otherwise it shows
 * the restricted-apps disclosure and posts dialogRunnable after 700 ms. showPendingDialog re-posts
 * the same runnable every 250 ms while the activity is not resumed or an app-open ad is busy,
 * returns early while any of its three dialogs is showing, and otherwise clears dialogCheckPending
 * and asks InAppMessageHelper to show its dialog. onStop, onSaveInstanceState and onDestroy cancel
 * or carry that pending check so it survives only configuration changes.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.fragments.SettingsFragment;
import com.belvevio.global.nav_fragments.DiscoverFragment;
import com.belvevio.global.nav_fragments.DiscoverSubscriptionFragment;
import com.belvevio.global.nav_fragments.FavoriteFragment2;
import com.belvevio.global.nav_fragments.TvLiveEventsFragments;
import com.belvevio.global.utils.InAppMessageHelper;
import com.belvevio.global.utils.MyAppClass;
import com.belvevio.global.utils.ads.AppOpenAdManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.concurrent.Executors;

import unnamed.ActivityTask;
import unnamed.ApiParams;
import unnamed.AppOpenAdCallback;
import unnamed.AdAccess;
import unnamed.BackPressCallback;
import unnamed.BundleUtils;
import unnamed.Constants;
import unnamed.DialogClickListener4;
import unnamed.DialogDismissListener3;
import unnamed.LogUtils;
import unnamed.NavigationListener;
import unnamed.TaskRunner;
import unnamed.WindowUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * Its tag is saved in onSaveInstanceState and used in onCreate to pick the tab to show after
     * recreation.
     */
    public Fragment activeFragment;
    /**
     * After recreation these are looked up again by tag, so they point at the fragments the
     * FragmentManager restored, not new ones.
     */
    public Fragment homeFragment, discoverFragment, tvLiveFragment, favoriteFragment, settingsFragment, subscriptionFragment;
    /**
     * True only when onCreate ran without saved state.
     */
    public boolean isFirstLaunch;
    public Dialog termsDialog;
    public Dialog secondaryDialog;
    public Dialog restrictedAppsDialog;
    /**
     * Every post and cancel of dialogRunnable goes through this one main-looper handler, so
     * removeCallbacks can remove any copy still queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityTask dialogRunnable = new ActivityTask(this,5);
    /**
     * True while the in-app dialog check is scheduled; cleared by showPendingDialog once it gets
     * past its checks, by onStop when leaving without an ad busy, and by onDestroy.
     */
    public boolean dialogCheckPending;
    /** Set once the blocked-app (sniffer) scan has found none. */
    public boolean snifferCheckPassed;

    /**
     * Called when the blocked-app scan found none. Nothing more is needed then: the in-app dialog
     * check runs on its own schedule (showPendingDialog).
     */
    public final void onSnifferCheckPassed() {
    }
    /**
     * Given to the app-open ad manager in onCreate and taken back in onDestroy.
     */
    public final AppOpenAdCallback adCallback = new AppOpenAdCallback(this, 8);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Constants.setupActivity(this);
        SharedPreferences preferences = this.getSharedPreferences("push", Context.MODE_PRIVATE);
        this.getSharedPreferences("trailer_status", Context.MODE_PRIVATE);

        // Dark theme is fixed before super.onCreate so the restored and new views both use it.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        int colorClaro = getResources().getColor(R.color.transparent, getTheme());
        int colorOscuro = getResources().getColor(R.color.oscuro_azul, getTheme());

        WindowUtils.setSystemBarColors(getWindow(),colorClaro, colorOscuro);
        setContentView(R.layout.activity_main);
        // A null bundle means a fresh start rather than a rotation or process restore.
        isFirstLaunch = savedInstanceState == null;
        if (isFirstLaunch && isTaskRoot()) {
            // These flags are static on InAppMessageHelper and outlive this activity, so they are
            // reset only on a fresh launch where this activity is the task root.
            InAppMessageHelper.dialogDismissed = false;
            InAppMessageHelper.homeDismissed = false;
            InAppMessageHelper.dialogShowing = false;
        }
        FirebaseAnalytics firebaseAnalytics;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = BundleUtils.of(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "main_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        // Logs a SELECT_CONTENT event naming this screen "main_activity".
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (savedInstanceState == null) {
            // Crea las instancias una sola vez
            homeFragment = new HomeFragment();
            discoverFragment = new DiscoverFragment();
            tvLiveFragment = new TvLiveEventsFragments();
            favoriteFragment = new FavoriteFragment2();
            settingsFragment = new SettingsFragment();
            subscriptionFragment = new DiscoverSubscriptionFragment();
            activeFragment = homeFragment;

            // Añádelas al FragmentManager con sus tags
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // All six fragments are added in one transaction and every one except home is hidden,
            // so switching tabs only shows and hides and each keeps its state.
            ft.add(R.id.fragment_container, subscriptionFragment, "6");
            ft.hide(subscriptionFragment);
            ft.add(R.id.fragment_container, settingsFragment, "5");
            ft.hide(settingsFragment);
            ft.add(R.id.fragment_container, favoriteFragment, "4");
            ft.hide(favoriteFragment);
            ft.add(R.id.fragment_container, tvLiveFragment, "3");
            ft.hide(tvLiveFragment);
            ft.add(R.id.fragment_container, discoverFragment, "2");
            ft.hide(discoverFragment);
            // Home is added last and left visible, making it the tab shown on a fresh start.
            ft.add(R.id.fragment_container, homeFragment, "1");

            // commit is asynchronous; the fragments are attached when the FragmentManager runs the
            // transaction, not on this line.
            ft.commit();
        } else {
            // Recrea el estado desde el Bundle.
            homeFragment = getSupportFragmentManager().findFragmentByTag("1");
            discoverFragment = getSupportFragmentManager().findFragmentByTag("2");
            tvLiveFragment = getSupportFragmentManager().findFragmentByTag("3");
            favoriteFragment = getSupportFragmentManager().findFragmentByTag("4");
            settingsFragment = getSupportFragmentManager().findFragmentByTag("5");
            subscriptionFragment = getSupportFragmentManager().findFragmentByTag("6");

            // Restaura la variable activeFragment usando su tag guardado.
            String activeFragmentTag = savedInstanceState.getString("ACTIVE_FRAGMENT_TAG");
            // A missing saved tag, or a tag whose fragment was not restored, leaves null here and
            // falls back to home below.
            activeFragment = (activeFragmentTag != null) ? getSupportFragmentManager().findFragmentByTag(activeFragmentTag) : null;

            // Fallback por si no se guardó el estado.
            if (activeFragment == null) {
                activeFragment = homeFragment;
            }
        }




        // The same fragments under the names DiscoverFragment reads.
        activePage = activeFragment;
        discoverPage = discoverFragment;
        BottomNavigationView bottomNav = findViewById(R.id.bottomify_nav_2);
        bottomNav.setVisibility(View.VISIBLE);
        bottomNav.setOnNavigationItemSelectedListener(new NavigationListener(this, 0));
        // AdAccess is initialised before isRestricted is read below to choose dialog layouts.
        AdAccess.init(this);
        Log.e("trailer", String.valueOf(AdAccess.isRestricted()));

        final AppOpenAdManager appOpenAdManager = getAppOpenAdManager();
        // The manager is null when the Application is not MyAppClass, so registration is skipped
        // then.
        if (appOpenAdManager != null) {
            appOpenAdManager.callback = adCallback;
        }

        // Decidir qué diálogo mostrar
        if (preferences.getBoolean("firstTime", true)) {
            // In restricted mode the terms dialog uses its alternate layout.
            final int layoutId = AdAccess.isRestricted() ? R.layout.dialog_term_of_services2 : R.layout.dialog_term_of_services;
            // --- Lógica para el diálogo de Términos y Condiciones ---
            final Dialog dialog = new Dialog(this, R.style.BottomDialog);
            termsDialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            // The back key can close the dialog but a tap outside cannot; DialogDismissListener3
            // of kind 1 runs for any dismissal.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogDismissListener3(1,this,dialog));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // No dim behind it: with the transparent background and bottom gravity the dialog
                // appears as a sheet sliding over the screen.
                lp.dimAmount = 0.0f;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
            }
            final Button decline = dialog.findViewById(R.id.bt_decline);
            final Button accept = dialog.findViewById(R.id.bt_accept);
            final ImageButton cancel = dialog.findViewById(R.id.bt_close);
            final DialogClickListener4 dialogClickListener4, dialogClickListener5;
            // Close and decline share the kind 3 listener; accept gets kind 4.
            dialogClickListener4 = new DialogClickListener4(this, dialog, 3);
            dialogClickListener5 = new DialogClickListener4(this, dialog, 4);
            cancel.setOnClickListener(dialogClickListener4);
            decline.setOnClickListener(dialogClickListener4);
            accept.setOnClickListener(dialogClickListener5);

            // Showing a dialog on a finishing or destroyed activity would throw, so it is skipped
            // then.
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }

        }else{
            showRestrictedAppsDisclosure();
            // savedInstanceState is non-null whenever isFirstLaunch is false, so getBoolean is
            // reached only with a bundle; the check is scheduled on a fresh launch or after a
            // rotation that saved it as pending.
            if (isFirstLaunch || savedInstanceState.getBoolean("DIALOG_CHECK_PENDING")) {
                // Programa la comprobación de diálogos pendientes tras el arranque
                dialogCheckPending = true;
                // Any copy already queued is removed first, so only one pending run exists; the
                // first try comes 700 ms later.
                handler.removeCallbacks(dialogRunnable);
                String startValue = ApiParams.defaults;
                handler.postDelayed(dialogRunnable, Math.max(0L, 700L));
            }
        }

        BackPressCallback callback = new BackPressCallback(this, 3);
        final var dispatcher = getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        dispatcher.addCallback(this, callback);

        // Requests push notification permission on every onCreate.
        OneSignal.promptForPushNotifications();

    }

    @Override
    public final void onDestroy() {
        AppOpenAdManager appOpenAdManager = getAppOpenAdManager();
        if (appOpenAdManager != null) {
            // The callback is cleared so the manager, which outlives the activity, no longer calls
            // back into a destroyed instance.
            appOpenAdManager.callback = null;
        }
        // Any queued check is cancelled and the three dialogs closed without their listeners
        // before teardown.
        dialogCheckPending = false;
        handler.removeCallbacks(dialogRunnable);
        dismissWithoutListener(termsDialog);
        dismissWithoutListener(restrictedAppsDialog);
        dismissWithoutListener(secondaryDialog);
        super.onDestroy();
    }

    /** Closes a dialog left open at destroy without running its dismiss listener. */
    private static void dismissWithoutListener(Dialog dialog) {
        if (dialog != null) {
            // Removing the listener first keeps its side effects, such as saving a choice, from
            // running when the dialog is closed only because the activity is going away.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Each resume gives a pending check another chance to run.
        showPendingDialog();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activeFragment != null) {
            outState.putString("ACTIVE_FRAGMENT_TAG", activeFragment.getTag());
        }
        // The flag is saved as true only for a configuration change; a later restore after the
        // process was stopped reads false and schedules nothing. Example: a rotation with a check
        // pending saves true and onCreate posts it again.
        outState.putBoolean("DIALOG_CHECK_PENDING", dialogCheckPending && isChangingConfigurations());
    }

    @Override
    public final void onStop() {
        // A rotation keeps the check; leaving for real cancels it unless an app-open ad is
        // showing, loading or pending, so an ad covering the screen does not cancel it.
        if (!isChangingConfigurations()) {
            AppOpenAdManager m = getAppOpenAdManager();
            boolean adBusy = m != null
                    && (m.isShowingAd || m.isLoadingAd || m.isShowPending);
            if (!adBusy) {
                dialogCheckPending = false;
                handler.removeCallbacks(dialogRunnable);
            }
        }
        super.onStop();
    }

    /**
     * Whether the Discover tab's current page reports itself enabled (DiscoverFragment and its
     * page callback keep it current).
     */
    public boolean tabEnabled;

    /** The tab shown and the Discover tab under the names DiscoverFragment reads. */
    public Fragment activePage, discoverPage;

    /**
     * Called when tabEnabled changes while Discover is the tab shown. No view of this screen
     * depends on the flag, so there is nothing to redraw.
     */
    public final void refreshTabState() {
    }

    /** Called by DiscoverFragment once its pager and tabs are set up. */
    public final void onDiscoverReady() {
        // refreshTabState is called only while the Discover tab is the one shown.
        if (activeFragment == discoverFragment) refreshTabState();
    }

    /** Called by the home tab once its view exists: the pending in-app dialog check may run now. */
    public final void onHomeCreated() {
        // showPendingDialog returns at once when nothing is pending, so this call is harmless if
        // the check already ran.
        showPendingDialog();
    }

    public final void makeStatusBarTransparent() {

        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void showRestrictedAppsDisclosure() {
        // Outside restricted mode nothing is shown or started.
        if (!AdAccess.isRestricted()) return;
        // The disclosure dialog is shown only until consent is stored under
        // "restricted_mode_installed_apps_consent" in the "push" preferences; once stored, the
        // else branch runs background task 26 instead.
        if (AdAccess.isRestricted() && !this.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("restricted_mode_installed_apps_consent", false)) {
            final Dialog dialog = new Dialog(this, R.style.BottomDialog);
            restrictedAppsDialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_restricted_apps_disclosure);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // DialogDismissListener3 of kind 2 runs for any dismissal of the disclosure.
            dialog.setOnDismissListener(new DialogDismissListener3(2,this, dialog));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(window.getAttributes());
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.dimAmount = 0.0f;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
            }
            final Button decline = dialog.findViewById(R.id.bt_decline);
            final Button accept = dialog.findViewById(R.id.bt_accept);
            final ImageButton cancel = dialog.findViewById(R.id.bt_close);

            final DialogClickListener4 dialogClickListener0, dialogClickListener1;
            // Close and decline share the kind 0 listener; accept gets kind 1.
            dialogClickListener0 = new DialogClickListener4(this, dialog, 0);
            dialogClickListener1 = new DialogClickListener4(this, dialog, 1);
            cancel.setOnClickListener(dialogClickListener0);
            decline.setOnClickListener(dialogClickListener0);
            accept.setOnClickListener(dialogClickListener1);
            // As with the terms dialog, it is not shown on a finishing or destroyed activity.
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        }else if(AdAccess.isRestricted() && this.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("restricted_mode_installed_apps_consent", false)){
            final var handler =new Handler(Looper.getMainLooper());
            // A single-use executor runs the task off the main thread; shutdown after execute
            // still lets it finish.
            final var executor = Executors.newSingleThreadExecutor();
            executor.execute(new TaskRunner(26, this, handler));
            executor.shutdown();
        }
    }

    /**
     * Returns null unless the Application is MyAppClass, so each caller checks for null.
     */
    public final AppOpenAdManager getAppOpenAdManager() {
        final android.app.Application app = getApplication();
        if (app instanceof MyAppClass) {
            return ((MyAppClass) app).appOpenAdManager;
        }
        return null;
    }

    public final void showPendingDialog() {
        // Nothing happens when no check is pending or the activity is going away.
        if (!dialogCheckPending || isFinishing() || isDestroyed()) return;
        final Lifecycle.State state = getLifecycle().getCurrentState();
        // Below RESUMED the runnable is re-posted for 250 ms later, after removing any queued copy
        // so retries never pile up.
        if (state.compareTo(Lifecycle.State.RESUMED) < 0) {
            // Reintentar en 250 ms hasta que la activity esté en RESUMED
            handler.removeCallbacks(dialogRunnable);
            handler.postDelayed(dialogRunnable, 250L);
            return;
        }
        // While another dialog is showing, it returns with the flag still set and nothing
        // re-posted; a later onPostResume or onHomeCreated call tries again.
        if (termsDialog != null && termsDialog.isShowing()) return;
        if (restrictedAppsDialog != null && restrictedAppsDialog.isShowing()) return;
        if (secondaryDialog != null && secondaryDialog.isShowing()) return;
        final AppOpenAdManager m = getAppOpenAdManager();
        // While an app-open ad is showing, loading or pending, it retries every 250 ms so the two
        // never overlap.
        if (m != null && (m.isShowingAd || m.isLoadingAd || m.isShowPending)) {
            handler.removeCallbacks(dialogRunnable);
            handler.postDelayed(dialogRunnable, 250L);
            return;
        }
        // The flag is cleared before showing so a second call cannot show the dialog twice.
        dialogCheckPending = false;
        // The lifecycle is checked again just before showing, since the check must still find the
        // activity alive and resumed.
        if (!isFinishing() && !isDestroyed()
                && getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            try {
                InAppMessageHelper.showDialogIfNeeded(this);
            } catch (Throwable t) {
                // Any Throwable from the helper is logged with the "MensajeInHome" tag instead of
                // crashing the activity.
                LogUtils.logError(new StringBuilder("tryShowDialogIfNeeded: "), t, "MensajeInHome");
            }
        }
    }


}
