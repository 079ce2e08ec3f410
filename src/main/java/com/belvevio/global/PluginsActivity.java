/*
 * Plugins screen, opened from the live TV servers' options sheet (ActionClickListener 11): lists
 * the plugins of the catalog (PluginCatalog, v100/plugins) with their state, lets the user turn
 * optional ones on or off, refreshes the catalog, and opens a plugin's consent or settings dialog
 * (ActionClickListener 6). The view helpers below are the ones those dialogs build with.
 */
package com.belvevio.global;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.belvevio.global.plugins.PluginCatalog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.CancelSignal;
import unnamed.ErrorCallback2;
import unnamed.PluginDescriptor;
import unnamed.PluginDialogHolder;
import unnamed.PluginSettingsStore;
import unnamed.PluginStatus;
import unnamed.SettingEntry;
import unnamed.SettingsSession;

/**
 * Builds the plugin list screen in code and keeps it in step with the shared PluginCatalog through
 * two observers: one rebuilds every row from the descriptor list, the other shows the catalog's
 * busy or message status. Each row's switch writes the user's choice into the catalog's
 * preferences and tells the catalog which plugin changed, while a tap on the row hands the
 * descriptor to the dialog action. The public view builders (text, buttons, rounded roots,
 * sections, setting rows, sized dialog windows) are shared with those dialogs, which record their
 * rows and tabs in a SettingsSession. Pending dialog and request are dropped in onDestroy.
 */
public class PluginsActivity extends AppCompatActivity {

    /**
     * Shared catalog instance from PluginCatalog.get; it supplies the descriptor and status
     * streams, the preferences and the settings store.
     */
    public PluginCatalog pluginCatalog;
    public PluginSettingsStore settingsStore;
    /**
     * Dialog currently opened from this screen, if any; dismissed in onDestroy so it does not
     * outlive the activity.
     */
    public Dialog activeDialog;
    /**
     * Request started from this screen, if any; cancelled in onDestroy.
     */
    public CancelSignal pendingRequest;
    public TextView statusView;
    /** Result of work started from this screen's dialogs: errors are shown, results republished. */
    public final ErrorCallback2<Object> resultCallback = new ErrorCallback2<Object>() {
        @Override
        public void onSuccess(Object value) {
            // A successful result makes the catalog rebuild both of its outputs, which reach this
            // screen again through the observers set up in onCreate.
            if (pluginCatalog != null) pluginCatalog.rebuildBoth();
        }

        @Override
        public void onError(String message) {
            // No toast is shown once the activity is finishing.
            if (!isFinishing()) Toast.makeText(PluginsActivity.this, message, Toast.LENGTH_LONG).show();
        }
    };
    public LinearLayout listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pluginCatalog = PluginCatalog.get(this);
        // Dialogs read and write plugin settings through the catalog's own store, so both see the
        // same saved values.
        settingsStore = pluginCatalog.settingsStore;
        LinearLayout root = createDialogRoot();
        // The dialog root builder is reused for the whole screen; its rounded dialog fill is
        // replaced by a full-screen background.
        root.setBackgroundColor(0xFF101010);
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the title take all width the refresh button leaves; -1 and -2
        // are MATCH_PARENT and WRAP_CONTENT.
        header.addView(createText(22, -1, getString(R.string.plugins_title), true),
                new LinearLayout.LayoutParams(0, -2, 1.0f));
        View refresh = createButton(getString(R.string.plugins_refresh), false);
        // The refresh only asks the catalog to reload; new rows and status text arrive through the
        // observers below, not from this call.
        refresh.setOnClickListener(v -> pluginCatalog.refreshCatalog(true));
        header.addView(refresh, new LinearLayout.LayoutParams(-2, dp(44.0f)));
        root.addView(header, matchWidthParams());
        statusView = createText(13, -4668464, "", false);
        statusView.setPadding(0, dp(8.0f), 0, dp(8.0f));
        root.addView(statusView, matchWidthParams());
        ScrollView scroll = new ScrollView(this);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        // Height 0 with weight 1 gives the scrolling list all height left below the header and
        // status line.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        setContentView(root);
        // Both observers are bound to this activity's lifecycle; every descriptor list published
        // rebuilds the whole list.
        pluginCatalog.descriptorsState.observe(this, value -> showPlugins((List<PluginDescriptor>) value));
        pluginCatalog.statusState.observe(this, value -> {
            PluginStatus status = (PluginStatus) value;
            // While the catalog is busy the generic loading text is shown instead of its message.
            statusView.setText(status.busy ? getString(R.string.plugins_loading) : status.message);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes a stale catalog once the stored copy has been read (PluginCatalog.get).
        PluginCatalog.get(this);
    }

    @Override
    protected void onDestroy() {
        if (activeDialog != null) activeDialog.dismiss();
        if (pendingRequest != null) pendingRequest.cancel();
        super.onDestroy();
    }

    public void showPlugins(List<PluginDescriptor> descriptors) {
        // Rows are rebuilt from scratch, so switches and listeners from an earlier list are
        // dropped with their views.
        listView.removeAllViews();
        if (descriptors.isEmpty()) {
            listView.addView(createText(14, -4668464, getString(R.string.plugins_empty), false), matchWidthParams());
            return;
        }
        for (PluginDescriptor descriptor : descriptors) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(10.0f), 0, dp(10.0f));
            LinearLayout text = new LinearLayout(this);
            text.setOrientation(LinearLayout.VERTICAL);
            text.addView(createText(16, -1, descriptor.label, true), matchWidthParams());
            // A non-empty error message replaces the version caption; errorMessage must be
            // non-null here because isEmpty is called on it.
            String caption = descriptor.errorMessage.isEmpty()
                    ? getString(R.string.plugins_settings_caption, descriptor.version) : descriptor.errorMessage;
            text.addView(createText(12, -4668464, caption, false), matchWidthParams());
            row.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0f));
            SwitchCompat toggle = new SwitchCompat(this);
            // The checked state is set before the change listener is attached, so drawing a row
            // does not write a preference or mark the plugin changed.
            toggle.setChecked(descriptor.enabled);
            // Mandatory plugins show their state but the switch cannot be moved.
            toggle.setEnabled(!descriptor.mandatory);
            toggle.setOnCheckedChangeListener((button, checked) -> {
                // The choice is stored under "choice:" plus the plugin id, e.g. "choice:subs" for
                // id "subs", then the catalog is told which plugin changed.
                pluginCatalog.prefs.edit().putBoolean("choice:" + descriptor.pluginId, checked).apply();
                pluginCatalog.markChanged(descriptor.pluginId);
            });
            row.addView(toggle);
            // Tapping anywhere on the row outside the switch opens the plugin's dialog through
            // action 6 with this descriptor.
            row.setOnClickListener(new ActionClickListener(6, new PluginDialogHolder(this), descriptor));
            listView.addView(row, matchWidthParams());
        }
    }

    public final int dp(float value) {
        // Converts dp to pixels with the display density and rounds to the nearest pixel, e.g. 44
        // dp at density 2.5 gives 110 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public final TextView createText(int sizeSp, int color, String text, boolean bold) {
        TextView view = new TextView(this);
        // The size is in sp, so it also follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setText(text);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    public final View createButton(String text, boolean primary) {
        Button button = new Button(this);
        // Buttons keep their label's case; primary ones get the accent fill, others the dark fill,
        // both with 10 dp corners.
        button.setAllCaps(false);
        button.setText(text);
        button.setTextColor(-1);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(10.0f));
        background.setColor(primary ? 0xFFD9AE46 : 0xFF2A2A2A);
        button.setBackground(background);
        return button;
    }

    public final LinearLayout createDialogRoot() {
        // Vertical container with 20 dp padding (16 dp at the bottom) on an 18 dp rounded dark
        // background, used as the root of this screen and of the dialogs.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20.0f), dp(20.0f), dp(20.0f), dp(16.0f));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(18.0f));
        background.setColor(0xFF181818);
        root.setBackground(background);
        return root;
    }

    public final LinearLayout.LayoutParams buttonParams() {
        // Full-width, 48 dp tall, with an 8 dp gap above, for stacked dialog buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dp(48.0f));
        params.topMargin = dp(8.0f);
        return params;
    }

    public static LinearLayout.LayoutParams matchWidthParams() {
        // A new instance on each call, so a caller can change margins on one without affecting
        // other views.
        return new LinearLayout.LayoutParams(-1, -2);
    }

    /** A section of a settings dialog: a titled block in container and its tab in tabStrip, which shows it. */
    public final LinearLayout addSection(ViewGroup container, ViewGroup tabStrip, String title, String caption, SettingsSession session) {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setPadding(0, dp(12.0f), 0, dp(4.0f));
        section.addView(createText(16, -1, title, true), matchWidthParams());
        // The caption line is added only when a non-empty caption is given.
        if (caption != null && !caption.isEmpty()) section.addView(createText(12, -4668464, caption, false), matchWidthParams());
        container.addView(section, matchWidthParams());
        View tab = createButton(title, false);
        // The index is read before the add, so it equals the section's position in
        // session.sections; the third section added captures 2 and its tab calls showSection(2).
        int index = session.sections.size();
        session.sections.add(section);
        tab.setOnClickListener(v -> session.showSection(index));
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(-2, dp(36.0f));
        tabParams.setMarginEnd(dp(8.0f));
        tabStrip.addView(tab, tabParams);
        return section;
    }

    /**
     * One row of a settings dialog for a manifest field: a switch (toggle), a choice (select), a
     * status line the plugin fills (status), a button running the plugin's action (action), a
     * list kept as saved (list), or a text input (text, url, password...).
     */
    public final void addSettingRow(ViewGroup parent, JSONObject field, SettingsSession session) {
        // Missing key or type read as empty strings, so a field without a type falls through to
        // the text-input branch.
        String key = field.optString("key");
        String type = field.optString("type");
        // A field without a label is labelled by its key.
        String label = field.optString("label", key);
        // Saved value for this key, or null when the session holds none.
        Object saved = session.savedValues.opt(key);
        // Action fields become a single button with no label above it and no SettingEntry; the
        // button is listed in session.buttons.
        if ("action".equals(type)) {
            View button = createButton(label, false);
            button.setOnClickListener(v -> session.runAction(key));
            session.buttons.add(button);
            parent.addView(button, buttonParams());
            return;
        }
        parent.addView(createText(14, -1, label, false), matchWidthParams());
        // The hint falls back to the description, and to an empty string when neither is given.
        String hint = field.optString("hint", field.optString("description"));
        // Status fields get an empty line kept by key in dynamicEntries for later filling; they
        // get no SettingEntry either.
        if ("status".equals(type)) {
            TextView status = createText(13, -4668464, "", false);
            session.dynamicEntries.put(key, status);
            parent.addView(status, matchWidthParams());
            return;
        }
        View input;
        if ("toggle".equals(type)) {
            SwitchCompat toggle = new SwitchCompat(this);
            // Checked when the saved value is TRUE, or when nothing is saved and the field's
            // default is true; a saved false or non-boolean value leaves it unchecked.
            toggle.setChecked(Boolean.TRUE.equals(saved) || saved == null && field.optBoolean("default"));
            input = toggle;
        } else if ("select".equals(type)) {
            JSONArray options = field.optJSONArray("options");
            ArrayList<String> labels = new ArrayList<>();
            int selected = 0;
            // A missing options array gives an empty spinner with selection 0.
            for (int i = 0; options != null && i < options.length(); i++) {
                JSONObject option = options.optJSONObject(i);
                labels.add(findLabel(options, option == null ? null : option.opt("value")));
                // Values are compared as strings, so a saved number 2 matches option value "2";
                // with no match the first option stays selected, and with several matches the last
                // one wins.
                if (option != null && String.valueOf(option.opt("value")).equals(String.valueOf(saved))) selected = i;
            }
            Spinner spinner = new Spinner(this);
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
            spinner.setSelection(selected);
            input = spinner;
        } else if ("list".equals(type)) {
            // A list field shows only how many saved entries it has, "0" when the saved value is
            // not an array.
            input = createText(13, -4668464, saved instanceof JSONArray ? String.valueOf(((JSONArray) saved).length()) : "0", false);
            // A saved value of another type is dropped, so the entry keeps either an array or
            // null.
            if (!(saved instanceof JSONArray)) saved = null;
        } else {
            EditText text = new EditText(this);
            text.setTextColor(-1);
            text.setHint(hint);
            // The text is the saved string when there is one, else the field's default, else
            // empty.
            text.setText(saved instanceof String ? (String) saved : field.optString("default"));
            if ("password".equals(type)) {
                // Password fields keep the text class and mask the characters.
                text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            input = text;
        }
        parent.addView(input, matchWidthParams());
        // Every row other than action and status records its field, input view and saved value
        // under its key.
        session.settingEntries.put(key, new SettingEntry(field, input, saved));
    }

    public final void showDialog(Dialog dialog, View content) {
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the content's own rounded background show.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Width is the screen width less 32 dp, capped at 520 dp: at density 1, 360 px wide
            // gives 328 px and 1000 px wide gives 520 px.
            window.setLayout(Math.min(getResources().getDisplayMetrics().widthPixels - dp(32.0f), dp(520.0f)),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public static String joinArray(JSONArray values, String separator) {
        // A null array joins to an empty string.
        if (values == null) return "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            String value = values.optString(i);
            // Empty items are skipped without adding a separator, so ["a", "", "b"] with ", "
            // gives "a, b".
            if (value.isEmpty()) continue;
            if (out.length() > 0) out.append(separator);
            out.append(value);
        }
        return out.toString();
    }

    /** Label of the select option whose value equals value; the value itself when none does. */
    public static String findLabel(JSONArray options, Object value) {
        // The first option whose value matches as a string wins; its label defaults to the value's
        // string when absent.
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            if (option != null && String.valueOf(option.opt("value")).equals(String.valueOf(value))) {
                return option.optString("label", String.valueOf(value));
            }
        }
        return String.valueOf(value);
    }
}
