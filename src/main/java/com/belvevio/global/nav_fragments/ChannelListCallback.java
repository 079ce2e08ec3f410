/*
 * Handles the reply to loading a plugin source's category list. Stale replies are dropped through
 * isCurrentSource. A failure is retried once after a delay, then may fall back to another source
 * before showing an error. A success builds the category groups, chooses the current category and
 * submits them to the adapter. It then starts loading channels and the first category page, and
 * restores or reruns the search query.
 */
package com.belvevio.global.nav_fragments;

import com.belvevio.global.R;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ChannelEntry2;
import unnamed.ChannelGroup;
import unnamed.Dispatcher2;
import unnamed.ErrorCallback2;
import unnamed.ErrorReporter3;
import unnamed.FragmentRunnable;
import unnamed.PluginCategory;
import unnamed.PluginDescriptor;

/*
 *   onError   - handles failures while the category list of a plugin source loads.
 *   onSuccess - stores and displays the categories of the selected source and starts the next loading step.
 */
public final class ChannelListCallback implements ErrorCallback2 {

    public final ServersFragment fragment;
    public final String sourceKey;
    public final int requestId;

    public ChannelListCallback(final ServersFragment fragment, final String sourceKey, final int requestId) {
        this.fragment = fragment;
        this.sourceKey = sourceKey;
        this.requestId = requestId;
    }

    @Override
    public void onError(String s) {
        final ServersFragment fragment = this.fragment;
        Handler handler = fragment.mainHandler;
        final int requestId = this.requestId;
        final String sourceKey = this.sourceKey;
        if (!fragment.isCurrentSource(requestId, sourceKey)) {
            return;
        }
        // Cleared before the offline check, so a later retry can start a new load.
        fragment.channelLoad = null;
        if (!ErrorReporter3.isNetworkAvailable(fragment.requireContext())) {
            fragment.showOffline(ServersFragment.StateAction.RETRY_PLUGIN);
            return;
        }
        // The first failure is retried once after a short delay
        if (!fragment.iptvRetry) {
            fragment.iptvRetry = true;
            // Any pending load runnable is cancelled first so that only one delayed retry is
            // queued. iptvRetry stays true, so the next failure goes on to the steps below.
            final FragmentRunnable loadRunnable = fragment.loadRunnable;
            if (loadRunnable != null) {
                handler.removeCallbacks(loadRunnable);
                fragment.loadRunnable = null;
            }
            fragment.loadRunnable = new FragmentRunnable(fragment, sourceKey, 0);
            handler.postDelayed(fragment.loadRunnable, 2000L);
            return;
        }
        if (TextUtils.isEmpty(s)) {
            s = fragment.getString(R.string.plugins_live_error);
        }
        // In mobile mode no source fallback is tried, and the error is shown at once.
        if (fragment.mobile) {
            fragment.showPluginError(s);
            return;
        }
        final Dispatcher2 sourcesState = fragment.sourcesState;
        if (!fragment.restricted && sourcesState != null
                && sourcesState.resolveFallbackMode(sourceKey, sourceKey.equals(fragment.favoritesSourceId) || sourceKey.equals(fragment.pendingSourceId)) != null) {
            final PluginDescriptor source = fragment.findSource(sourceKey);
            // Built from the source id, its version and the repository state token, and set before
            // applySelectedSource so that this source is hidden when the selection is applied
            // again.
            fragment.hiddenSourceKey = source.pluginId + ":" + source.version + ":" + fragment.pluginRepository.touchStamp(sourceKey);
            fragment.showMessage(fragment.getString(R.string.live_tv_source_fallback, source.label));
            fragment.applySelectedSource();
            return;
        }
        fragment.showSourceError(s);
    }

    @Override
    public void onSuccess(Object result) {
        final List list = (List) result;
        final ServersFragment fragment = this.fragment;
        int requestId = this.requestId;
        String sourceKey = this.sourceKey;
        if (!fragment.isCurrentSource(requestId, sourceKey)) {
            return;
        }
        LinkedHashMap pluginCategories = fragment.pluginCategories;
        fragment.channelLoad = null;
        fragment.errorShown = false;
        ArrayList list2 = new ArrayList();

        for (PluginCategory pluginCategory : (List<PluginCategory>) list) {
            // Keys get the plugin-category: prefix and are written into the fragment's shared map.
            // Entries from earlier calls stay unless the same key is written again.
            pluginCategories.put("plugin-category:".concat(pluginCategory.id), pluginCategory);
        }
        // The favorites group is added first, and only when stageView exists and the fragment is
        // not restricted.
        if (fragment.stageView != null && !fragment.restricted) {
            list2.add(new ChannelGroup("plugin-favorites", fragment.getString(R.string.live_tv_favorite_section), Collections.emptyList()));
        }
        for (Map.Entry entry : (Set<Map.Entry>) pluginCategories.entrySet()) {
            list2.add(new ChannelGroup((String) entry.getKey(), ((PluginCategory) entry.getValue()).title, Collections.emptyList()));
        }
        fragment.channels = list2;
        fragment.currentCategory = fragment.findCategory(fragment.restoredCategoryId);
        ChannelEntry2 savedChannel = null;
        // The saved channel is consulted only before categories were first loaded and while no
        // channel is current. Its category is then used if restoredCategoryId matched nothing.
        if (!fragment.categoriesLoaded && fragment.currentChannel == null) {
            savedChannel = fragment.loadSavedPluginChannel();
        }
        ChannelGroup channelGroup = fragment.currentCategory;
        if (channelGroup == null && savedChannel != null) {
            channelGroup = fragment.findCategory("plugin-category:" + savedChannel.categoryId);
            fragment.currentCategory = channelGroup;
        }
        if (channelGroup == null) {
            // Select the first category that is not the favorites section
            for (Object item : list2) {
                ChannelGroup candidate = (ChannelGroup) item;
                if (!"plugin-favorites".equals(candidate.id)) {
                    fragment.currentCategory = candidate;
                    break;
                }
            }
        }
        // Reached when every group is favorites. If there are no groups at all, a placeholder
        // plugin-source group is used instead, so currentCategory is never null past this point.
        if (fragment.currentCategory == null && !list2.isEmpty()) {
            fragment.currentCategory = (ChannelGroup) list2.get(0);
        }
        ChannelGroup currentCategory = fragment.currentCategory;
        if (currentCategory == null) {
            currentCategory = new ChannelGroup("plugin-source", fragment.getString(R.string.live_tv_native_channels), Collections.emptyList());
            fragment.currentCategory = currentCategory;
        }
        // Cleared so the restored category applies only to this first load.
        fragment.restoredCategoryId = null;
        fragment.categoryAdapter.submit(currentCategory.id, fragment.channels);
        if (fragment.mobile && !fragment.deferChannels && !fragment.restricted) {
            // 0 and 8 are View.VISIBLE and View.GONE: the category picker is shown only when there
            // is more than one group.
            fragment.requireView().findViewById(R.id.live_tv_mobile_category_container).setVisibility(fragment.channels.size() > 1 ? 0 : 8);
        }
        if (!fragment.deferChannels) {
            fragment.loadPluginChannels(requestId, sourceKey);
        }
        // With no groups at all, an empty-category state replaces the page load.
        if (!list2.isEmpty()) {
            fragment.loadPluginCategoryPage(false);
        }
        else {
            fragment.showState(R.string.live_tv_native_channels, R.string.live_tv_native_category_empty, false, false);
            fragment.updateParentChrome(false);
        }
        String query = "";
        // A restored query is written back into the search field and then cleared. Only when no
        // query is restored does existing non-empty text rerun searchPlugin.
        if (!TextUtils.isEmpty(fragment.restoredQuery)) {
            final String restoredQuery = fragment.restoredQuery;
            fragment.restoredQuery = "";
            fragment.searchEditText.setText(restoredQuery);
            fragment.searchEditText.setSelection(restoredQuery.length());
        }
        else {
            if (fragment.searchEditText.getText() != null) {
                query = fragment.searchEditText.getText().toString().trim();
            }
            if (!query.isEmpty()) {
                fragment.searchPlugin(query);
            }
        }
        fragment.openStageChannel();
    }
}
