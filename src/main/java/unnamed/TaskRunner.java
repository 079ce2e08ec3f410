/*
 * Runs one of many small jobs chosen by kind, using first and second as that job's two arguments.
 * This lets one Runnable class be posted to handlers or threads for unrelated work. Several jobs
 * chain: kinds 1, 26 and 27 look up a blocked package, then post kinds 2, 25 and 28 to a Handler
 * to show a warning dialog. Kind 18 fetches and caches JSON, then posts kind 19. Kinds 9 and 23
 * each serve one accepted socket of a local HTTP proxy and close it afterwards. Each case casts
 * first and second, so wrong argument types throw ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.strictmode.Violation;
import androidx.mediarouter.media.MediaRouteProviderService;

import com.belvevio.global.EventDeportActivity;
import com.belvevio.global.LoginActivity;
import com.belvevio.global.MainActivity;
import com.belvevio.global.MainAdultActivity;
import com.belvevio.global.R;
import com.belvevio.global.fragments.HomeFragment;
import com.belvevio.global.models.EpiModel2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.H1;
import com.inmobi.media.Kc;
import com.inmobi.media.Kj;
import com.inmobi.media.N2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.Ff;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the job in run. Kinds 11 and 12, and any other value without a case, go to default,
     * which casts first to ClientSession and second to String.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j;
        // z2 records whether kind 24 found an installed package. z3 is kind 3's flag for whether a
        // seek discontinuity is reported, and it starts as true.
        boolean z2 = false;
        boolean z3 = true;
        switch (this.kind) {
            case 0:
                EpisodeHistoryRepository episodeStore = (EpisodeHistoryRepository) this.first;
                EpiModel2 episodeEntity = (EpiModel2) this.second;
                // Writes the episode through the repository's dao on whatever thread runs this
                // job.
                episodeStore.dao.insertInfo(episodeEntity);
                return;
            case 1:
                EventDeportActivity eventDeportActivity = (EventDeportActivity) this.first;
                Handler handler = (Handler) this.second;
                // The package lookup runs here, and only the dialog work is posted to the handler
                // as kind 2. Nothing is posted when no blocked package is found.
                String packageName = MapViews.findBlockedPackage(eventDeportActivity);
                if (packageName != null) {
                    handler.post(new TaskRunner(2, eventDeportActivity, packageName));
                    return;
                }
                return;
            case 2:
                EventDeportActivity event = (EventDeportActivity) this.first;
                String packageName2 = (String) this.second;
                // The activity may have finished between posting and running, and a Dialog must
                // not be shown on a finishing or destroyed activity, so the job ends quietly.
                if (event.isFinishing() || event.isDestroyed()) {
                    return;
                }
                Dialog dialog = new Dialog(event, R.style.BottomDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.sniferrs);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted
                // to the content.
                layoutParams.width = -1;
                layoutParams.height = -2;
                TextView text = (TextView) dialog.findViewById(R.id.snifertext);
                View btDecline = (Button) dialog.findViewById(R.id.bt_decline);
                text.setText("Estas usando una app prohibida en Velora por favor desintale las aplicaciones captadoras de red o sniffers para poder continuar disfrutando de veloraplus\n\nNombre de paquete de la app que debe desintalar (" + packageName2 + ")");
                ((ImageButton) dialog.findViewById(R.id.bt_close)).setOnClickListener(new MultiActionClickListener(10, event, dialog));
                btDecline.setOnClickListener(new DeclineClickListener(event, 1));
                event.runOnUiThread(() -> dialog.getWindow().setAttributes(layoutParams));
                dialog.show();
                return;
            case 3:
                PlayerEngine playerEngine = (PlayerEngine) this.first;
                PlaybackUpdate playbackUpdate = (PlaybackUpdate) this.second;
                PlaybackResult update = (PlaybackResult) (Object) playbackUpdate.result;
                PlaybackResult current = (PlaybackResult) (Object) playerEngine.playbackInfo;
                List playlistItems = (List) playerEngine.playlistItems;
                // Subtracts the operations this update acknowledges. The update is applied only
                // when the count reaches 0. For example, pendingCount 3 with countDelta 2 leaves
                // 1, and nothing else happens.
                playerEngine.pendingCount = (int) playerEngine.pendingCount - (int) playbackUpdate.countDelta;
                // A pending seek is kept across updates, so a seek reported by an earlier update
                // is still used when the count finally reaches 0.
                if (playbackUpdate.hasPendingSeek) {
                    playerEngine.pendingWindowIndex = playbackUpdate.pendingWindowIndex;
                    playerEngine.pendingSeek = true;
                }
                if ((int) playerEngine.pendingCount == 0) {
                    Timeline2 newTimeline = (Timeline2) update.timeline;
                    // Going from a non-empty timeline to an empty one clears the remembered window
                    // index and resets the position to 0.
                    if (!((Timeline2) current.timeline).isEmpty() && newTimeline.isEmpty()) {
                        playerEngine.currentWindowIndex = -1;
                        playerEngine.currentPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        List newWindows = Arrays.asList((Object[]) ((ArrayTimeline) (Object) newTimeline).windows);
                        // The new timeline must have exactly one window per playlist item. Each
                        // item then takes its window in order.
                        Preconditions2.checkState(newWindows.size() == playlistItems.size());
                        for (int i3 = 0; i3 < newWindows.size(); i3++) {
                            ((PlaylistItem) playlistItems.get(i3)).timeline = (Timeline2) newWindows.get(i3);
                        }
                    }
                    if (playerEngine.pendingSeek) {
                        // If the new period and position match the current period and start
                        // position, the seek moved nothing, so no discontinuity is reported.
                        if (update.periodId.equals(current.periodId) && update.positionMs == (long) current.startPositionMs) {
                            z3 = false;
                        }
                        if (!z3) {
                            // This same sentinel is passed whenever no seek position applies.
                            j = -9223372036854775807L;
                        } else if (newTimeline.isEmpty() || (boolean) update.periodId.isAd()) {
                            j = update.positionMs;
                        } else {
                            PlaybackResult playbackResult = update;
                            MediaPeriodId mediaPeriodId = playbackResult.periodId;
                            long j3 = playbackResult.positionMs;
                            Object periodUid = mediaPeriodId.uid;
                            Period period = playerEngine.period;
                            newTimeline.getPeriod(periodUid, period);
                            // For a regular, non-ad period, the period's positionInWindowUs is
                            // added to the position. For example, 5000 plus 2000 gives 7000.
                            j = j3 + (long) period.positionInWindowUs;
                        }
                    } else {
                        j = -9223372036854775807L;
                        z3 = false;
                    }
                    // The seek flag is cleared before updatePlayback so a later update cannot
                    // apply it again.
                    playerEngine.pendingSeek = false;
                    playerEngine.updatePlayback(update, 1, z3, playerEngine.pendingWindowIndex, j, -1);
                    return;
                }
                return;
            case 4:
                // This case, and several below it, only pass first and second to a static helper
                // of a library class. The pair of types is fixed by whoever builds the runner.
                Ff.b((Ff) this.first, (com.ironsource.le) this.second);
                return;
            case 5:
                FilePreferences.a((FilePreferences) this.first, (HashMap) this.second);
                return;
            case 6:
                final String str = (String) this.first;
                final Violation violation = (Violation) this.second;
                // Logs the violation with the name in first, then rethrows it. The exception ends
                // whatever thread runs this job.
                Preconditions.checkNotNull(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 7:
                H1.a((Context) this.first, (H1) this.second);
                return;
            case 8:
                ((StreamEvent) this.first).dispatch((StreamChunk) this.second);
                return;
            case 9:
                TokenRefreshProxy tokenRefreshProxy = (TokenRefreshProxy) this.first;
                Socket client = (Socket) this.second;
                // Serves one request on the accepted socket. The session is looked up by the t
                // query parameter, then the path is routed: /m goes to serveManifest, /s goes to
                // serveSegment, and anything else gets 404.
                try {
                    try {
                        InputStream in = client.getInputStream();
                        OutputStream out = client.getOutputStream();
                        Request2 req = TokenRefreshProxy.parseRequest(in);
                        if (req == null) {
                            // A request that cannot be parsed gets 400. A missing or unknown t
                            // gets 404.
                            TokenRefreshProxy.writeTextResponse(out, 400, "Bad Request", "");
                        } else {
                            String queryParam = TokenRefreshProxy.getQueryParam(req.path, "t");
                            TokenSession session = queryParam != null ? tokenRefreshProxy.sessions.get(queryParam) : null;
                            if (session == null) {
                                TokenRefreshProxy.writeTextResponse(out, 404, "Not Found", "");
                            } else if (req.path.startsWith("/m")) {
                                String queryParam2 = TokenRefreshProxy.getQueryParam(req.path, "u");
                                // For manifests, a missing u falls back to the session's baseUrl.
                                // If u cannot be URL-decoded, the error is ignored and the raw
                                // value is passed on.
                                if (TextUtils.isEmpty(queryParam2)) {
                                    queryParam2 = session.baseUrl;
                                } else {
                                    try {
                                        queryParam2 = URLDecoder.decode(queryParam2, "UTF-8");
                                    } catch (Throwable th) {
                                    }
                                }
                                tokenRefreshProxy.serveManifest(req, session, queryParam, queryParam2, out);
                            } else if (req.path.startsWith("/s")) {
                                String queryParam3 = TokenRefreshProxy.getQueryParam(req.path, "u");
                                if (TextUtils.isEmpty(queryParam3)) {
                                    // Segments have no fallback URL, so a missing u gets 400.
                                    TokenRefreshProxy.writeTextResponse(out, 400, "Bad Request", "missing u");
                                } else {
                                    try {
                                        queryParam3 = URLDecoder.decode(queryParam3, "UTF-8");
                                    } catch (Throwable th2) {
                                    }
                                    tokenRefreshProxy.serveSegment(req, session, queryParam3, out);
                                }
                            } else {
                                TokenRefreshProxy.writeTextResponse(out, 404, "Not Found", "");
                            }
                        }
                    } catch (Throwable th3) {
                        // The socket is closed on failure too. Any close error is attached as
                        // suppressed to the original error, which is rethrown to the outer catch
                        // and logged there.
                        try {
                            client.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    client.close();
                    return;
                } catch (Throwable clientError) {
                    LogUtils.logError(new StringBuilder("client error: "), clientError, "HlsTokenRefreshProxy");
                    return;
                }
            case 10:
                HomeFragment homeFragment = (HomeFragment) this.first;
                EditText editText = (EditText) this.second;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which asks the input method to show
                // the keyboard for this EditText.
                Object systemService = homeFragment.context.getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(editText, 1);
                return;
            case 13:
                InMobiBanner.a((InMobiBanner) this.first, (BackInvokedListener) this.second);
                return;
            case 14:
                InMobiSdk.b((SdkInitializationListener) this.first, (String) this.second);
                return;
            case 15:
                InlineStoreActivity.b((Map) this.first, (com.ironsource.y5) this.second);
                return;
            case 16:
                IronSourceThreadManager.b((Runnable) this.first, (CountDownLatch) this.second);
                return;
            case 17:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Reports the job as finished. false means no reschedule is requested.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 18:
                JsonLoader jsonLoader = (JsonLoader) this.first;
                String str2 = (String) this.second;
                try {
                    // Fetches the raw JSON for the URL in second. An empty result is dropped:
                    // nothing is cached or posted.
                    String jsonData = JsonLoader.fetchRaw(str2);
                    if (TextUtils.isEmpty(jsonData)) {
                    } else {
                        // The parsed list is cached under the URL together with the current time,
                        // then posted to the main handler as kind 19, whose case just returns.
                        ArrayList parsedData = jsonLoader.parseJson(jsonData);
                        ((Map) JsonLoader.cache).put(str2, new CacheEntry(parsedData, System.currentTimeMillis()));
                        ((Handler) JsonLoader.mainHandler).post(new TaskRunner(19, jsonLoader, parsedData));
                    }
                    return;
                } catch (Exception e) {
                    // Any Exception ends the job without caching or posting anything.
                    String errorMsg = AppUtils.appendExceptionMessage(e, new StringBuilder("Network error: "));
                    return;
                }
            case 19:
                return;
            case 20:
                Kc.a((N2) this.first, (Kc) this.second);
                return;
            case 21:
                Kj.a((com.inmobi.media.bk) this.first, (Bitmap) this.second);
                return;
            case 22:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.first, (IronSourceError) this.second);
                return;
            case 23:
                LocalHeaderProxy localHeaderProxy = (LocalHeaderProxy) this.first;
                Socket client2 = (Socket) this.second;
                Map<String, ProxySession> map = localHeaderProxy.sessions;
                // Works like kind 9, but the session is looked up by the token query parameter,
                // and every request with a valid token is forwarded whatever its path.
                try {
                    try {
                        InputStream in2 = client2.getInputStream();
                        OutputStream out2 = client2.getOutputStream();
                        Request2 req2 = LocalHeaderProxy.parseRequest(in2);
                        if (req2 == null) {
                            LocalHeaderProxy.writeTextResponse(out2, 400, "Bad Request", "Invalid request");
                        } else {
                            String queryParam4 = LocalHeaderProxy.getQueryParam(req2.path, "token");
                            // An empty or unknown token, or a token mapped to null, gets 404.
                            if (TextUtils.isEmpty(queryParam4) || !map.containsKey(queryParam4)) {
                                LocalHeaderProxy.writeTextResponse(out2, 404, "Not Found", "Unknown token");
                            } else {
                                ProxySession session2 = map.get(queryParam4);
                                if (session2 == null) {
                                    LocalHeaderProxy.writeTextResponse(out2, 404, "Not Found", "Unknown token");
                                } else {
                                    String baseUrl = session2.url;
                                    String encodedTarget = LocalHeaderProxy.getQueryParam(req2.path, "u");
                                    // When u is present, it is decoded (kept raw if decoding
                                    // fails) and resolved against the session URL. Otherwise, the
                                    // session URL itself is the target.
                                    if (!TextUtils.isEmpty(encodedTarget)) {
                                        try {
                                            encodedTarget = URLDecoder.decode(encodedTarget, "UTF-8");
                                        } catch (Exception e2) {
                                        }
                                        baseUrl = LocalHeaderProxy.resolveUrl(baseUrl, encodedTarget);
                                    }
                                    localHeaderProxy.forwardRequest(req2, baseUrl, session2, out2, queryParam4);
                                }
                            }
                        }
                    } catch (Throwable th6) {
                        // Closes the socket on failure as well. The outer catch only logs a
                        // warning, so an error never leaves run.
                        try {
                            client2.close();
                        } catch (Throwable th7) {
                            th6.addSuppressed(th7);
                        }
                        throw th6;
                    }
                    client2.close();
                    return;
                } catch (Throwable innerError) {
                    Log.w("LocalHeaderProxy", "Error manejando cliente", innerError);
                    return;
                }
            case 24:
                LoginActivity loginActivity = (LoginActivity) this.first;
                Handler handler2 = (Handler) this.second;
                // Checks three fixed package names in order and stops at the first one installed.
                // The result goes to the handler as a DelayedAction of kind 6.
                String[] appPackages = {"com.triallink.lsmovietree", "com.pocketfull.cine", "com.bigplayeroficial.plus"};
                for (int i6 = 0; i6 < 3; i6++) {
                    String packageName3 = appPackages[i6];
                    if (Preconditions2.isPackageInstalled(loginActivity, packageName3)) {
                        z2 = true;
                        break;
                    }
                }
                handler2.post(new DelayedAction(6, loginActivity, z2));
                return;
            case 25:
                MainActivity mainActivity = (MainActivity) this.first;
                String packageName4 = (String) this.second;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    Dialog dialog2 = new Dialog(mainActivity, R.style.BottomDialog);
                    // The new dialog is kept in the activity's secondaryDialog field, and its
                    // dismiss listener also receives it.
                    mainActivity.secondaryDialog = dialog2;
                    dialog2.requestWindowFeature(1);
                    dialog2.setContentView(R.layout.sniferrs);
                    dialog2.setCancelable(true);
                    dialog2.setCanceledOnTouchOutside(false);
                    dialog2.setOnDismissListener(new DialogDismissListener3(0, mainActivity, dialog2));
                    Window window = dialog2.getWindow();
                    WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                    // Unlike kinds 2 and 28, a null window is allowed here: the size attributes
                    // are copied and applied only when a window exists.
                    if (window != null) {
                        layoutParams2.copyFrom(window.getAttributes());
                        layoutParams2.width = -1;
                        layoutParams2.height = -2;
                    }
                    TextView text2 = (TextView) dialog2.findViewById(R.id.snifertext);
                    View btDecline2 = (Button) dialog2.findViewById(R.id.bt_decline);
                    text2.setText("Estas usando una app prohibida en Velora por favor desintale las aplicaciones captadoras de red o sniffers para poder continuar disfrutando de veloraplus\n\nNombre de paquete de la app que debe desintalar (" + packageName4 + ")");
                    dialog2.findViewById(R.id.bt_close).setOnClickListener(new DialogClickListener4(mainActivity, dialog2, 2));
                    btDecline2.setOnClickListener(new BackButtonListener(mainActivity, 19));
                    // The activity state is checked again just before show. The window attributes
                    // are applied after the dialog is shown.
                    if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                        dialog2.show();
                        if (window != null) {
                            window.setAttributes(layoutParams2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 26:
                MainActivity mainActivity2 = (MainActivity) this.first;
                Handler handler3 = (Handler) this.second;
                // Same lookup as kind 1, but for MainActivity, posting kind 25 only when a package
                // is found.
                String packageName5 = MapViews.findBlockedPackage(mainActivity2);
                if (packageName5 != null) {
                    handler3.post(new TaskRunner(25, mainActivity2, packageName5));
                    return;
                }
                return;
            case 27:
                MainAdultActivity mainAdultActivity = (MainAdultActivity) this.first;
                Handler handler4 = (Handler) this.second;
                // Same lookup for MainAdultActivity, posting kind 28 only when a package is found.
                String packageName6 = MapViews.findBlockedPackage(mainAdultActivity);
                if (packageName6 != null) {
                    handler4.post(new TaskRunner(28, mainAdultActivity, packageName6));
                    return;
                }
                return;
            case 28:
                MainAdultActivity audultEvent = (MainAdultActivity) this.first;
                String packageName7 = (String) this.second;
                if (audultEvent.isFinishing() || audultEvent.isDestroyed()) {
                    return;
                }
                Dialog dialog3 = new Dialog(audultEvent, R.style.BottomDialog);
                dialog3.requestWindowFeature(1);
                dialog3.setContentView(R.layout.sniferrs);
                dialog3.setCancelable(true);
                dialog3.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams layoutParams3 = new WindowManager.LayoutParams();
                layoutParams3.copyFrom(dialog3.getWindow().getAttributes());
                layoutParams3.width = -1;
                layoutParams3.height = -2;
                TextView text3 = (TextView) dialog3.findViewById(R.id.snifertext);
                View btDecline3 = (Button) dialog3.findViewById(R.id.bt_decline);
                text3.setText("Estas usando una app prohibida en Velora por favor desintale las aplicaciones captadoras de red o sniffers para poder continuar disfrutando de veloraplus\n\nNombre de paquete de la app que debe desintalar (" + packageName7 + ")");
                ((ImageButton) dialog3.findViewById(R.id.bt_close)).setOnClickListener(new MultiActionClickListener(13, audultEvent, dialog3));
                btDecline3.setOnClickListener(new ClickDispatcher(audultEvent, 8));
                // Re-checks the activity right before showing. As in kind 25, the size attributes
                // are set only after show.
                if (!audultEvent.isFinishing() && !audultEvent.isDestroyed()) {
                    dialog3.show();
                    dialog3.getWindow().setAttributes(layoutParams3);
                    return;
                }
                return;
            default:
                // Only casts both fields and does nothing else, so a wrong argument type still
                // throws here.
                ClientSession clientSession = (ClientSession) this.first;
                String conversion = (String) this.second;
                return;
        }
    }
}
