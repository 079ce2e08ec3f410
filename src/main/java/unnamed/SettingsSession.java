/*
 * An open settings dialog of a plugin (ActionClickListener kind 6): its rows by key, the status
 * rows the plugin fills ("settingsStatus"), the buttons held while a request runs, the progress
 * bar and status line, and one visible section at a time. Saving checks the values against the
 * manifest (PluginCatalog.validateSettings) before storing them.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvevio.global.PluginsActivity;
import com.belvevio.global.R;
import com.belvevio.global.plugins.PluginCatalog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several plugin requests can be in flight for one dialog. Their callbacks in run() check
 * isActive() first, so a reply that arrives after the dialog closed or was replaced never touches
 * these views.
 */
public final class SettingsSession {
    public final PluginsActivity activity;
    public final PluginDescriptor plugin;
    public final Dialog dialog;
    public final JSONObject savedValues;
    /**
     * Setting key to SettingEntry, kept in insertion order, so save() visits the rows in the order
     * they were added.
     */
    public final LinkedHashMap settingEntries;
    /** Status rows by key: the TextView the plugin's status text goes to. */
    public final LinkedHashMap dynamicEntries;
    /**
     * Views that are disabled while a plugin request runs.
     */
    public final ArrayList buttons;
    public final ProgressBar progressBar;
    public final TextView statusView;
    /**
     * Section views addressed by index from showSection.
     */
    public final ArrayList sections = new ArrayList();
    public ScrollView scrollView;

    public SettingsSession(PluginsActivity activity, PluginDescriptor plugin, Dialog dialog, JSONObject savedValues,
                           LinkedHashMap settingEntries, LinkedHashMap dynamicEntries, ArrayList buttons,
                           ProgressBar progressBar, TextView statusView) {
        this.activity = activity;
        this.plugin = plugin;
        this.dialog = dialog;
        this.savedValues = savedValues;
        this.settingEntries = settingEntries;
        this.dynamicEntries = dynamicEntries;
        this.buttons = buttons;
        this.progressBar = progressBar;
        this.statusView = statusView;
    }

    public boolean isActive() {
        // All three conditions must hold: the dialog is showing, it is still the activity's
        // current dialog, and the activity is not finishing.
        return this.dialog.isShowing() && this.activity.activeDialog == this.dialog && !this.activity.isFinishing();
    }

    /**
     * Shows only the section at index and hides the rest; an index outside 0..size-1 hides every
     * section. The scroll then resets so the new section starts at its first row.
     */
    public void showSection(int index) {
        for (int i = 0; i < this.sections.size(); i++) {
            ((View) this.sections.get(i)).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        if (this.scrollView != null) {
            this.scrollView.scrollTo(0, 0);
        }
    }

    public void setLoading(boolean loading) {
        this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // While loading, every held button is disabled, so no second request can start from this
        // dialog until the current one ends.
        for (Object button : this.buttons) {
            ((View) button).setEnabled(!loading);
        }
    }

    public void showMessage(String message) {
        this.statusView.setText(message);
        // A null or empty message hides the line. save() may pass an exception message that is
        // null, and that clears the status instead of showing "null".
        this.statusView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void reload() {
        refreshDynamicSettings();
    }

    /** Asks the plugin for its status texts ({key: text}) and shows them in the status rows. */
    public void refreshDynamicSettings() {
        run("settingsStatus", null, new ErrorCallback2<Object>() {
            @Override
            public void onSuccess(Object value) {
                // Any reply that is not a JSON object is ignored. A key the reply lacks sets its
                // row to the empty string, because optString returns "" for absent keys.
                if (!(value instanceof JSONObject)) {
                    return;
                }
                for (Object o : dynamicEntries.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    ((TextView) entry.getValue()).setText(((JSONObject) value).optString((String) entry.getKey()));
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /** An action row: the plugin's "action" runs with {"key": key}; then the status rows reload. */
    public void runAction(String key) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("key", key);
        } catch (org.json.JSONException ignored) {
            // cannot fail for a string key
        }
        run("action", payload, new ErrorCallback2<Object>() {
            @Override
            public void onSuccess(Object value) {
                // After a successful action, reload() sends a second request (settingsStatus), so
                // the status rows show the plugin's state after the action.
                showMessage(activity.getString(R.string.plugins_saved));
                reload();
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void save() {
        JSONObject values = new JSONObject();
        try {
            for (Object o : this.settingEntries.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Object value = ((SettingEntry) entry.getValue()).value();
                // A row whose value() is null is left out of the stored object rather than stored
                // as null.
                if (value != null) {
                    values.put((String) entry.getKey(), value);
                }
            }
            // validateSettings rejects bad values by throwing. Any exception, including a JSON one
            // from put, shows its message, and nothing is written.
            PluginCatalog.validateSettings(this.plugin.manifest, values);
        } catch (Exception e) {
            showMessage(e.getMessage());
            return;
        }
        PluginCatalog catalog = this.activity.pluginCatalog;
        // The order matters: the store is written first, then the in-memory cache is replaced, and
        // only then is the plugin marked as changed.
        this.activity.settingsStore.write(this.plugin.pluginId, values);
        catalog.settingsCache.put(this.plugin.pluginId, values);
        catalog.markChanged(this.plugin.pluginId);
        showMessage(this.activity.getString(R.string.plugins_saved));
    }

    /** Runs a settings-side function of the plugin; errors show in the status line. */
    private void run(String function, JSONObject payload, ErrorCallback2<Object> then) {
        PluginCatalog catalog = this.activity.pluginCatalog;
        setLoading(true);
        // This overwrites activity.pendingRequest, so it always tracks only the latest request
        // sent from this dialog.
        this.activity.pendingRequest = catalog.enqueue(new PluginRequest(catalog, function, this.plugin.pluginId, payload),
                new ErrorCallback2<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        // Both outcomes are dropped once the dialog is no longer active. Loading
                        // is then left on, which is harmless because its views are gone.
                        if (isActive()) {
                            setLoading(false);
                            then.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (isActive()) {
                            setLoading(false);
                            showMessage(message);
                        }
                    }
                });
    }
}
