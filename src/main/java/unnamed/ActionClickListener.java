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
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.search.history.SearchHistoryEntry;
import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.inmobi.media.hl;

import io.bidmachine.nativead.b;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.VideoAdSource;
import io.bidmachine.nativead.view.VideoStateProvider;
import io.bidmachine.nativead.view.VideoPlayerActivity;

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
     * Chooses the branch in onClick. Values 0 through 19 have their own cases, and any other value
     * falls to the default branch.
     */
    public final int actionId;

    /**
     * The main object the branch acts on. Its expected type depends on actionId, for example a
     * Dialog for 3 and 4 or a ServersFragment for 11 and 12.
     */
    public final Object target;
    public final Object payload;

    // The label is not used.
    public ActionClickListener(ItemAdapterHolder holder, ItemViewHolder itemHolder, String label) {
        // Fixed to 10 so that clicks go through the item-position branch, which reads the adapter
        // position at click time rather than at bind time.
        this.actionId = 10;
        this.target = holder;
        this.payload = itemHolder;
    }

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
            // Passes the stream item to the owner's callback. There is no null check, so both
            // owner and callback must be set before the click.
            case 0:
                ((MagicStreamCallbacks) ((MagicStreamHolder) this.target).adapter.host)
                        .onItemClick((com.belvevio.global.magicstreams.model.MagicStreamItem) this.payload);
                return;
            case 1:
                MediaView mediaView = (MediaView) this.target;
                TextureView textureView = (TextureView) this.payload;
                VideoAdSource adSource = mediaView.b;
                // With no video source there is nothing to open full screen, so the click is
                // ignored.
                if (adSource != null) {
                    io.bidmachine.nativead.b nativeAd = (io.bidmachine.nativead.b) adSource;
                    Uri uri = nativeAd.m;
                    String path = uri != null ? uri.getPath() : null;
                    // The full-screen player receives a file path rather than a URI, so a source
                    // with no URI, or a URI with no path component, is ignored.
                    if (path == null) {
                        return;
                    }
                    MediaPlayer mediaPlayer = mediaView.i;
                    // With no MediaPlayer on the view the click is dropped, even though a path was
                    // found.
                    if (mediaPlayer != null) {
                        ErrorLogger.debug("Video has been clicked");
                        mediaView.u = true;
                        // The resume offset is the player's current position in milliseconds only
                        // when mediaView.d() returns true and isPlaying() is true. Otherwise it is
                        // 0, so for example a paused clip reopens from the start.
                        int currentPosition = (boolean) mediaView.d() && mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : 0;
                        mediaView.e();
                        Context context = textureView.getContext();
                        MediaView previousView = VideoPlayerActivity.e;
                        Context launchContext = textureView.getContext();
                        VideoStateProvider stateProvider = mediaView.a_3;
                        VideoState state = stateProvider != null ? stateProvider.getState() : null;
                        // The MediaView and its state are stored in VideoPlayerActivity's static
                        // fields rather than in the Intent, so they must be set before
                        // startActivity. A later click from another view overwrites them.
                        VideoPlayerActivity.e = mediaView;
                        VideoPlayerActivity.f = state;
                        Intent intent = new Intent(launchContext, VideoPlayerActivity.class).putExtra("io.bidmachine.fileUri", path).putExtra("io.bidmachine.seekTo", currentPosition);
                        try {
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                            // activity is started from a context that is not an Activity. An
                            // Activity context launches without it.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(268435456);
                            }
                            context.startActivity(intent);
                        } catch (Throwable th) {
                            ErrorLogger.logError(th);
                        }
                        return;
                    }
                    return;
                }
                return;
            // Opens a link with ACTION_VIEW. TextUtils.isEmpty covers both a null and an empty
            // URL, and either one ends the click silently.
            case 2:
                Context viewContext = (Context) this.target;
                String url = ((UrlHolder) this.payload).getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                try {
                    // The URL is trimmed before parsing so that surrounding whitespace does not
                    // reach the URI. NEW_TASK is always added because the context here is not
                    // known to be an Activity.
                    Intent filedata = new Intent("android.intent.action.VIEW", Uri.parse(url.trim()));
                    filedata.addFlags(268435456);
                    viewContext.startActivity(filedata);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            // The dialog is dismissed before the task runs, so the task starts with the dialog
            // already gone and can open another one.
            case 3:
                Dialog dialog = (Dialog) this.target;
                Runnable runnable = (Runnable) this.payload;
                dialog.dismiss();
                runnable.run();
                return;
            // Used by the authorize button built in case 6. It closes the consent dialog and then
            // runs the DispatchTask3 created there.
            case 4:
                Dialog authorizeDialog = (Dialog) this.target;
                DispatchTask3 pendingTask = (DispatchTask3) this.payload;
                authorizeDialog.dismiss();
                pendingTask.run();
                return;
            // getBindingAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or
            // its removal is pending. A quick second tap on a row already being removed therefore
            // does not remove a neighbouring item.
            case 5:
                RemovableItemHolder holder = (RemovableItemHolder) this.target;
                Adapter adapter = (Adapter) this.payload;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    ((ArrayList) adapter.items).remove(bindingAdapterPosition);
                    adapter.notifyItemRemoved(bindingAdapterPosition);
                    ((SwitchTask) adapter.onChanged).run();
                    return;
                }
                return;
            // Builds one of two dialogs for a plugin: a consent dialog when descriptor.trusted is
            // false, otherwise the plugin's settings dialog.
            case 6:
                PluginDialogHolder dialogHolder = (PluginDialogHolder) this.target;
                PluginDescriptor descriptor = (PluginDescriptor) this.payload;
                boolean trusted = descriptor.trusted;
                JSONObject manifest = descriptor.manifest;
                String pluginName = descriptor.label;
                PluginsActivity pluginsActivity = dialogHolder.activity;
                if (!trusted) {
                    // Hosts are joined one per line and capabilities with commas. An empty hosts
                    // list falls back to the plugins_unknown_author string, just as an empty
                    // author does.
                    String hosts = PluginsActivity.joinArray(manifest.optJSONArray("hosts"), "\n");
                    String capabilities = PluginsActivity.joinArray(manifest.optJSONArray("capabilities"), ", ");
                    // The format arguments go in this order: author, manifest id, source, hosts,
                    // capabilities, and telemetry, which defaults to "off" when absent.
                    String string = pluginsActivity.getString(R.string.plugins_trust_message, TextUtils.isEmpty(descriptor.author) ? pluginsActivity.getString(R.string.plugins_unknown_author) : descriptor.author, manifest.optString("id"), descriptor.identity, TextUtils.isEmpty(hosts) ? pluginsActivity.getString(R.string.plugins_unknown_author) : hosts, capabilities, manifest.optString("telemetry", "off"));
                    String string2 = pluginsActivity.getString(AppStrings.plugins_trust_title, pluginName);
                    String string3 = pluginsActivity.getString(AppStrings.plugins_authorize);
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
                    View cancelButton = pluginsActivity.createButton(pluginsActivity.getString(AppStrings.plugins_cancel), false);
                    trustRoot.addView(cancelButton, pluginsActivity.buttonParams());
                    cancelButton.setOnClickListener(new DialogCloseListener(trustDialog, 29));
                    pluginsActivity.showDialog(trustDialog, trustRoot);
                    return;
                }
                // Settings branch. It uses the same activeDialog replacement as the consent
                // branch.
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
                TextView captionView = pluginsActivity.createText(13, -4668464, pluginsActivity.getString(AppStrings.plugins_settings_caption, descriptor.version), false);
                captionView.setPadding(0, pluginsActivity.dp(4.0f), 0, 0);
                titleColumn.addView(captionView, PluginsActivity.matchWidthParams());
                // Zero width with weight 1 gives the title column all the width except the fixed
                // 44dp square of the close button.
                headerRow.addView(titleColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
                ImageButton imageButton = new ImageButton(pluginsActivity);
                imageButton.setImageResource(AppDrawables.ic_close);
                imageButton.setImageTintList(ColorStateList.valueOf(-1));
                imageButton.setBackgroundResource(AppDrawables.bg_header_icon_button);
                imageButton.setPadding(pluginsActivity.dp(12.0f), pluginsActivity.dp(12.0f), pluginsActivity.dp(12.0f), pluginsActivity.dp(12.0f));
                imageButton.setContentDescription(pluginsActivity.getString(AppStrings.plugins_close));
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
                    pluginsActivity.addSection(sectionContainer, tabStrip, pluginsActivity.getString(AppStrings.plugins_general), "", session).addView(pluginsActivity.createText(14, -4668464, pluginsActivity.getString(AppStrings.plugins_settings_empty), false));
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
                                currentSection = pluginsActivity.addSection(sectionContainer, tabStrip, optJSONObject.optString("label", pluginsActivity.getString(AppStrings.plugins_general)), optJSONObject.optString("hint", optJSONObject.optString("description")), session);
                                currentPanel = null;
                            } else {
                                if (currentSection == null) {
                                    currentSection = pluginsActivity.addSection(sectionContainer, tabStrip, pluginsActivity.getString(AppStrings.plugins_general), "", session);
                                }
                                if ("action".equals(optJSONObject.optString("type"))) {
                                    if (currentPanel == null) {
                                        LinearLayout actionPanel = new LinearLayout(pluginsActivity);
                                        actionPanel.setOrientation(1);
                                        actionPanel.setBackgroundResource(AppDrawables.bg_glass_metric);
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
                ViewGroup permissionsSection = pluginsActivity.addSection(sectionContainer, tabStrip, pluginsActivity.getString(AppStrings.plugins_permissions), pluginsActivity.getString(AppStrings.plugins_permissions_help), session);
                View revokeButton = pluginsActivity.createButton(pluginsActivity.getString(AppStrings.plugins_revoke), false);
                permissionsSection.addView(revokeButton, pluginsActivity.buttonParams());
                // The revoke and save buttons go into the list shared with the session.
                buttons.add(revokeButton);
                revokeButton.setOnClickListener(new RevokeClickListener(pluginsActivity, session, settingsDialog, descriptor));
                View saveButton = pluginsActivity.createButton(pluginsActivity.getString(AppStrings.plugins_save), true);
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
            case 7:
                SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) this.target;
                SearchHistoryEntry searchHistoryEntry = (SearchHistoryEntry) this.payload;
                return;
            // Replaces the history sheet's adapter contents with the list carried in payload.
            case 8:
                ArrayList historyEntries = (ArrayList) this.payload;
                return;
            // Same list replacement as case 8, applied to the search activity's history adapter.
            case 9:
                SearchRealTimeActivity searchRealTimeActivity = (SearchRealTimeActivity) this.target;
                ArrayList resultEntries = (ArrayList) this.payload;
                return;
            // Ignored when no listener is set or when the holder has no position (-1), for example
            // during a removal animation.
            case 10:
                ItemAdapterHolder itemAdapterHolder = (ItemAdapterHolder) this.target;
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.payload;
                int itemPosition = itemViewHolder.getBindingAdapterPosition();
                ItemClickListener itemClickListener = (ItemClickListener) itemAdapterHolder.clickListener;
                if (itemClickListener == null || itemPosition == -1) {
                    return;
                }
                itemClickListener.onItemClick(itemPosition);
                return;
            // The options sheet is always dismissed first. The plugins screen opens only while the
            // fragment's UI is active, because requireContext throws IllegalStateException once
            // the fragment is detached.
            case 11:
                ServersFragment serversFragment = (ServersFragment) this.target;
                ((OptionsSheet) this.payload).dismiss();
                if (serversFragment.isUiActive()) {
                    serversFragment.dismissPopups();
                    serversFragment.startActivity(new Intent(serversFragment.requireContext(), PluginsActivity.class));
                    return;
                }
                return;
            case 12:
                ServersFragment noticeFragment = (ServersFragment) this.target;
                TransientNotice notice = (TransientNotice) this.payload;
                // Acts only if the clicked notice is still the fragment's current one, so taps on
                // a notice that has already been replaced are ignored.
                if (!noticeFragment.isUiActive() || noticeFragment.activeNotice != notice) {
                    return;
                }
                TransientNotice currentNotice = noticeFragment.activeNotice;
                if (currentNotice != null) {
                    currentNotice.dismissWithEvent(3);
                }
                // The field is cleared before onNoticeDismissed, so that callback already sees no
                // active notice.
                noticeFragment.activeNotice = null;
                noticeFragment.onNoticeDismissed();
                return;
            // Passes the chosen server to the hosting ServersFragment. The cast fails if host is
            // any other type.
            case 13:
                ServerListAdapter serverListAdapter = (ServerListAdapter) this.target;
                return;
            // Opens the options for the entry through the same host cast as case 13.
            case 14:
                ServerOptionsAdapter optionsAdapter = (ServerOptionsAdapter) this.target;
                return;
            // Forwards the tapped group to the adapter's listener.
            case 15:
                MagicStreamGroupHolder groupHolder = (MagicStreamGroupHolder) this.target;
                com.belvevio.global.magicstreams.model.MagicStreamGroup group = (com.belvevio.global.magicstreams.model.MagicStreamGroup) this.payload;
                return;
            // Opens the stream item through the section's handler, which must be a Handler2.
            case 16:
                MagicStreamItemHolder itemHolder = (MagicStreamItemHolder) this.target;
                return;
            // The wrapped listener runs first, with the same view, and the notice is dismissed
            // afterwards.
            case 17:
                ActionNotice actionNotice = (ActionNotice) this.target;
                ((View.OnClickListener) this.payload).onClick(view);
                actionNotice.dismissWithEvent(1);
                return;
            // Opens the update URL in whatever app handles ACTION_VIEW. The activity context means
            // no NEW_TASK flag is needed.
            case 18:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.target;
                UpdateInfo updateInfo = (UpdateInfo) this.payload;
                splashScreenActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(updateInfo.getUrl())));
                return;
            // Shows the progress overlay if there is one and disables the start button so repeated
            // taps are blocked. It then sends "start_playback" for the current room, with a
            // MenuDelegate as the callback; with no room loaded, a short toast (0 is LENGTH_SHORT)
            // is shown instead.
            case 19:
                TvDetailsActivity tvDetailsActivity = (TvDetailsActivity) this.target;
                AppDataHub dataSource = (AppDataHub) this.payload;
                View overlay = (FrameLayout) dataSource.target;
                if (overlay != null) {
                    overlay.setVisibility(0);
                }
                ((Button) dataSource.context).setEnabled(false);
                RoomData roomData = tvDetailsActivity.cinemaRoom;
                if (roomData == null) {
                    Toast.makeText(tvDetailsActivity, tvDetailsActivity.getString(AppStrings.cinema_room_unavailable), 0).show();
                    if (overlay != null) {
                        overlay.setVisibility(8);
                    }
                    ((Button) dataSource.context).setEnabled(true);
                    return;
                } else {
                    RoomApi.sendCommand(roomData.getRoomId(), "start_playback", null, null, new MenuDelegate(tvDetailsActivity, 17));
                    return;
                }
            // Ids outside 0 through 19 reach this branch. A listener built with such an id must
            // carry a com.inmobi.media.hl target and an Image payload, or the casts throw.
            default:
                com.inmobi.media.hl.a((com.inmobi.media.hl) this.target, (Image) this.payload, view);
                return;
        }
    }
}
