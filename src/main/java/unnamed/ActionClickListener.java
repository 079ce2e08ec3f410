/*
 * Dispatches a View click to one of twenty behaviours chosen by an integer action id, using two
 * untyped slots, target and payload, which each case casts to the types it expects. A caller picks
 * the id and supplies the matching pair of objects, and a wrong pairing shows up only at click
 * time as a ClassCastException. The branches range from passing item clicks on to adapters and
 * fragments, to launching activities and dismissing a dialog before running a task. The largest
 * branch builds the whole plugin consent or settings dialog and wires some of its buttons back
 * through new instances of this class.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.PluginsActivity;
import com.belvevio.global.R;
import com.belvevio.global.SearchRealTimeActivity;
import com.belvevio.global.SplashScreenActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.search.history.SearchHistoryEntry;


import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All three fields are final, so an instance never changes after construction and the same
 * instance can be attached to several views.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 (a MagicStreams card), 3, 4 and 6 (the plugins screen) are
     * the kinds the program creates; any other value does nothing.
     */
    public final int actionId;

    /**
     * The main object the branch acts on. Its expected type depends on actionId, for example a
     * Dialog for 3 and 4 or a ServersFragment for 11 and 12.
     */
    public final Object target;
    public final Object payload;

    /**
     * Nothing checks here that target and payload fit actionId. Nulls are accepted and only fail
     * when the chosen branch dereferences them.
     */
    public ActionClickListener(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // A MagicStreams card (MixedContentAdapter mode 1): the item goes to the adapter's
            // callbacks.
            case 0:
                ((MagicStreamCallbacks) ((MagicStreamHolder) this.target).adapter.host)
                        .onItemClick((com.belvevio.global.magicstreams.model.MagicStreamItem) this.payload);
                return;
            // The dialog is dismissed before the task runs, so the task starts with the dialog
            // already gone and can open another one.
            case 3:
                Dialog dialog = (Dialog) this.target;
                Runnable runnable = (Runnable) this.payload;
                int closeMarker = PluginsActivity.initMarker;
                dialog.dismiss();
                runnable.run();
                return;
            // Used by the authorize button built in case 6. It closes the consent dialog and then
            // runs the DispatchTask3 created there.
            case 4:
                Dialog authorizeDialog = (Dialog) this.target;
                DispatchTask3 pendingTask = (DispatchTask3) this.payload;
                int authorizeMarker = PluginsActivity.initMarker;
                authorizeDialog.dismiss();
                pendingTask.run();
                return;
            // Builds one of two dialogs for a plugin: a consent dialog when descriptor.trusted is
            // false, otherwise the plugin's settings dialog.
            case 6:
                PluginDialogHolder dialogHolder = (PluginDialogHolder) this.target;
                PluginDescriptor descriptor = (PluginDescriptor) this.payload;
                boolean trusted = descriptor.available;
                JSONObject manifest = descriptor.manifest;
                String pluginName = descriptor.label;
                PluginsActivity pluginsActivity = dialogHolder.activity;
                if (!trusted) {
                    int untrustedMarker = PluginsActivity.initMarker;
                    // Hosts are joined one per line and capabilities with commas. An empty hosts
                    // list falls back to the plugins_unknown_author string, just as an empty
                    // author does.
                    String hosts = PluginsActivity.joinArray(manifest.optJSONArray("hosts"), "\n");
                    String capabilities = PluginsActivity.joinArray(manifest.optJSONArray("capabilities"), ", ");
                    // The format arguments go in this order: author, manifest id, source, hosts,
                    // capabilities, and telemetry, which defaults to "off" when absent.
                    String string = pluginsActivity.getString(R.string.plugins_trust_message, TextUtils.isEmpty(descriptor.author) ? pluginsActivity.getString(R.string.plugins_unknown_author) : descriptor.author, manifest.optString("id"), descriptor.identity, TextUtils.isEmpty(hosts) ? pluginsActivity.getString(R.string.plugins_unknown_author) : hosts, capabilities, manifest.optString("telemetry", "off"));
                    String string2 = pluginsActivity.getString(R.string.plugins_trust_title, pluginName);
                    String string3 = pluginsActivity.getString(R.string.plugins_authorize);
                    // Authorizing is deferred into this task. It runs only from the authorize
                    // button below, through case 4, after the dialog has been dismissed.
                    DispatchTask3 authorizeTask = new DispatchTask3(2, pluginsActivity, descriptor);
                    // Only one plugin dialog is tracked in activeDialog, so any earlier one is
                    // dismissed before the new dialog takes its place.
                    Dialog previousDialog = pluginsActivity.activeDialog;
                    if (previousDialog != null) {
                        previousDialog.dismiss();
                    }
                    Dialog trustDialog = new Dialog(pluginsActivity);
                    // Feature 1 is FEATURE_NO_TITLE. It must be requested before any content is
                    // set, which showDialog does later.
                    trustDialog.requestWindowFeature(1);
                    pluginsActivity.activeDialog = trustDialog;
                    trustDialog.setOnDismissListener(new DismissCallback(3, pluginsActivity, trustDialog));
                    LinearLayout trustRoot = pluginsActivity.createDialogRoot();
                    trustRoot.addView(pluginsActivity.createText(21, -1, string2, true), PluginsActivity.matchWidthParams());
                    ScrollView messageScroll = new ScrollView(pluginsActivity);
                    TextView messageView = pluginsActivity.createText(13, -4668464, string, false);
                    messageView.setPadding(0, pluginsActivity.dp(18.0f), 0, pluginsActivity.dp(18.0f));
                    messageScroll.addView(messageView);
                    // A height of 0 with weight 1 lets the scrolling message take only the space
                    // left over, so a long message scrolls while the buttons stay visible.
                    trustRoot.addView(messageScroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    View authorizeButton = pluginsActivity.createButton(string3, true);
                    trustRoot.addView(authorizeButton, pluginsActivity.buttonParams());
                    authorizeButton.setOnClickListener(new ActionClickListener(4, trustDialog, authorizeTask));
                    View cancelButton = pluginsActivity.createButton(pluginsActivity.getString(R.string.plugins_cancel), false);
                    trustRoot.addView(cancelButton, pluginsActivity.buttonParams());
                    cancelButton.setOnClickListener(new DialogCloseListener(trustDialog, 29));
                    pluginsActivity.showDialog(trustDialog, trustRoot);
                    return;
                }
                // Settings branch. It uses the same activeDialog replacement as the consent
                // branch.
                int trustedMarker = PluginsActivity.initMarker;
                Dialog openDialog = pluginsActivity.activeDialog;
                if (openDialog != null) {
                    openDialog.dismiss();
                }
                Dialog settingsDialog = new Dialog(pluginsActivity);
                settingsDialog.requestWindowFeature(1);
                pluginsActivity.activeDialog = settingsDialog;
                settingsDialog.setOnDismissListener(new DismissCallback(3, pluginsActivity, settingsDialog));
                LinearLayout settingsRoot = pluginsActivity.createDialogRoot();
                LinearLayout headerRow = new LinearLayout(pluginsActivity);
                // Gravity 16 is CENTER_VERTICAL, which centres the title column and the close
                // button on the same line.
                headerRow.setGravity(16);
                LinearLayout titleColumn = new LinearLayout(pluginsActivity);
                titleColumn.setOrientation(1);
                titleColumn.addView(pluginsActivity.createText(22, -1, pluginName, true), PluginsActivity.matchWidthParams());
                TextView captionView = pluginsActivity.createText(13, -4668464, pluginsActivity.getString(R.string.plugins_settings_caption, descriptor.version), false);
                captionView.setPadding(0, pluginsActivity.dp(4.0f), 0, 0);
                titleColumn.addView(captionView, PluginsActivity.matchWidthParams());
                // Zero width with weight 1 gives the title column all the width except the fixed
                // 44dp square of the close button.
                headerRow.addView(titleColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
                ImageButton imageButton = new ImageButton(pluginsActivity);
                imageButton.setImageResource(R.drawable.ic_close);
                imageButton.setImageTintList(ColorStateList.valueOf(-1));
                imageButton.setBackgroundResource(R.drawable.bg_header_icon_button);
                imageButton.setPadding(pluginsActivity.dp(12.0f), pluginsActivity.dp(12.0f), pluginsActivity.dp(12.0f), pluginsActivity.dp(12.0f));
                imageButton.setContentDescription(pluginsActivity.getString(R.string.plugins_close));
                imageButton.setOnClickListener(new DialogCloseListener(settingsDialog, 2));
                headerRow.addView(imageButton, new LinearLayout.LayoutParams(pluginsActivity.dp(44.0f), pluginsActivity.dp(44.0f)));
                settingsRoot.addView(headerRow, PluginsActivity.matchWidthParams());
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(pluginsActivity);
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                // Mode 2 is OVER_SCROLL_NEVER. The tab strip below wraps its content, so it can
                // grow wider than the dialog and be scrolled sideways.
                horizontalScrollView.setOverScrollMode(2);
                LinearLayout tabStrip = new LinearLayout(pluginsActivity);
                tabStrip.setPadding(0, pluginsActivity.dp(16.0f), 0, pluginsActivity.dp(12.0f));
                horizontalScrollView.addView(tabStrip, new ViewGroup.LayoutParams(-2, -2));
                settingsRoot.addView(horizontalScrollView, PluginsActivity.matchWidthParams());
                ScrollView settingsScroll = new ScrollView(pluginsActivity);
                settingsScroll.setClipToPadding(false);
                settingsScroll.setFillViewport(false);
                LinearLayout sectionContainer = new LinearLayout(pluginsActivity);
                sectionContainer.setOrientation(1);
                sectionContainer.setPadding(0, pluginsActivity.dp(4.0f), 0, pluginsActivity.dp(16.0f));
                settingsScroll.addView(sectionContainer);
                settingsRoot.addView(settingsScroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                // The horizontal bar starts as GONE (8) and indeterminate. It is handed to the
                // session, together with the status text below.
                ProgressBar progressBar = new ProgressBar(pluginsActivity, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(-2511290));
                progressBar.setVisibility(8);
                settingsRoot.addView(progressBar, new LinearLayout.LayoutParams(-1, pluginsActivity.dp(3.0f)));
                TextView statusView = pluginsActivity.createText(12, -1917853, "", false);
                statusView.setPadding(0, pluginsActivity.dp(8.0f), 0, pluginsActivity.dp(8.0f));
                statusView.setVisibility(8);
                // Region 1 is POLITE, so accessibility services announce changes to the status
                // text without interrupting.
                statusView.setAccessibilityLiveRegion(1);
                settingsRoot.addView(statusView, PluginsActivity.matchWidthParams());
                // Saved values are loaded by the plugin's id before any row is built, so the
                // session holds them while the rows are created.
                JSONObject savedValues = pluginsActivity.settingsStore.load(descriptor.pluginId);
                JSONArray optJSONArray = manifest.optJSONArray("settings");
                // These two maps and the button list are handed to the session empty.
                // settingEntries is read back after each row is added, and all three are checked
                // once the loop ends.
                LinkedHashMap settingEntries = new LinkedHashMap();
                LinkedHashMap dynamicEntries = new LinkedHashMap();
                ArrayList buttons = new ArrayList();
                SettingsSession session = new SettingsSession(pluginsActivity, descriptor, settingsDialog, savedValues, settingEntries, dynamicEntries, buttons, progressBar, statusView);
                // Set after construction because the scroll view is not among the constructor
                // arguments.
                session.scrollView = settingsScroll;
                // A manifest with no settings array, or an empty one, gets a single General
                // section holding the empty-settings text.
                if (optJSONArray == null || optJSONArray.length() == 0) {
                    pluginsActivity.addSection(sectionContainer, tabStrip, pluginsActivity.getString(R.string.plugins_general), "", session).addView(pluginsActivity.createText(14, -4668464, pluginsActivity.getString(R.string.plugins_settings_empty), false));
                } else {
                    LinearLayout currentSection = null;
                    LinearLayout currentPanel = null;
                    // Items of type "section" start a new tab and close any open action panel. Any
                    // other item first creates a General section if none exists yet. Consecutive
                    // "action" items share one panel, with 1dp dividers between them, and any
                    // other item closes the panel. Example: [action, action, toggle, action] gives
                    // one panel with two actions and one divider, then the toggle row, then a new
                    // panel holding one action. Array elements that are not objects are skipped.
                    for (int index = 0; index < optJSONArray.length(); index++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(index);
                        if (optJSONObject != null) {
                            if ("section".equals(optJSONObject.optString("type"))) {
                                // The label defaults to the General string, and the hint falls
                                // back to "description" when "hint" is missing.
                                currentSection = pluginsActivity.addSection(sectionContainer, tabStrip, optJSONObject.optString("label", pluginsActivity.getString(R.string.plugins_general)), optJSONObject.optString("hint", optJSONObject.optString("description")), session);
                                currentPanel = null;
                            } else {
                                if (currentSection == null) {
                                    currentSection = pluginsActivity.addSection(sectionContainer, tabStrip, pluginsActivity.getString(R.string.plugins_general), "", session);
                                }
                                if ("action".equals(optJSONObject.optString("type"))) {
                                    if (currentPanel == null) {
                                        LinearLayout actionPanel = new LinearLayout(pluginsActivity);
                                        actionPanel.setOrientation(1);
                                        actionPanel.setBackgroundResource(R.drawable.bg_glass_metric);
                                        actionPanel.setPadding(0, pluginsActivity.dp(4.0f), 0, pluginsActivity.dp(4.0f));
                                        LinearLayout.LayoutParams panelParams = PluginsActivity.matchWidthParams();
                                        panelParams.topMargin = pluginsActivity.dp(14.0f);
                                        panelParams.bottomMargin = pluginsActivity.dp(8.0f);
                                        currentSection.addView(actionPanel, panelParams);
                                        currentPanel = actionPanel;
                                    } else {
                                        View divider = new View(pluginsActivity);
                                        divider.setBackgroundColor(452984831);
                                        // A 1dp line inset by 16dp on each side, inserted only
                                        // between actions, never before the first.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, pluginsActivity.dp(1.0f));
                                        layoutParams.setMarginStart(pluginsActivity.dp(16.0f));
                                        layoutParams.setMarginEnd(pluginsActivity.dp(16.0f));
                                        currentPanel.addView(divider, layoutParams);
                                    }
                                    pluginsActivity.addSettingRow(currentPanel, optJSONObject, session);
                                } else {
                                    pluginsActivity.addSettingRow(currentSection, optJSONObject, session);
                                    currentPanel = null;
                                }
                                // Once a row is added, its entry, found by the item's "key", is
                                // tagged with the section it landed in. Items whose key maps to no
                                // entry are left as they are.
                                SettingEntry entry = (SettingEntry) settingEntries.get(optJSONObject.optString("key"));
                                if (entry != null) {
                                    entry.section = currentSection;
                                }
                            }
                        }
                    }
                }
                // The permissions tab is always added after every manifest section, so it is the
                // last tab. If every settings element was skipped, it is also tab 0.
                ViewGroup permissionsSection = pluginsActivity.addSection(sectionContainer, tabStrip, pluginsActivity.getString(R.string.plugins_permissions), pluginsActivity.getString(R.string.plugins_permissions_help), session);
                View revokeButton = pluginsActivity.createButton(pluginsActivity.getString(R.string.plugins_revoke), false);
                permissionsSection.addView(revokeButton, pluginsActivity.buttonParams());
                // The revoke and save buttons go into the list shared with the session.
                buttons.add(revokeButton);
                revokeButton.setOnClickListener(new RevokeClickListener(pluginsActivity, session, settingsDialog, descriptor));
                View saveButton = pluginsActivity.createButton(pluginsActivity.getString(R.string.plugins_save), true);
                settingsRoot.addView(saveButton, pluginsActivity.buttonParams());
                buttons.add(saveButton);
                saveButton.setOnClickListener(new SettingsClickListener(session, 12));
                // Save is hidden (8 is GONE) when no row registered a setting entry, and shown (0)
                // otherwise.
                saveButton.setVisibility(settingEntries.isEmpty() ? 8 : 0);
                // The first tab is selected before the dialog is shown, so the dialog opens with
                // exactly one section visible.
                session.showSection(0);
                pluginsActivity.showDialog(settingsDialog, settingsRoot);
                // Dynamic settings are refreshed only if some exist, and only after the dialog is
                // already showing.
                if (dynamicEntries.isEmpty()) {
                    return;
                }
                session.refreshDynamicSettings();
                return;
        }
    }
}
