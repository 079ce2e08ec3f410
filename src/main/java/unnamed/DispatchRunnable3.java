/*
 * Runs one of many unrelated deferred actions, chosen by an integer type, with three untyped
 * arguments whose meaning each case fixes by casting them. A caller picks the type and supplies
 * matching arguments, then hands the object to whatever runs Runnables; run keeps no state beyond
 * the four final fields. The app-side cases finish Retrofit callbacks, start playback or report
 * room errors on the details screens, apply saved playback positions, relay WebView events, and
 * drive a DLNA renderer over SOAP. The remaining cases forward their arguments to library code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.R;
import com.belvevio.global.models.PlayerHistoryModel;
import com.belvevio.global.utils.cast.dlna.DlnaDevice;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.inmobi.media.Bo;
import com.inmobi.media.G3;
import com.inmobi.media.Ha;
import com.inmobi.media.Uo;
import com.inmobi.media.core.config.models.AdConfig;
import com.ironsource.Aa;
import com.ironsource.B2;
import com.ironsource.Ce;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch in run; a value with no case of its own falls to the default branch.
     */
    public final int type;
    /**
     * These three slots carry the arguments, and only the chosen case gives them meaning; objects
     * of the wrong class make that case's cast throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments unchanged; nothing is checked here, so mismatched arguments only fail
     * once run executes.
     */
    public DispatchRunnable3(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Every branch returns after its single action, so the switch never falls through from one
     * case into the next.
     */
    @Override
    public final void run() {
        int type = this.type;
        switch (type) {
            case 0:
                Aa.h((LevelPlayAdInfo) this.first, (LevelPlayAdError) this.second, (Aa) this.third);
                return;
            // Types 1, 5, 6 and 9 do nothing, and their arguments are ignored.
            case 1:
                return;
            // Forwards a new audio input format, with its decoder-reuse evaluation, to the
            // ExoPlayer audio event dispatcher.
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.first).inputFormatChanged((Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 3:
                B2.dd((B2) this.first, (View) this.second, (FrameLayout.LayoutParams) this.third);
                return;
            case 4:
                Bo.a((AdConfig.WebAssetCacheConfig) this.first, (Bo) this.second, (Context) this.third);
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                ((BiConsumer) this.first).accept((String) this.second, (ConfigContainer) this.third);
                return;
            case 8:
                CrashlyticsCore.i((CrashlyticsCore) this.first, (Throwable) this.second, (Map) this.third);
                return;
            case 9:
                return;
            // The holder's payload is the Retrofit Call, which is read back out of the holder
            // instead of being passed directly.
            case 10: {
                ValueHolder holder = (ValueHolder) this.first;
                FetchCallback callback = (FetchCallback) this.second;
                retrofit2.Response response = (retrofit2.Response) this.third;
                retrofit2.Call call = (retrofit2.Call) holder.payload;
                // A call cancelled after its response arrived is reported as an
                // IOException("Canceled") error, so the callback never sees success for a call
                // that was cancelled.
                if (call.isCanceled()) {
                    callback.onFetchError(call, new IOException("Canceled"));
                } else {
                    callback.onFetchSuccess(call, response);
                }
                return;
            }
            // Error path for the same holder and callback pair, passing the Throwable through
            // unchanged.
            case 11: {
                ValueHolder holder = (ValueHolder) this.first;
                ((FetchCallback) this.second).onFetchError((retrofit2.Call) holder.payload, (Throwable) this.third);
                return;
            }
            // Starts playback from a link on the adult details screen, or warns when the link is
            // empty.
            case 12: {
                DetailsAdultActivity activity = (DetailsAdultActivity) this.first;
                String link = (String) this.second;
                String streamType = (String) this.third;
                // With an empty or null link, only a short toast is shown; the cleanup after the
                // if/else still runs.
                if (TextUtils.isEmpty(link)) {
                    Toast.makeText(activity, activity.getString(R.string.cinema_playback_link_missing), 0).show();
                } else {
                    // Closes any open dialogs so that none stays over the fullscreen player.
                    DetailsAdultActivity.dismissSafely(activity.extraDialog);
                    DetailsAdultActivity.dismissSafely(activity.secondaryDialog);
                    DetailsAdultActivity.dismissSafely(activity.confirmDialog);
                    activity.refreshOnUi();
                    activity.enterFullscreenPlayer();
                    activity.playerStarted = true;
                    activity.descriptionLayout.setVisibility(8);
                    activity.headerLayout.setVisibility(8);
                    activity.adContainer.setVisibility(8);
                    activity.playContainer.setVisibility(0);
                    activity.streamType = streamType;
                    // The previous player is released before startPlayback creates a new one for
                    // the link and stream type.
                    activity.releasePlayer();
                    activity.startPlayback(activity, link, streamType);
                }
                // Runs on both paths, whether or not playback started: polling stops and every
                // room and reward flag is cleared.
                activity.stopPolling();
                activity.readyNotified = false;
                activity.directMode = false;
                activity.roomPolling = false;
                activity.selectedUser = false;
                activity.rewardLoading = false;
                activity.adBlocked = false;
                return;
            }
            // Cases 13 and 14 differ only in the message: each swaps the loading view for the
            // content view, then toasts a create or join failure.
            case 13: {
                Object createCallback = this.first;
                LinearLayout loadingLayout = (LinearLayout) this.second;
                LinearLayout contentLayout = (LinearLayout) this.third;
                loadingLayout.setVisibility(8);
                contentLayout.setVisibility(0);
                DetailsAdultActivity activity = (DetailsAdultActivity) createCallback;
                Toast.makeText(activity, activity.getString(R.string.cinema_create_error), 0).show();
                return;
            }
            case 14: {
                Object joinCallback = this.first;
                LinearLayout loadingLayout = (LinearLayout) this.second;
                LinearLayout contentLayout = (LinearLayout) this.third;
                loadingLayout.setVisibility(8);
                contentLayout.setVisibility(0);
                DetailsAdultActivity activity = (DetailsAdultActivity) joinCallback;
                Toast.makeText(activity, activity.getString(R.string.cinema_join_error), 0).show();
                return;
            }
            case 15: {
                // The listener is reached through a Reference; once get() returns null the event
                // is dropped without error.
                WebViewListenerRelay relay = (WebViewListenerRelay) this.first;
                WebView webView = (WebView) this.second;
                String value = (String) this.third;
                WebViewListener listener = (WebViewListener) ((java.lang.ref.Reference) relay.listenerRef).get();
                if (listener != null) {
                    listener.onWebViewEvent(webView, value);
                    return;
                }
                return;
            }
            // Applies a saved position, or records a new history entry, when a history lookup for
            // the movie screen completes.
            case 16: {
                DetailsMovieActivity activity = (DetailsMovieActivity) this.first;
                String historyKey = (String) this.second;
                PlayerHistoryModel history = (PlayerHistoryModel) this.third;
                // Results that arrive after the player is gone, or that belong to a different
                // movie than the one now shown, are ignored.
                if (activity.player != null && TextUtils.equals(historyKey, activity.movieId)) {
                    // A resume seek has already been applied, so this result is used only to clear
                    // the flag, and the next result is handled normally.
                    if (activity.resumeSeekApplied) {
                        activity.resumeSeekApplied = false;
                        return;
                    } else if (history == null) {
                        try {
                            activity.progressStore.insert(historyKey);
                            return;
                        } catch (Exception e) {
                            Log.e("DetailsMovieActivity", "Error al insertar historial en Room: " + e.getMessage());
                            return;
                        }
                    } else {
                        try {
                            // Only a positive saved position triggers a seek; for example, 90000
                            // seeks to 90000 ms and stores that value in the static
                            // lastPositionMs.
                            if (history.getMediaPosition() > 0) {
                                try {
                                    activity.player.seekTo(history.getMediaPosition());
                                    DetailsMovieActivity.lastPositionMs = history.getMediaPosition();
                                    return;
                                } catch (Exception e) {
                                    Log.e("DetailsMovieActivity", "Error al consultar posicion del historial: " + e.getMessage());
                                    return;
                                }
                            } else {
                                // A saved entry at position zero or below is treated like a
                                // missing entry and inserted again.
                                try {
                                    activity.progressStore.insert(historyKey);
                                    return;
                                } catch (Exception e) {
                                    Log.e("DetailsMovieActivity", "Error al insertar historial en Room: " + e.getMessage());
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // Catches anything thrown outside the inner handlers, so a history
                            // problem never escapes run.
                            Log.e("DetailsMovieActivity", "Error general en el manejo del historial: " + e.getMessage());
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
            // Movie-screen counterpart of case 12; it also posts a "starting playback" message and
            // reshapes the layout for fullscreen.
            case 17: {
                DetailsMovieActivity activity = (DetailsMovieActivity) this.first;
                String link = (String) this.second;
                String streamType = (String) this.third;
                if (TextUtils.isEmpty(link)) {
                    Toast.makeText(activity, activity.getString(R.string.cinema_playback_link_missing), 0).show();
                } else {
                    activity.runOnUiThread(new DispatchRunnable(activity, R.string.cinema_starting_playback, 2));
                    DetailsMovieActivity.dismissIfShowing(activity.waitingDialog);
                    DetailsMovieActivity.dismissIfShowing(activity.waitingDialog);
                    DetailsMovieActivity.dismissIfShowing(activity.roomDialog);
                    activity.releasePlayer();
                    // The play area takes the screen as watch now does.
                    activity.scrollLayout.setVisibility(View.GONE);
                    activity.enterImmersive();
                    // 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, which keeps the
                    // player in landscape while either landscape direction is allowed.
                    activity.setRequestedOrientation(6);
                    // -1 is MATCH_PARENT for both width and height, so the play container fills
                    // the parent.
                    activity.playContainer.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -1));
                    activity.playerOpen = true;
                    activity.descriptionLayout.setVisibility(View.GONE);
                    activity.headerLayout.setVisibility(View.GONE);
                    activity.adContainer.setVisibility(View.GONE);
                    activity.playContainer.setVisibility(View.VISIBLE);
                    activity.playServer(activity, link, streamType);
                }
                // As in case 12, the polling stop and flag reset run whether or not the link was
                // empty.
                activity.stopPolling();
                activity.selectionShown = false;
                activity.cinemaMode = false;
                activity.submittingReady = false;
                activity.selfReady = false;
                activity.rewardedAdLoading = false;
                activity.serverExtracting = false;
                return;
            }
            // Create and join failures on the movie screen, handled the same way as cases 13 and
            // 14.
            case 18: {
                Object createCallback = this.first;
                LinearLayout loadingLayout = (LinearLayout) this.second;
                LinearLayout contentLayout = (LinearLayout) this.third;
                loadingLayout.setVisibility(8);
                contentLayout.setVisibility(0);
                DetailsMovieActivity activity = (DetailsMovieActivity) createCallback;
                Toast.makeText(activity, activity.getString(R.string.cinema_create_error), 0).show();
                return;
            }
            case 19: {
                Object joinCallback = this.first;
                LinearLayout loadingLayout = (LinearLayout) this.second;
                LinearLayout contentLayout = (LinearLayout) this.third;
                loadingLayout.setVisibility(8);
                contentLayout.setVisibility(0);
                DetailsMovieActivity activity = (DetailsMovieActivity) joinCallback;
                Toast.makeText(activity, activity.getString(R.string.cinema_join_error), 0).show();
                return;
            }
            // Finishes a server-list load on the movie screen; the activity comes from the hub's
            // target field.
            case 20: {
                AppDataHub loadCallback = (AppDataHub) this.first;
                ProgressBar progressBar = (ProgressBar) this.second;
                List list = (List) this.third;
                DetailsMovieActivity activity = (DetailsMovieActivity) loadCallback.target;
                // The progress bar may be null, and in that case hiding it is skipped.
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                DetailsMovieActivity.runPendingCallbacks(activity, list);
                // The loading flag is cleared only after the pending callbacks have run with the
                // loaded list.
                activity.serverListLoading = false;
                return;
            }
            // Series-screen version of case 16, keyed by the current episode's progress key and
            // using its own resume flag and store.
            case 21: {
                TvDetailsActivity activity = (TvDetailsActivity) this.first;
                String episodeKey = (String) this.second;
                PlayerHistoryModel history = (PlayerHistoryModel) this.third;
                // A result for an episode other than the current one, or one arriving with no
                // player, is ignored.
                if (activity.player != null && TextUtils.equals(episodeKey, activity.currentProgressKey)) {
                    if (activity.hasResumeTarget) {
                        activity.hasResumeTarget = false;
                        return;
                    } else if (history == null) {
                        try {
                            activity.positionStore.insert(episodeKey);
                            return;
                        } catch (Exception e) {
                            Log.e("DetailsSeriesActivity", "Error al insertar historial en Room: " + e.getMessage());
                            return;
                        }
                    } else {
                        try {
                            // A positive position seeks the player and is copied into the static
                            // lastPosition; any other value re-inserts the key.
                            if (history.getMediaPosition() > 0) {
                                try {
                                    activity.player.seekTo(history.getMediaPosition());
                                    TvDetailsActivity.lastPosition = history.getMediaPosition();
                                    return;
                                } catch (Exception e) {
                                    Log.e("DetailsSeriesActivity", "Error al consultar posicion del historial: " + e.getMessage());
                                    return;
                                }
                            } else {
                                try {
                                    activity.positionStore.insert(episodeKey);
                                    return;
                                } catch (Exception e) {
                                    Log.e("DetailsSeriesActivity", "Error al insertar historial en Room: " + e.getMessage());
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("DetailsSeriesActivity", "Error general en el manejo del historial: " + e.getMessage());
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
            // Series-screen counterpart of case 20, with a null-safe progress bar and the loading
            // flag cleared last.
            case 22: {
                AppDataHub loadCallback = (AppDataHub) this.first;
                ProgressBar progressBar = (ProgressBar) this.second;
                List list = (List) this.third;
                TvDetailsActivity activity = (TvDetailsActivity) loadCallback.target;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                TvDetailsActivity.runCallbacks(activity, list);
                activity.serversLoading = false;
                return;
            }
            case 23: {
                // Sends the media to the renderer and starts playback
                DlnaController controller = (DlnaController) this.first;
                DlnaMedia media = (DlnaMedia) this.second;
                String title = media.title;
                Map headers = (Map) media.headers;
                String mimeType = media.mimeType;
                String url = media.url;
                // The media object supplies title, headers, MIME type, URL, start position and
                // artwork; the device supplies the AVTransport control URL.
                DlnaDevice device = (DlnaDevice) this.third;
                // Streams that need custom headers go through the local proxy
                String playUrl = url;
                try {
                    // With no headers the original URL is played directly; an empty proxy URL also
                    // leaves the original in place.
                    if (!headers.isEmpty()) {
                        String proxiedUrl = LocalHeaderProxy.getInstance().createProxyUrl(controller.context, url, mimeType, headers);
                        if (!TextUtils.isEmpty(proxiedUrl)) {
                            playUrl = proxiedUrl;
                        }
                    }
                } catch (Throwable th) {
                    // A proxy failure is only logged, and playback continues with the unproxied
                    // URL.
                    Log.w("DlnaController", "proxy register error: " + th);
                }
                // HLS is assumed when the declared MIME type contains "mpegurl"; otherwise the
                // original URL (or the play URL when it is null) must contain ".m3u8" or
                // "mpegurl".
                boolean isHls = true;
                if (TextUtils.isEmpty(mimeType) || !mimeType.toLowerCase(Locale.ROOT).contains("mpegurl")) {
                    String source = url == null ? playUrl : url;
                    if (source != null) {
                        String lowerSource = source.toLowerCase(Locale.ROOT);
                        if (!lowerSource.contains(".m3u8") && !lowerSource.contains("mpegurl")) {
                            isHls = false;
                        }
                    } else {
                        isHls = false;
                    }
                }
                long startPosition = media.startPosition;
                String artworkUrl = media.artworkUrl;
                // An empty title is replaced by a fixed label, so dc:title is never blank.
                if (TextUtils.isEmpty(title)) {
                    title = "Reproduciendo";
                }
                if (TextUtils.isEmpty(mimeType)) {
                    if (url == null) {
                        mimeType = null;
                    } else {
                        String lowerUrl = url.toLowerCase(Locale.ROOT);
                        if (lowerUrl.contains(".m3u8")) {
                            mimeType = "application/vnd.apple.mpegurl";
                        } else if (lowerUrl.contains(".mpd")) {
                            mimeType = "application/dash+xml";
                        } else if (lowerUrl.contains(".mp4")) {
                            mimeType = "video/mp4";
                        } else if (lowerUrl.contains(".mkv")) {
                            mimeType = "video/x-matroska";
                        } else if (lowerUrl.contains(".webm")) {
                            mimeType = "video/webm";
                        } else if (lowerUrl.contains(".ts")) {
                            mimeType = "video/mp2t";
                        } else {
                            mimeType = "video/mp4";
                        }
                    }
                }
                // The item is classed as audio only for an audio/ MIME type; a null type is
                // classed as video.
                String upnpClass = mimeType != null && mimeType.startsWith("audio/") ? "object.item.audioItem.musicTrack" : "object.item.videoItem";
                StringBuilder protocolBuilder = new StringBuilder("http-get:*:");
                // A null MIME type (null URL and nothing declared) still yields a protocolInfo,
                // with video/mp4 in it.
                if (mimeType == null) {
                    mimeType = "video/mp4";
                }
                protocolBuilder.append(mimeType);
                protocolBuilder.append(":DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01500000000000000000000000000000");
                String protocolInfo = protocolBuilder.toString();
                // Builds DIDL-Lite metadata for the item: title, class, optional artwork, and one
                // res element that holds the play URL.
                StringBuilder metadataBuilder = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:sec=\"http://www.sec.co.kr/\"><item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>");
                metadataBuilder.append(DlnaController.escape(title));
                metadataBuilder.append("</dc:title><upnp:class>");
                metadataBuilder.append(upnpClass);
                metadataBuilder.append("</upnp:class>");
                // The albumArtURI element is written only when an artwork URL is present.
                if (!TextUtils.isEmpty(artworkUrl)) {
                    metadataBuilder.append("<upnp:albumArtURI dlna:profileID=\"JPEG_TN\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">");
                    metadataBuilder.append(DlnaController.escape(artworkUrl));
                    metadataBuilder.append("</upnp:albumArtURI>");
                }
                metadataBuilder.append("<res protocolInfo=\"");
                metadataBuilder.append(DlnaController.escape(protocolInfo));
                metadataBuilder.append("\">");
                // Each value is escaped before insertion so that characters such as & in a URL
                // keep the DIDL XML well formed.
                metadataBuilder.append(DlnaController.escape(playUrl));
                metadataBuilder.append("</res></item></DIDL-Lite>");
                String metadata = metadataBuilder.toString();
                // The DIDL document is escaped again because it travels as text inside
                // CurrentURIMetaData; a null reply counts as failure, and Play is never sent after
                // a failed SetAVTransportURI.
                if (SoapClient.sendAction(device.avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "SetAVTransportURI", "<u:SetAVTransportURI xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"><InstanceID>0</InstanceID><CurrentURI>" + SoapClient.escapeXml(playUrl) + "</CurrentURI><CurrentURIMetaData>" + (metadata != null ? SoapClient.escapeXml(metadata) : "") + "</CurrentURIMetaData></u:SetAVTransportURI>") != null) {
                    // Playback starts at normal speed only after the renderer has accepted the
                    // URI.
                    if (SoapClient.sendAction(device.avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "Play", "<u:Play xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"><InstanceID>0</InstanceID><Speed>1</Speed></u:Play>") != null) {
                        // A positive start position triggers a seek after a 600 ms pause, which
                        // gives the renderer time after Play; the seek's reply is not checked, and
                        // connection is reported either way.
                        if (startPosition > 0) {
                            try {
                                Thread.sleep(600);
                            } catch (InterruptedException ignored) {
                            }
                            SoapClient.seek(device.avTransportUrl, SoapClient.formatTime(startPosition));
                        }
                        // Results go back through postToMain rather than being called directly
                        // from this runnable.
                        controller.postToMain(() -> controller.onConnected(device));
                        return;
                    }
                    // Lambdas need effectively final variables, so isHls is copied into a final
                    // local before posting.
                    final boolean hls = isHls;
                    // Error code 3 marks a failed Play, while code 2 below marks a failed
                    // SetAVTransportURI; both carry the HLS guess.
                    controller.postToMain(() -> controller.onLoadError(hls, 3));
                    return;
                }
                final boolean hlsSet = isHls;
                controller.postToMain(() -> controller.onLoadError(hlsSet, 2));
                return;
            }
            // One status poll: transport state, position and duration, and, when a
            // rendering-control URL exists, volume; the results are posted together.
            case 24: {
                // Reads transport state, position and volume from the renderer
                DlnaController controller = (DlnaController) this.first;
                String avTransportUrl = (String) this.second;
                String renderingControlUrl = (String) this.third;
                String transportXml = SoapClient.sendAction(avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "GetTransportInfo", "<u:GetTransportInfo xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"><InstanceID>0</InstanceID></u:GetTransportInfo>");
                // A null transport state means the renderer did not answer GetTransportInfo.
                final String transportInfo = transportXml == null ? null : SoapClient.extractTag(transportXml, "CurrentTransportState");
                String positionXml = SoapClient.sendAction(avTransportUrl, "urn:schemas-upnp-org:service:AVTransport:1", "GetPositionInfo", "<u:GetPositionInfo xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"><InstanceID>0</InstanceID></u:GetPositionInfo>");
                long[] progress;
                // progress is either null, when GetPositionInfo got no reply, or {relTime,
                // trackDuration} as parsed by SoapClient.parseTime.
                if (positionXml == null) {
                    progress = null;
                } else {
                    long relTime = SoapClient.parseTime(SoapClient.extractTag(positionXml, "RelTime"));
                    long trackDuration = SoapClient.parseTime(SoapClient.extractTag(positionXml, "TrackDuration"));
                    progress = new long[]{relTime, trackDuration};
                }
                // -1 stands for unknown volume: no rendering-control URL, no reply, no
                // CurrentVolume tag, or a value that is not an integer.
                int volume = -1;
                if (renderingControlUrl != null) {
                    String volumeXml = SoapClient.sendAction(renderingControlUrl, "urn:schemas-upnp-org:service:RenderingControl:1", "GetVolume", "<u:GetVolume xmlns:u=\"urn:schemas-upnp-org:service:RenderingControl:1\"><InstanceID>0</InstanceID><Channel>Master</Channel></u:GetVolume>");
                    if (volumeXml != null) {
                        String currentVolume = SoapClient.extractTag(volumeXml, "CurrentVolume");
                        if (currentVolume != null) {
                            try {
                                // Surrounding whitespace is trimmed first, so " 25 " parses to 25.
                                volume = Integer.parseInt(currentVolume.trim());
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
                // Final copies for the posted lambda, as in case 23.
                final long[] polled = progress;
                final int polledVolume = volume;
                controller.postToMain(() -> controller.onStatus(transportInfo, polled, polledVolume));
                return;
            }
            case 27:
                // The intent is handled on this thread and the task completes even if handling throws.
                try {
                    ((EnhancedIntentService) this.first).handleIntent((Intent) this.second);
                } finally {
                    ((TaskCompletionSource) this.third).setResult(null);
                }
                return;
            case 28:
                G3.a((G3) this.first, (ViewGroup) this.second, (Uo) this.third);
                return;
            // Any type without a case, including 25, 26 and values above 28, lands here.
            default:
                Ha.a((com.inmobi.media.xi) this.first, (Ha) this.second, (String) this.third);
                return;
        }
    }
}
