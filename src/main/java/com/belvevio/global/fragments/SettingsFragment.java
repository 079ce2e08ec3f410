/*
 * Builds the settings screen. onCreateView inflates the layout and captures the host activity,
 * then onViewCreated binds the rows, hides the referral and creator cards, and wires each row and
 * switch to index-tagged SettingsClickListener and SettingsSwitchListener instances. Adult-mode
 * visibility comes from a session read once through fetchSession, synced with AccessGuard and
 * applied by updateAdultModeViews. The cache-size subtitle is recomputed by a CacheTask on
 * creation and on every resume. Static helpers lay out the bottom PIN dialog, chain its four
 * fields, show errors and join the digits.
 */
package com.belvevio.global.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.belvevio.global.MainActivity;
import com.belvevio.global.R;

import java.io.File;

import unnamed.CacheTask;
import unnamed.AdAccess;
import unnamed.AdProvider;
import unnamed.TimeoutRunnable;
import unnamed.AccessGuard;
import unnamed.ActivityTask;
import unnamed.PinKeyListener;
import unnamed.AdInfo2;
import unnamed.PinClickListener;
import unnamed.SettingsClickListener;
import unnamed.DialogActionListener;
import unnamed.PinDeclineClickListener;
import unnamed.PinTextWatcher;
import unnamed.SettingsSwitchListener;

public class SettingsFragment extends Fragment {

    public ImageButton searchButton;
    public LinearLayout termsRow;
    public LinearLayout clearCacheRow;
    public LinearLayout tvRow;
    public LinearLayout telegramRow;
    public LinearLayout shareRow;
    public LinearLayout quickUpdates;
    public LinearLayout quickFavorites;
    public LinearLayout referralsCard;
    public LinearLayout creatorsCard;
    public LinearLayout quickHistory;
    public LinearLayout quickAdultMode;
    public View showAdultModeDivider;
    public TextView clearCacheSubtitle;
    public TextView versionText;
    public View referralsDivider;
    public View creatorsDivider;
    public View showAdultModeRow;
    public SwitchCompat showAdultModeSwitch;
    public SwitchCompat seriesOptimizedSwitch;
    public MainActivity mainActivity;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * May be queued on handler; onDestroyView unposts and clears it so it does not run after the
     * view is gone.
     */
    public ActivityTask pendingTask;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.searchButton = (ImageButton) view.findViewById(R.id.buscar);
        this.tvRow = (LinearLayout) view.findViewById(R.id.tv);
        this.referralsCard = (LinearLayout) view.findViewById(R.id.referrals_card);
        this.referralsDivider = view.findViewById(R.id.referrals_divider);
        this.creatorsCard = (LinearLayout) view.findViewById(R.id.creators_card);
        this.creatorsDivider = view.findViewById(R.id.creators_divider);
        this.telegramRow = (LinearLayout) view.findViewById(R.id.telegram_row);
        this.showAdultModeRow = view.findViewById(R.id.row_show_adult_mode);
        this.showAdultModeDivider = view.findViewById(R.id.divider_show_adult_mode);
        this.shareRow = (LinearLayout) view.findViewById(R.id.share_layout);
        this.termsRow = (LinearLayout) view.findViewById(R.id.terms);
        this.clearCacheRow = (LinearLayout) view.findViewById(R.id.clear_cache_row);
        this.clearCacheSubtitle = (TextView) view.findViewById(R.id.clear_cache_subtitle);
        this.versionText = (TextView) view.findViewById(R.id.version_text);
        this.quickUpdates = (LinearLayout) view.findViewById(R.id.quick_updates);
        this.quickFavorites = (LinearLayout) view.findViewById(R.id.quick_favorites);
        this.quickHistory = (LinearLayout) view.findViewById(R.id.quick_history);
        this.quickAdultMode = (LinearLayout) view.findViewById(R.id.quick_adult_mode);
        this.showAdultModeSwitch = (SwitchCompat) view.findViewById(R.id.switch_show_adult_mode);
        this.seriesOptimizedSwitch = (SwitchCompat) view.findViewById(R.id.switch_series_optimized_view);
        // Referral and creator cards and their dividers are set to GONE (8) on every creation;
        // nothing in this class shows them again.
        this.referralsCard.setVisibility(8);
        this.referralsDivider.setVisibility(8);
        this.creatorsCard.setVisibility(8);
        this.creatorsDivider.setVisibility(8);
        TextView textView3 = this.versionText;
        textView3.setText(getString(R.string.settings_version) + " 1.48");
        Context context = getContext();
        // The session is read once and shared by the sync and the view update. Without a context
        // it stays null and the sync is skipped, but updateAdultModeViews still runs.
        AdInfo2 session = context != null ? fetchSession(context) : null;
        if (context != null) {
            AccessGuard.sync(context, session);
        }
        updateAdultModeViews(context, session);
        SwitchCompat seriesSwitch = this.seriesOptimizedSwitch;
        Context context2 = getContext();
        // Defaults to on both when the key is missing and when there is no context. The switch is
        // set before its listener is attached below, so this setChecked does not fire
        // SettingsSwitchListener.
        seriesSwitch.setChecked(context2 != null ? context2.getSharedPreferences("status_app", 0).getBoolean("pref_large_season_episode_navigation_user_enabled", true) : true);
        this.searchButton.setOnClickListener(new SettingsClickListener(this, 0));
        this.quickUpdates.setOnClickListener(new SettingsClickListener(this, 3));
        this.quickFavorites.setOnClickListener(new SettingsClickListener(this, 4));
        this.quickHistory.setOnClickListener(new SettingsClickListener(this, 5));
        LinearLayout linearLayout = this.quickAdultMode;
        // Only this shortcut and the adult switch are null-checked; the other rows are
        // dereferenced directly, so the layout must contain them.
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new SettingsClickListener(this, 6));
        }
        this.tvRow.setOnClickListener(new SettingsClickListener(this, 7));
        this.telegramRow.setOnClickListener(new SettingsClickListener(this, 8));
        this.shareRow.setOnClickListener(new SettingsClickListener(this, 9));
        this.termsRow.setOnClickListener(new SettingsClickListener(this, 1));
        this.clearCacheRow.setOnClickListener(new SettingsClickListener(this, 2));
        SwitchCompat switchCompat = this.showAdultModeSwitch;
        if (switchCompat != null) {
            // Switch listeners are attached only after both switches have their initial checked
            // state, so those programmatic changes do not reach them.
            switchCompat.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));
        }
        this.seriesOptimizedSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        getContext();
        getContext();
        refreshCacheSize();
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity != null) {
            mainActivity.makeStatusBarTransparent();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getContext();
        getContext();
        refreshCacheSize();
    }

    /**
     * The row and divider show only when AccessGuard reports adult content available and the
     * allowed flag is null or true, so null counts as permitted and FALSE hides them.
     * getAdultAllowed is reached only after that check passes. The switch is unchecked without a
     * context. The quick shortcut follows the stricter isAdultModeEnabled.
     */
    public final void updateAdultModeViews(Context context, AdInfo2 adInfo2) {
        boolean z = AccessGuard.isAdultAvailable(adInfo2) && (adInfo2.getAdultAllowed() == null || Boolean.TRUE.equals(adInfo2.getAdultAllowed()));
        View view = this.showAdultModeRow;
        if (view != null) {
            view.setVisibility(z ? 0 : 8);
        }
        View view2 = this.showAdultModeDivider;
        if (view2 != null) {
            view2.setVisibility(z ? 0 : 8);
        }
        SwitchCompat switchCompat = this.showAdultModeSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(context != null && AccessGuard.isAdultModeOn(context, adInfo2));
        }
        LinearLayout linearLayout = this.quickAdultMode;
        if (linearLayout != null) {
            linearLayout.setVisibility(isAdultModeEnabled(context, adInfo2) ? 0 : 8);
        }
    }

    /**
     * Any Throwable while building the provider or walking the config chain yields null instead of
     * propagating.
     */
    public static AdInfo2 fetchSession(Context context) {
        try {
            return new AdProvider(context, 0).getConfig().getAdInfo();
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Checks short-circuit in order: context, no AdAccess restriction, stored "edad" of at least
     * 18, then AccessGuard's adult-mode flag. A missing "edad" defaults to 18 and passes; a stored
     * 17 fails.
     */
    public static boolean isAdultModeEnabled(Context context, AdInfo2 adInfo2) {
        return context != null && !AdAccess.isRestricted() && context.getApplicationContext().getSharedPreferences("AdultModePrefs", 0).getInt("edad", 18) >= 18 && AccessGuard.isAdultModeOn(context, adInfo2);
    }

    /**
     * Deletes children depth-first, nested directories after their contents, but keeps the
     * directory passed in. Null, missing or non-directory arguments return at once because
     * listFiles gives null. Each delete result is ignored.
     */
    public static void deleteRecursive(File file) {
        File[] listFiles;
        if (file == null || !file.exists() || (listFiles = file.listFiles()) == null) {
            return;
        }
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                deleteRecursive(file2);
            }
            file2.delete();
        }
    }

    /**
     * Sums byte lengths recursively. Null, missing, plain-file or unlistable arguments give 0.
     * Example: a 100-byte file plus a subfolder holding a 50-byte file gives 150.
     */
    public static long folderSize(File file) {
        long j2 = 0;
        if (file == null || !file.exists()) {
            return 0L;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return 0L;
        }
        for (File file2 : listFiles) {
            j2 += file2.isDirectory() ? folderSize(file2) : file2.length();
        }
        return j2;
    }

    /**
     * Each field gets a PinTextWatcher holding the error view, the array, the next field and
     * itself, plus a PinKeyListener holding the previous field. At index 0 the previous field is
     * null; at index 3 the next field is null.
     */
    public static void setupPinFields(EditText editText, EditText editText2, EditText editText3, EditText editText4, TextView textView) {
        int i2 = 0;
        EditText[] editTextArr = {editText, editText2, editText3, editText4};
        while (i2 < 4) {
            EditText editText5 = editTextArr[i2];
            EditText editText6 = i2 < 3 ? editTextArr[i2 + 1] : null;
            EditText editText7 = i2 > 0 ? editTextArr[i2 - 1] : null;
            editText5.addTextChangedListener(new PinTextWatcher(textView, editTextArr, editText6, editText5));
            editText5.setOnKeyListener(new PinKeyListener(editText5, editText7, 1));
            i2++;
        }
    }

    /**
     * Needs a focused view in the dialog for its window token; otherwise, or without the service,
     * it does nothing.
     */
    public static void hideKeyboard(Dialog dialog, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        View currentFocus = dialog.getCurrentFocus();
        if (inputMethodManager == null || currentFocus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Copies the current attributes, then sets full width (-1), content height (-2) and bottom
     * gravity (80). showAdultPinDialog calls this after show(). A dialog without a window is left
     * untouched.
     */
    public static void setupBottomDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 80;
        window.setAttributes(layoutParams);
        window.setLayout(-1, -2);
        window.setGravity(80);
        window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
    }

    public static void showPinError(TextView textView, String str, EditText editText, EditText editText2, EditText editText3, EditText editText4) {
        textView.setText(str);
        textView.setVisibility(0);
        int i2 = R.drawable.bg_pin_field_error;
        editText.setBackgroundResource(i2);
        editText2.setBackgroundResource(i2);
        editText3.setBackgroundResource(i2);
        editText4.setBackgroundResource(i2);
    }

    /**
     * Joins in field order, e.g. "1","2","3","4" gives "1234". Empty fields add nothing, so the
     * result can be shorter than four characters.
     */
    public static String concatPin(EditText editText, EditText editText2, EditText editText3, EditText editText4) {
        return editText.getText().toString() + editText2.getText().toString() + editText3.getText().toString()
                + editText4.getText().toString();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Cast before onViewCreated reads mainActivity; a host of another type throws
        // ClassCastException here.
        this.mainActivity = (MainActivity) getActivity();
        return layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        ActivityTask activityTask = this.pendingTask;
        if (activityTask != null) {
            this.handler.removeCallbacks(activityTask);
            this.pendingTask = null;
        }
        SwitchCompat switchCompat = this.showAdultModeSwitch;
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(null);
        }
        SwitchCompat switchCompat2 = this.seriesOptimizedSwitch;
        if (switchCompat2 != null) {
            switchCompat2.setOnCheckedChangeListener(null);
        }
        super.onDestroyView();
    }

    public final void refreshCacheSize() {
        // Returns early when detached or before the subtitle view is bound; otherwise it starts a
        // CacheTask with this fragment and the application context.
        Context applicationContext = getContext() != null ? getContext().getApplicationContext() : null;
        if (applicationContext == null || this.clearCacheSubtitle == null) {
            return;
        }
        new CacheTask(this, applicationContext, 0).execute(new Void[0]);
    }

    public final void showAdultPinDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.adult_dialog);
        dialog.setCancelable(true);
        // Back cancels the dialog, but touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView textView2 = (TextView) dialog.findViewById(R.id.snifertext);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tvError);
        Button button = (Button) dialog.findViewById(R.id.bt_decline);
        Button button2 = (Button) dialog.findViewById(R.id.aceptar);
        EditText editText = (EditText) dialog.findViewById(R.id.etPassword1);
        EditText editText2 = (EditText) dialog.findViewById(R.id.etPassword2);
        EditText editText3 = (EditText) dialog.findViewById(R.id.etPassword3);
        EditText editText4 = (EditText) dialog.findViewById(R.id.etPassword4);
        View findViewById = dialog.findViewById(R.id.bt_close);
        // If any expected view is missing, the dialog is dismissed unshown, so the listeners below
        // never get a null view.
        if (textView == null || textView2 == null || textView3 == null || button == null || button2 == null || editText == null || editText2 == null || editText3 == null || editText4 == null || findViewById == null) {
            dialog.dismiss();
            return;
        }
        // "is_first_time", default true, switches every label between PIN creation and PIN entry
        // and is passed to both button listeners.
        boolean z = AccessGuard.getPrefs(context).getBoolean("is_first_time", true);
        textView.setText(z ? "Configurar PIN +18" : "Modo +18");
        textView2.setText(z ? "Crea un PIN de 4 digitos para entrar al modo +18." : "Ingresa tu PIN de 4 digitos para continuar.");
        button2.setText(z ? "Guardar" : "Acceder");
        button.setText(z ? "Cancelar" : "Olvide mi PIN");
        setupPinFields(editText, editText2, editText3, editText4, textView3);
        findViewById.setOnClickListener(new DialogActionListener(this, context, dialog, 0));
        button.setOnClickListener(new PinDeclineClickListener(this, context, dialog, z));
        button2.setOnClickListener(new PinClickListener(this, editText, editText2, editText3, editText4, textView3, z, context, dialog));
        dialog.show();
        // Layout is applied after show(); then the first field takes focus and a TimeoutRunnable
        // is posted on it 120 ms later.
        setupBottomDialog(dialog);
        editText.requestFocus();
        editText.postDelayed(new TimeoutRunnable(12, context, editText), 120L);
    }
}
