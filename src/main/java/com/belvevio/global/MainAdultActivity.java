/*
 * Hosts the adult section in one activity, with four fragments attached to a single container and
 * switched by hiding and showing them rather than replacing them. onCreate applies the dark theme,
 * stops early when AccessGuard.isAllowed rejects the activity, and logs a Firebase select-content
 * event. It then either builds the fragments or, after recreation, finds them again by tag.
 * onSaveInstanceState writes the active fragment's tag under ACTIVE_FRAGMENT_TAG and onCreate
 * reads that key back, so the two must use the same name. The stored firstTime flag decides
 * between a terms dialog and checkRestrictedAppsConsent, which shows a disclosure dialog or starts
 * a background TaskRunner.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belvevio.global.fragments.AdultDiscoverFragment;
import com.belvevio.global.fragments.AdultFavoriteFragment;
import com.belvevio.global.fragments.AdultSettingsFragment;
import com.belvevio.global.fragments.HomeAdultFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AbstractResult;
import unnamed.AccessGuard;
import unnamed.AdAccess;
import unnamed.AppUtils;
import unnamed.BackPressCallback;
import unnamed.DialogClickListener;
import unnamed.NavigationListener;
import unnamed.TaskRunner;
import unnamed.WindowUtils;

public class MainAdultActivity extends AppCompatActivity {
    /**
     * activeFragment names the one fragment left unhidden; after recreation it is restored from
     * saved state and falls back to homeFragment when nothing usable is found.
     */
    public Fragment homeFragment, favoriteFragment, settingsFragment, discoverFragment, activeFragment;
    public BottomNavigationView bottomNav;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        AbstractResult.prepare(this);

        SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);
        getSharedPreferences("trailer_status", MODE_PRIVATE);

        // The theme must be set before super.onCreate so that views inflated afterwards use the
        // dark style.
        setTheme(R.style.AppThemeDark);
        
        super.onCreate(savedInstanceState);
        
        // On rejection the activity finishes before any content view is set, so none of the fields
        // below get assigned.
        if (!AccessGuard.isAllowed(this)) {
            finish();
            return;
        }
        
        WindowUtils.setSystemBarColors(getWindow(), 0, getResources().getColor(R.color.oscuro_azul, getTheme()));
        
        setContentView(R.layout.activity_adult_main);
        
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = AppUtils.pairBundle(FirebaseAnalytics.Param.ITEM_ID, "id", FirebaseAnalytics.Param.ITEM_NAME, "main_adult_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        
        // Fragments are created only on a fresh start, because after recreation the
        // FragmentManager has already re-added its own copies and new ones would stack duplicates
        // in the container.
        if (savedInstanceState == null) {
            // Initialize fragments
            homeFragment = new HomeAdultFragment();
            discoverFragment = new AdultDiscoverFragment();
            favoriteFragment = new AdultFavoriteFragment();
            settingsFragment = new AdultSettingsFragment();
            
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            
            // Add all fragments, hiding all but the home fragment
            transaction.add(R.id.fragment_container, settingsFragment, "3");
            transaction.hide(settingsFragment);
            
            transaction.add(R.id.fragment_container, favoriteFragment, "2");
            transaction.hide(favoriteFragment);
            
            transaction.add(R.id.fragment_container, discoverFragment, "4");
            transaction.hide(discoverFragment);
            
            transaction.add(R.id.fragment_container, homeFragment, "1");
            
            // commit only schedules the transaction, so activeFragment is assigned directly
            // instead of being read from the manager.
            transaction.commit();
            activeFragment = homeFragment;
        } else {
            // Restore fragments from FragmentManager
            homeFragment = getSupportFragmentManager().findFragmentByTag("1");
            favoriteFragment = getSupportFragmentManager().findFragmentByTag("2");
            settingsFragment = getSupportFragmentManager().findFragmentByTag("3");
            discoverFragment = getSupportFragmentManager().findFragmentByTag("4");

            // A saved tag picks the active fragment, for example "2" restores favorites. A missing
            // key, or a tag the manager no longer finds (the null check below), both fall back to
            // home.
            String activeFragmentTag = savedInstanceState.getString("ACTIVE_FRAGMENT_TAG");
            if (activeFragmentTag != null) {
                 activeFragment = getSupportFragmentManager().findFragmentByTag(activeFragmentTag);
            } else {
                activeFragment = homeFragment;
            }
            if (activeFragment == null) activeFragment = homeFragment;
        }
        
        bottomNav = findViewById(R.id.bottomify_nav_adult);
        // The listener is attached after this call, so selecting the home item here does not go
        // through NavigationListener.
        bottomNav.setSelectedItemId(R.id.navigation_adult_home);
        bottomNav.setOnNavigationItemSelectedListener(new NavigationListener(this, 1));
        
        // init runs before the isRestricted calls below, which choose the dialog layout and the
        // consent path.
        AdAccess.init(this);
        Log.e("trailer", String.valueOf(AdAccess.isRestricted()));
        
        // firstTime defaults to true, so a missing key counts as a first launch and shows the
        // terms dialog. Only a stored false reaches the restricted-apps check.
        if (pref.getBoolean("firstTime", true)) {
            int layoutResId = AdAccess.isRestricted() ? R.layout.dialog_term_of_services2: R.layout.dialog_term_of_services;
            final Dialog dialog = new Dialog(this, R.style.BottomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutResId);
            // Back cancels the dialog but taps outside it do not, so it closes only through back
            // or its buttons.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // The current window attributes are copied and then widened to fill the screen
                // with no dim, while the gravity keeps the content at the bottom.
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(window.getAttributes());
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.dimAmount = 0f;
                window.setAttributes(wlp);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
            }

            Button btn_close = (Button) dialog.findViewById(R.id.bt_decline);
            Button btn_ok = (Button) dialog.findViewById(R.id.bt_accept);
            ImageButton bt_close = (ImageButton) dialog.findViewById(R.id.bt_close);

            // Decline and the close icon share one listener built with code 0 and accept gets code
            // 1, so a change to that listener affects both dismiss paths.
            DialogClickListener closeListener = new DialogClickListener(this, dialog, 0);
            bt_close.setOnClickListener(closeListener);
            btn_close.setOnClickListener(closeListener);
            btn_ok.setOnClickListener(new DialogClickListener(this, dialog, 1));
            // The dialog is not shown once the activity is finishing or destroyed, because showing
            // a dialog on a dead window throws.
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        } else {
             checkRestrictedAppsConsent();
        }
        
        // Handle Back Press
        BackPressCallback callback = new BackPressCallback(this, 4);
        // Registering with this activity as lifecycle owner removes the callback automatically
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Ask for notification permission
        OneSignal.promptForPushNotifications();
        
    }
    
    @Override
    public final void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        // A null activeFragment leaves the key absent, which onCreate treats as home.
        super.onSaveInstanceState(outState);
        if (activeFragment != null) {
            outState.putString("ACTIVE_FRAGMENT_TAG", activeFragment.getTag());
        }
    }
    
    /**
     * Does nothing unless AdAccess.isRestricted is true. The stored
     * restricted_mode_installed_apps_consent flag, false when missing, then chooses between
     * showing the disclosure dialog and running TaskRunner 27 on a worker thread.
     */
    public final void checkRestrictedAppsConsent() {
        if (AdAccess.isRestricted()) {
             SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);
             if (AdAccess.isRestricted() && !pref.getBoolean("restricted_mode_installed_apps_consent", false)) {
                 final Dialog dialog = new Dialog(this, R.style.BottomDialog);
                 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                 dialog.setContentView(R.layout.dialog_restricted_apps_disclosure);
                 dialog.setCancelable(true);
                 dialog.setCanceledOnTouchOutside(false);
                 Window window = dialog.getWindow();
                 if (window != null) {
                     window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                     WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                     wlp.copyFrom(window.getAttributes());
                     wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                     wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                     wlp.dimAmount = 0f;
                     window.setAttributes(wlp);
                     window.setGravity(Gravity.BOTTOM);
                     window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
                 }

                 Button btn_close = (Button) dialog.findViewById(R.id.bt_decline);
                 Button btn_ok = (Button) dialog.findViewById(R.id.bt_accept);
                 ImageButton bt_close = (ImageButton) dialog.findViewById(R.id.bt_close);

                 // Codes 4 and 5 are this dialog's equivalents of 0 and 1 in the terms dialog:
                 // close and decline share one listener, accept has its own.
                 DialogClickListener closeListener = new DialogClickListener(this, dialog, 4);
                 bt_close.setOnClickListener(closeListener);
                 btn_close.setOnClickListener(closeListener);
                 btn_ok.setOnClickListener(new DialogClickListener(this, dialog, 5));
                 if (!isFinishing() && !isDestroyed()) {
                     dialog.show();
                 }
             } else if (AdAccess.isRestricted() && pref.getBoolean("restricted_mode_installed_apps_consent", false)) {
                 // Consent already given: run the task on a background thread
                 final Handler handler = new Handler(Looper.getMainLooper());
                 ExecutorService executor = Executors.newSingleThreadExecutor();
                 executor.execute(new TaskRunner(27, this, handler));
                 executor.shutdown();
             }
        }
    }

}
