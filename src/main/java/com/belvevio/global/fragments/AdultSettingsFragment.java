/*
 * Settings screen for adult mode, covering seven switches backed by boolean preferences, PIN
 * management through a bottom dialog, and buttons that clear continue-watching items and
 * favourites. loadSettings copies the stored values into the switches and PIN texts on view
 * creation and on every onResume, with updatingSwitches raised while it does so. Each switch and
 * button gets a SwitchChangeListener or AdultSettingsClickListener with its own number. The
 * continue-watching list from ContinueViewModel is observed for the view's lifetime, and the
 * static helpers build the PIN dialog, read the digit fields and attach their text watchers.
 */
package com.belvevio.global.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.belvevio.global.R;
import com.belvevio.global.room.ContinueViewModel;

import java.util.ArrayList;

import unnamed.AccessGuard;
import unnamed.DelayedActionRunnable;
import unnamed.DismissDialogListener;
import unnamed.FloatProperty;
import androidx.lifecycle.ViewModelProvider;
import unnamed.PinClickListener;
import unnamed.PinTextWatcher;
import unnamed.AdultSettingsClickListener;
import unnamed.SwitchChangeListener;

public class AdultSettingsFragment extends Fragment {
    /**
     * A main-thread handler; all of its pending callbacks are dropped in onDestroyView.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LinearLayout fullScreenBar;
    public SwitchCompat requirePinSwitch;
    public SwitchCompat exitConfirmationSwitch;
    public SwitchCompat showContinueSwitch;
    public SwitchCompat showSearchSwitch;
    public SwitchCompat showTiktokSwitch;
    public SwitchCompat showGenresSwitch;
    public SwitchCompat showPreviewSwitch;
    public TextView pinSummary;
    public Button changePinButton;
    public Button resetPinButton;
    /**
     * True only while loadSettings writes stored values into the switches, and false at all other
     * times.
     */
    public boolean updatingSwitches;
    public NestedScrollView scrollView;
    public LinearLayout securityGroup;
    public LinearLayout homeGroup;
    public LinearLayout dataGroup;
    public LinearLayout quickPinRow;
    public LinearLayout quickPreviewRow;
    public LinearLayout quickDataRow;
    public ImageButton searchButton;
    public ContinueViewModel viewModel;
    public ArrayList continueItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adult_settings, container, false);
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every callback and message queued on this handler, so nothing
        // posted to it runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the fragment, so the same ContinueViewModel outlives a
        // recreation of the view.
        viewModel = new ViewModelProvider(this).get(ContinueViewModel.class);

        pinSummary = view.findViewById(R.id.adult_pin_summary);
        requirePinSwitch = view.findViewById(R.id.switch_require_pin);
        exitConfirmationSwitch = view.findViewById(R.id.switch_exit_confirmation);
        showContinueSwitch = view.findViewById(R.id.switch_show_continue);
        showSearchSwitch = view.findViewById(R.id.switch_show_search);
        showTiktokSwitch = view.findViewById(R.id.switch_show_tiktok_shortcut);
        showGenresSwitch = view.findViewById(R.id.switch_show_genres);
        showPreviewSwitch = view.findViewById(R.id.switch_show_preview);
        changePinButton = view.findViewById(R.id.button_change_pin);
        resetPinButton = view.findViewById(R.id.button_reset_pin);
        fullScreenBar = view.findViewById(R.id.fullScreenBar);
        scrollView = view.findViewById(R.id.adult_settings_scroll);
        securityGroup = view.findViewById(R.id.adult_security_group);
        homeGroup = view.findViewById(R.id.adult_home_group);
        dataGroup = view.findViewById(R.id.adult_data_group);
        quickPinRow = view.findViewById(R.id.quick_adult_pin);
        quickPreviewRow = view.findViewById(R.id.quick_adult_preview);
        quickDataRow = view.findViewById(R.id.quick_adult_data);
        searchButton = view.findViewById(R.id.buscar);
        if (fullScreenBar != null) {
            FloatProperty.adjustFullScreenBar(fullScreenBar);
        }
        Button clearContinueButton = view.findViewById(R.id.button_clear_continue);
        Button clearFavoritesButton = view.findViewById(R.id.button_clear_favorites);

        // This runs before the listeners are attached, so the first fill of the switches reaches
        // no change listener.
        loadSettings();
        // The number picks the setting. Values 0 to 6 follow the switch order from require-PIN to
        // preview, and 7 is used for the observer below.
        requirePinSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
        exitConfirmationSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        showContinueSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 2));
        showSearchSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 3));
        showTiktokSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 4));
        showGenresSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 5));
        showPreviewSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 6));

        // The click listeners use their own numbering, 0 to 7, one for each row or button.
        searchButton.setOnClickListener(new AdultSettingsClickListener(this, 6));
        quickPinRow.setOnClickListener(new AdultSettingsClickListener(this, 7));
        quickPreviewRow.setOnClickListener(new AdultSettingsClickListener(this, 0));
        quickDataRow.setOnClickListener(new AdultSettingsClickListener(this, 1));
        changePinButton.setOnClickListener(new AdultSettingsClickListener(this, 2));
        resetPinButton.setOnClickListener(new AdultSettingsClickListener(this, 3));
        clearContinueButton.setOnClickListener(new AdultSettingsClickListener(this, 4));
        clearFavoritesButton.setOnClickListener(new AdultSettingsClickListener(this, 5));
        // The observer is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and added again with the next view.
        viewModel.continueList.observe(getViewLifecycleOwner(), new SwitchChangeListener(this, 7));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads every preference so the switches and PIN texts match the stored values each time
        // the screen resumes.
        loadSettings();
    }

    public void loadSettings() {
        Context context = getContext();
        // Returns without touching any view when the fragment has no context.
        if (context == null) return;
        updatingSwitches = true;
        // Every key defaults to true, so a preference that was never written shows its switch on.
        requirePinSwitch.setChecked(AccessGuard.prefs(context)
                .getBoolean("require_password_on_entry", true));
        exitConfirmationSwitch.setChecked(AccessGuard.prefs(context)
                .getBoolean("show_exit_confirmation", true));
        showContinueSwitch.setChecked(AccessGuard.prefs(context)
                .getBoolean("show_continue_watching", true));
        showSearchSwitch.setChecked(AccessGuard.prefs(context)
                .getBoolean("show_search_bar", true));
        showTiktokSwitch.setChecked(AccessGuard.prefs(context)
                .getBoolean("show_tiktok_shortcut", true));
        showGenresSwitch.setChecked(AccessGuard.prefs(context)
                .getBoolean("show_genres", true));
        showPreviewSwitch.setChecked(AccessGuard.prefs(context)
                .getBoolean("show_video_preview", true));
        updatePinSummary();
        // An empty stored PIN means none exists yet, so the button offers to create one instead of
        // changing it.
        changePinButton.setText(AccessGuard.getPin(context).isEmpty()
                ? R.string.adult_mode_setting_create_pin
                : R.string.adult_mode_setting_change_pin);
        updatingSwitches = false;
    }

    /**
     * Picks one of three texts. It shows "missing" when the stored PIN is empty, and otherwise
     * "required" or "optional" from "require_password_on_entry" (default true). For example, a
     * stored PIN with that flag false gives the optional text.
     */
    public void updatePinSummary() {
        Context context = getContext();
        if (context == null || pinSummary == null) return;
        if (AccessGuard.getPin(context).isEmpty()) {
            pinSummary.setText(R.string.adult_mode_pin_summary_missing);
        } else {
            boolean required = AccessGuard.prefs(context).getBoolean("require_password_on_entry", true);
            pinSummary.setText(required ? R.string.adult_mode_pin_summary_required : R.string.adult_mode_pin_summary_optional);
        }
    }

    /**
     * Builds and shows the dialog only. requireCurrent is passed unchanged to PinClickListener,
     * along with the four fields, the error view, the context and the dialog.
     */
    public void showPinDialog(boolean requireCurrent) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Dialog dialog = createPinDialog(context);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView snifertext = dialog.findViewById(R.id.snifertext);
        TextView tvError = dialog.findViewById(R.id.tvError);
        Button btnDecline = dialog.findViewById(R.id.bt_decline);
        Button btnAccept = dialog.findViewById(R.id.aceptar);
        EditText etPassword1 = dialog.findViewById(R.id.etPassword1);
        EditText etPassword2 = dialog.findViewById(R.id.etPassword2);
        EditText etPassword3 = dialog.findViewById(R.id.etPassword3);
        EditText etPassword4 = dialog.findViewById(R.id.etPassword4);
        tvTitle.setText(AccessGuard.getPin(context).isEmpty()
                ? R.string.adult_mode_pin_create_title
                : R.string.adult_mode_pin_change_title);
        snifertext.setText(R.string.adult_mode_pin_change_body);
        btnDecline.setText(R.string.cancel);
        btnAccept.setText(R.string.save);
        attachPinWatchers(tvError, etPassword1, etPassword2, etPassword3, etPassword4);
        // Close and decline both go to a DismissDialogListener on this dialog and differ only in
        // the number given to it.
        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 1));
        btnDecline.setOnClickListener(new DismissDialogListener(dialog, 2));
        btnAccept.setOnClickListener(new PinClickListener(this, etPassword1, etPassword2, etPassword3, etPassword4, tvError, context, dialog, requireCurrent));
        // The dialog is shown only when an activity is attached and not finishing. If show throws,
        // the method returns before the delayed step on the first field.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                return;
            }
            // Runs DelayedActionRunnable on the first field 120 ms after the dialog is shown.
            etPassword1.postDelayed(new DelayedActionRunnable(5, this, etPassword1), 120);
        }
    }

    /**
     * Clears every given field and gives it the error background, then shows the message. With no
     * fields, only the message changes.
     */
    public void showPinError(TextView tvError, String message, EditText... fields) {
        for (EditText field : fields) {
            field.setText("");
            field.setBackgroundResource(R.drawable.bg_pin_field_error);
        }
        // Shown after the fields are cleared: clearing them hides a visible error (PinTextWatcher).
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);
        // The first field gets focus and the same delayed action the dialog uses when it opens.
        if (fields.length > 0) {
            fields[0].requestFocus();
            fields[0].postDelayed(new DelayedActionRunnable(5, this, fields[0]), 120);
        }
    }

    /**
     * Builds a titleless, cancelable dialog from adult_dialog without showing it. The dialog spans
     * the full width, wraps its height and sits at the bottom of the screen.
     */
    public static Dialog createPinDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.adult_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // getWindow can return null, and in that case the dialog keeps its default layout.
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Starts from the window's current attributes, so only the width and height are
            // overridden.
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.WindowAnimationTransitionDialog);
        }
        return dialog;
    }

    /**
     * Joins the trimmed text of each field in order, so "1", " 2 ", "" and "4" give "124". Empty
     * fields add nothing, which means the result can be shorter than the number of fields.
     */
    public static String readPin(EditText... fields) {
        StringBuilder result = new StringBuilder();
        for (EditText field : fields) {
            result.append(field.getText().toString().trim());
        }
        return result.toString();
    }

    public static void attachPinWatchers(TextView tvError, EditText... fields) {
        for (int i = 0; i < fields.length; i++) {
            EditText current = fields[i];
            // Each field's watcher is given the following field, and the last is given null. With
            // four fields, field 1 gets field 2, field 2 gets field 3, field 3 gets field 4 and
            // field 4 gets null.
            EditText next = i < fields.length - 1 ? fields[i + 1] : null;
            current.addTextChangedListener(new PinTextWatcher(tvError, current, next, 0));
        }
    }
}
