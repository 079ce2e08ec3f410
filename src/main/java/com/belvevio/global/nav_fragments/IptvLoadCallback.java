/*
 * Applies the outcome of an IPTV playlist load to ServersFragment. Both handlers act only while
 * the fragment is ready, its sourceGeneration still equals the captured generation, and IPTV can
 * play. They then clear iptvLoad. Errors either fall back to another source or are turned into a
 * user message, and results replace the cached playlist and catalog.
 */
package com.belvevio.global.nav_fragments;

import com.belvevio.global.R;
import android.content.Context;

import com.belvevio.global.livetv.iptv.IptvException;

import unnamed.ChannelPlaylist;
import unnamed.Dispatcher2;
import unnamed.IptvLoadListener;

/*
 * This is the callback for IPTV playlist load results.
 *
 *  Responsibilities:
 *      - Protect against stale callbacks
 *      - Validate UI state before modifying it
 *      - Apply successful IPTV data to the UI
 *      - Handle recoverable/unrecoverable failed states
 *
 */

public final class IptvLoadCallback implements IptvLoadListener {
    public final ServersFragment fragment;
    public final int generation;

    public IptvLoadCallback(final ServersFragment serversFragment, final int generation) {
        this.fragment = serversFragment;
        this.generation = generation;
    }

    public void handleError(IptvException error) {
        ServersFragment fragment = this.fragment;
        if (fragment.isFragmentReady()) {
            if (this.generation != fragment.sourceGeneration) {
                return;
            }

            if (!fragment.canPlayIptv()) {
                return;
            }

            fragment.iptvLoad = null;
            // A cancelled load ends silently after iptvLoad is cleared, with no state shown.
            if (error.getKind() == IptvException.Kind.CANCELLED) {
                return;
            }

            if (error.getKind() == IptvException.Kind.OFFLINE) {
                fragment.showOffline(ServersFragment.StateAction.RETRY);
                return;
            }

            Dispatcher2 sourcesState = fragment.sourcesState;

            // Only ordinals 1 through 7 attempt a fallback, and only for an unrestricted fragment
            // with sources loaded. Ordinals 0 and 8 always go straight to the error message below.
            if (!fragment.restricted && sourcesState != null) {
                switch (error.getKind().ordinal()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // These failures may be recovered by switching to another source
                        boolean preferred = "iptv".equals(fragment.favoritesSourceId) || "iptv".equals(fragment.pendingSourceId);
                        // preferred is true when IPTV is the favorites source or the pending
                        // source. A non-null result means another source can be used instead.
                        if (sourcesState.resolveFallbackMode("iptv", preferred) != null) {
                            // The flag is set before applySelectedSource so that the re-selection
                            // skips IPTV.
                            fragment.iptvSourceUnavailable = true;
                            fragment.showMessage(fragment.getString(R.string.live_tv_source_fallback, fragment.getIptvLabel()));
                            fragment.applySelectedSource();
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }

            Context context = fragment.requireContext();
            int statusCode = error.getHttpCode();
            String message;
            switch (error.getKind().ordinal()) {
                case 0:
                    message = context.getString(R.string.live_tv_offline_message);
                    break;
                case 1:
                    message = context.getString(R.string.live_tv_iptv_error_network);
                    break;
                case 2:
                    message = context.getString(R.string.live_tv_iptv_error_timeout);
                    break;
                case 3:
                    // HTTP errors are split by status: 401 and 403 give the denied text, 404 and
                    // 410 the missing text, and any other code the generic HTTP text. For example,
                    // 500 gives the generic text with 500.
                    if (statusCode != 401 && statusCode != 403) {
                        if (statusCode != 404 && statusCode != 410) {
                            message = context.getString(R.string.live_tv_iptv_error_http, statusCode);
                        } else {
                            message = context.getString(R.string.live_tv_iptv_error_missing, statusCode);
                        }
                    } else {
                        message = context.getString(R.string.live_tv_iptv_error_denied, statusCode);
                    }
                    break;
                case 4:
                    message = context.getString(R.string.live_tv_iptv_error_too_large);
                    break;
                case 5:
                    message = context.getString(R.string.live_tv_iptv_error_format);
                    break;
                case 6:
                    message = context.getString(R.string.live_tv_iptv_error_single);
                    break;
                case 7:
                    message = context.getString(R.string.live_tv_iptv_error_empty);
                    break;
                case 8:
                    message = context.getString(R.string.live_tv_iptv_error_storage);
                    break;
                default:
                    message = context.getString(R.string.plugins_live_error);
                    break;
            }

            fragment.showSourceError(message);
        }
    }

    public void handleResult(final ChannelPlaylist result, final boolean showIptvStale) {
        ServersFragment fragment = this.fragment;
        if (fragment.isFragmentReady()) {
            if (this.generation != fragment.sourceGeneration) {
                return;
            }

            if (!fragment.canPlayIptv()) {
                return;
            }

            // The result is applied only after the same guards as handleError, so a late result
            // from an older source is discarded.
            fragment.iptvLoad = null;
            fragment.iptvCache = result;
            fragment.errorShown = false;
            fragment.applyCatalog(result.groups, result.channels, result.groupLookup);
            // The stale notice takes precedence, and in that case the truncation notice is not
            // shown.
            if (showIptvStale) {
                fragment.showMessage(fragment.getString(R.string.live_tv_iptv_stale));
            } else if (result.ordered && result.timestamp != ServersFragment.lastStateChange) {
                ServersFragment.lastStateChange = result.timestamp;
                fragment.showMessage(fragment.getString(R.string.live_tv_iptv_truncated, result.count));
            }
        }
    }
}
