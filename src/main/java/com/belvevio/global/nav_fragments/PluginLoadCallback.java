/*
 * Applies the result of one plugin category page request to the ServersFragment that issued it.
 * Both callbacks first drop stale replies by checking the request id and source key, then the
 * captured tabId against the fragment's searchGeneration. On success the page is merged into the
 * category's cached channel list and its entries are indexed per channel. The number of cached
 * categories is then capped, and the next page token or a finished state is recorded. On failure
 * the cached list is kept if one exists; otherwise an offline or error screen is shown.
 */
package com.belvevio.global.nav_fragments;

import com.belvevio.global.R;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ChannelEntry2;
import unnamed.ChannelGroup;
import unnamed.ChannelPage;
import unnamed.ErrorCallback2;
import unnamed.ErrorReporter3;
import unnamed.SnackbarFactory;

/**
 * Each instance captures the request context at creation, so its fields are final and never
 * change.
 */
public final class PluginLoadCallback implements ErrorCallback2 {
    public final String categoryKey;
    public final String channelId;

    public final ServersFragment fragment;
    public final String sourceKey;
    public final int tabId;
    public final boolean refresh;
    public final int requestId;

    public PluginLoadCallback(final int requestId, final int tabId, final ServersFragment fragment, final String sourceKey, final String categoryKey, final String channelId, boolean refresh) {
        this.fragment = fragment;
        this.sourceKey = sourceKey;
        this.requestId = requestId;
        this.tabId = tabId;
        this.categoryKey = categoryKey;
        this.refresh = refresh;
        this.channelId = channelId;
    }

    @Override
    public void onError(String message) {
        String sourceKey = this.sourceKey;
        int requestId = this.requestId;
        ServersFragment fragment = this.fragment;

        if (!fragment.isCurrentSource(requestId, sourceKey)) {
            return;
        }

        // A reply whose tabId no longer equals searchGeneration belongs to an older search and
        // must not touch the loading flags.
        if (this.tabId != fragment.searchGeneration) {
            return;
        }

        fragment.categoryLoad = null;
        fragment.categoryLoading = false;
        fragment.updateProgressVisibility();

        // If the category already has cached channels, they stay on screen and only a snackbar
        // reports the failure. Otherwise the whole list area shows the offline or error state.
        if (fragment.pluginCategoryChannels.containsKey(this.categoryKey)) {
            fragment.showSnackbar(message);
            fragment.refreshPluginList();
        } else if (!ErrorReporter3.isNetworkAvailable(fragment.requireContext())) {
            fragment.showOffline(ServersFragment.StateAction.RETRY_PLUGIN);
        } else {
            fragment.showPluginError(message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ChannelPage page = (ChannelPage) result;
        ServersFragment fragment = this.fragment;
        int requestId = this.requestId;
        String sourceKey = this.sourceKey;
        if (!fragment.isCurrentSource(requestId, sourceKey)) {
            return;
        }

        if (this.tabId != fragment.searchGeneration) {
            return;
        }

        ChannelGroup currentCategory = fragment.currentCategory;
        if (currentCategory == null) {
            return;
        }

        // A page for a category that is no longer selected is ignored, and categoryLoad and
        // categoryLoading are left as they are.
        if (this.categoryKey.equals(currentCategory.id)) {
            fragment.categoryLoad = null;
            fragment.categoryLoading = false;
            boolean refresh = this.refresh;
            List previous = null;
            // On refresh, null is passed as the previous list, so the merge receives no earlier
            // entries for this category.
            if (!refresh) {
                previous = (List) fragment.pluginCategoryChannels.get(this.categoryKey);
            }

            String nextPageToken = page.next;
            ArrayList merged = ServersFragment.mergeChannels(previous, page.items, fragment.adultMode);
            // A null merge result marks the category as loaded so paging stops, and shows the
            // contract error. The cached list for the category is not updated.
            if (merged == null) {
                fragment.loadedCategories.add(this.categoryKey);
                fragment.refreshPluginList();
                SnackbarFactory.make(R.string.plugins_catalog_contract_error, fragment.anchorView()).show();
            } else {
                // Refresh clears the loaded flag, the seen-id set and the page token before they
                // are filled again below.
                if (refresh) {
                    fragment.loadedCategories.remove(this.categoryKey);
                    fragment.categoryErrors.remove(this.categoryKey);
                    fragment.pageTokens.remove(this.categoryKey);
                }

                for (ChannelEntry2 entry : (List<ChannelEntry2>) page.items) {
                    // Only entries whose adult flag matches the fragment's mode are indexed,
                    // under pluginChannelKey(sourceKey, id).
                    if (entry.adult == fragment.adultMode) {
                        fragment.pluginChannels.put(ServersFragment.pluginChannelKey(sourceKey, entry.id), entry);
                        fragment.updateFavoriteCache(sourceKey, entry);
                    }
                }

                fragment.pluginCategoryChannels.put(this.categoryKey, merged);
                // plugin-favorites is not counted. For example, favorites plus five categories
                // gives count 5, so two categories other than favorites and the current one are
                // removed, leaving 3.
                int count = fragment.pluginCategoryChannels.containsKey("plugin-favorites") ? fragment.pluginCategoryChannels.size() - 1 : fragment.pluginCategoryChannels.size();
                Iterator iterator = fragment.pluginCategoryChannels.entrySet().iterator();

                // Keep at most three cached categories besides favorites, dropping the oldest first
                while (count > 3 && iterator.hasNext()) {
                    String key = (String) ((Map.Entry) iterator.next()).getKey();
                    if (!"plugin-favorites".equals(key) && !key.equals(this.categoryKey)) {
                        iterator.remove();
                        fragment.pageTokens.remove(key);
                        fragment.categoryErrors.remove(key);
                        fragment.loadedCategories.remove(key);
                        --count;
                    }
                }

                // Rebuilt after eviction so the lookup matches the trimmed cache.
                fragment.rebuildPluginLookup();
                Set categoryErrors = (Set) fragment.categoryErrors.get(this.categoryKey);
                if (categoryErrors == null) {
                    categoryErrors = new HashSet();
                    fragment.categoryErrors.put(this.categoryKey, categoryErrors);
                }

                String channelId = this.channelId;
                // A null channelId is stored as an empty string so that the set can hold it.
                if (channelId == null) {
                    channelId = "";
                }

                // The set collects the channelId of each page applied for this category, and stops
                // paging at 200 entries or when nextPageToken is already in it. An empty token
                // means the category is complete.
                categoryErrors.add(channelId);
                if (TextUtils.isEmpty(nextPageToken)) {
                    fragment.loadedCategories.add(this.categoryKey);
                } else if (categoryErrors.size() >= 200) {
                    fragment.loadedCategories.add(this.categoryKey);
                    SnackbarFactory.make(R.string.plugins_catalog_contract_error, fragment.anchorView()).show();
                } else if (categoryErrors.contains(nextPageToken)) {
                    fragment.loadedCategories.add(this.categoryKey);
                    SnackbarFactory.make(R.string.plugins_live_error, fragment.anchorView()).show();
                } else {
                    fragment.pageTokens.put(this.categoryKey, nextPageToken);
                }

                fragment.refreshPluginList();
            }

        }
    }
}
