/*
 * One callback object implements many listener interfaces from AndroidX, Firebase, Play services
 * tasks, ExoPlayer, Gson and app code, and forwards each call to a stored target. In the methods
 * that switch on it, the int given at construction picks the branch, and that branch casts target
 * to the type it expects. A kind and target that don't match therefore fail with a
 * ClassCastException only when the callback fires. Methods that don't switch ignore the kind and
 * always cast target the same way. Both fields are final and set only by the constructors.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.media3.common.PlaybackException;

import com.belvevio.global.CreatorProfileDialogFragment;
import com.belvevio.global.CreatorStudioActivity;
import com.belvevio.global.CreatorSupportCenterDialogFragment;
import com.belvevio.global.CreatorSupportChatDialogFragment;
import com.belvevio.global.R;
import com.belvevio.global.fragments.AdultSettingsFragment;
import com.belvevio.global.nav_fragments.CountryFragment;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.ui.phone.CheckPhoneNumberFragment;
import com.firebase.ui.auth.util.data.AuthOperationManager;
import com.firebase.ui.auth.util.ui.ImeHelper;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class DispatchingCallback implements device, Deferred.DeferredHandler, OnSuccessListener, OnFailureListener, Continuation, OnActionListener, ViewActionCallback, ListenerSet.Event, DonePressedListener, SuccessContinuation, ObjectConstructor, OnResultListener, BundleResultListener, Consumer2, androidx.activity.result.ActivityResultCallback, androidx.fragment.app.FragmentResultListener {
    // Selects which of the callback behaviours this instance performs.
    public final int switching_field;
    /**
     * Receiver or data for each handler; its required type depends on switching_field and on which
     * callback method runs.
     */
    public final Object target;

    /**
     * The PeriodRequest argument is not stored; only the kind and the target are kept.
     */
    public DispatchingCallback(PeriodRequest request, Object o, int type) {
        this.switching_field = type;
        this.target = o;
    }

    public DispatchingCallback(Object o, int type) {
        this.switching_field = type;
        this.target = o;
    }

    /** The AndroidX result APIs deliver here: activity results (kinds 24 and 25) and fragment results (26, 27). */
    @Override
    public void onActivityResult(Object result) {
        onResult(result);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Swaps the argument order to reach the Bundle-first overload, which holds the per-kind
        // handling.
        onFragmentResult(bundle, requestKey);
    }

    @Override
    public void onResult(Object result) {
        // Kind 24 expects a picked Uri; every other kind treats the result as an ActivityResult
        // for a CreatorStudioActivity target.
        switch (this.switching_field) {
            default:
                Context context = (CreatorStudioActivity) this.target;
                ActivityResult activityResult = (ActivityResult) result;
                // Result code -1 is Activity.RESULT_OK; any other code returns without action.
                if (activityResult.getResultCode() == -1) {
                    context.getString(R.string.creator_sync_loading);
                    throw null;
                }
                return;
            case 24:
                CreatorProfileDialogFragment creatorProfileDialogFragment = (CreatorProfileDialogFragment) this.target;
                Uri uri = (Uri) result;
                // A null Uri returns before any loading state is shown.
                if (uri == null) {
                    return;
                }
                creatorProfileDialogFragment.showLoading(true);
                // Loading is shown first, then the work runs on a new thread, so this callback
                // returns without waiting for it.
                new Thread(new DelayedActionRunnable(24, creatorProfileDialogFragment, uri)).start();
                return;
        }
    }

    @Override
    public void onAction() {
        // Kind 10 restarts a RefreshableLoader; any other kind asks a CountryFragment to load its
        // countries again.
        switch (this.switching_field) {
            default:
                ((CountryFragment) this.target).loadCountries();
                return;
            case 10:
                RefreshableLoader refreshableLoader = (RefreshableLoader) this.target;
                ApiCall apiCall = refreshableLoader.pendingCall;
                // A call still pending is cancelled and cleared first, so only the new request
                // stays tracked in pendingCall.
                if (apiCall != null) {
                    apiCall.cancel();
                    refreshableLoader.pendingCall = null;
                }
                // The refreshing flag is set before load(1, true) starts the new request.
                refreshableLoader.refreshing = true;
                refreshableLoader.load(1, true);
                return;
        }
    }

    @Override
    public boolean onDragHandleTouch(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        // The handle's click action expands or collapses the sheet it belongs to.
        return bottomSheetDragHandleView.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null);
    }

    @Override
    public void handle(Provider provider) {
        // Kinds 2 and 3 pass the provider to the Realtime Database app-check and auth token
        // providers; any other kind passes it to the Crashlytics native component proxy.
        switch (this.switching_field) {
            case 2:
                AndroidAppCheckTokenProvider.b((AndroidAppCheckTokenProvider) this.target, provider);
                return;
            case 3:
                AndroidAuthTokenProvider.d((AndroidAuthTokenProvider) this.target, provider);
                return;
            default:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
        }
    }

    /**
     * Posts one gzip-compressed JSON log batch to the request URL and maps the outcome to a
     * TransportResponse holding a status code, an optional redirect URL and a wait time in
     * milliseconds.
     */
    public TransportResponse sendRequest(HttpRequestSpec request) throws IOException {
        HttpTransportBackend backend = (HttpTransportBackend) this.target;
        URL url = (URL) (Object) request.url;
        if (Log.isLoggable(AppUtils2.makeLogTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; 301, 302 and 307 go back to the caller with the
        // Location URL instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // The gzip Content-Encoding matches the GZIPOutputStream that wraps the body below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Only failures while opening and writing the request body are mapped to status codes.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            ((com.google.firebase.encoders.DataEncoder) backend.dataEncoder).encode((LogBatchRequest) request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are IOExceptions, so this clause must come
            // before the IOException one; a connection failure is reported as status 500.
            AppUtils2.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            // Any other failure while writing the body, encoding errors included, becomes a 400
            // with no redirect and zero wait.
            AppUtils2.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportResponse(400, null, 0L);
        }
        // From here on, IOExceptions are not mapped to a status and propagate to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(AppUtils2.makeLogTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        AppUtils2.logDebug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        AppUtils2.logDebug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // Only a 200 body is read: it is decompressed when the server reports gzip, then parsed
        // for the wait time.
        if (responseCode == 200) {
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                return new TransportResponse(responseCode, null, ((ServerReply) ServerReply.parse(new BufferedReader(new InputStreamReader(bodyStream)))).waitMillis);
            }
        } else {
            // Example: a 404 returns (404, null, 0), while a 302 goes on to read Location; 303 and
            // 308 are handled as plain non-redirect codes.
            if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                return new TransportResponse(responseCode, null, 0L);
            }
            String headerField = httpURLConnection.getHeaderField("Location");
            // A missing or malformed Location makes new URL throw MalformedURLException, which
            // propagates to the caller.
            return new TransportResponse(responseCode, new URL(headerField), 0L);
        }
    }

    @Override
    public void onDonePressed() {
        CheckPhoneNumberFragment.p((CheckPhoneNumberFragment) this.target);
    }

    @Override
    public void onChanged(Object obj) {
        AdultSettingsFragment adultSettingsFragment = (AdultSettingsFragment) this.target;
        // The result of filter is copied into a new ArrayList, so later changes to the list that
        // filter returned don't reach continueItems.
        adultSettingsFragment.continueItems = new ArrayList(AccessGuard.filter((List) obj));
    }

    @Override
    public void invoke(Object event) {
        // Kinds 12, 13 and 14 forward stored player data to a Player.Listener; kind 28 and the
        // default case write into a PlayerState instead.
        switch (this.switching_field) {
            case 12:
                ((Player.Listener) event).onPlaybackParametersChanged((PlaybackParameters) this.target);
                return;
            case 13:
                ((Player.Listener) event).onMediaItemTransition((MediaItem) this.target, Player.MEDIA_ITEM_TRANSITION_REASON_SEEK);
                return;
            case 14:
                ((Player.Listener) event).onTimelineChanged((Timeline) this.target, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
                return;
            case 28:
                PlaybackException playbackException = (PlaybackException) this.target;
                ((PlayerState) event).playbackError = playbackException;
                return;
            default:
                PositionDelta positionDelta = (PositionDelta) this.target;
                PlayerState playerState = (PlayerState) event;
                // The stored delta is added to each coordinate; for example, x 10 with deltaX 5
                // gives x 15.
                playerState.x = (int) playerState.x + (int) positionDelta.deltaX;
                playerState.y = (int) playerState.y + (int) positionDelta.deltaY;
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // Kinds 7, 8 and 9 pass the target and the finished task to FirebaseUI auth helpers; any
        // other kind hands a SuccessContinuation target to a CrashlyticsWorker helper.
        switch (this.switching_field) {
            case 7:
                return AuthOperationManager.a((AuthCredential) this.target, task);
            case 8:
                return AuthUI.b((AuthUI) this.target, task);
            case 9:
                return AuthUI.a((FirebaseUser) this.target, task);
            default:
                return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
        }
    }

    @Override
    public void onFailure(Exception e) {
        AuthMethodPickerActivity.o((AuthMethodPickerActivity) this.target, e);
    }

    @Override
    public void onSuccess(Object obj) {
        // Both branches cast target to InsertTask; they differ only in which
        // AuthMethodPickerActivity helper receives it.
        switch (this.switching_field) {
            case 4:
                AuthMethodPickerActivity.p((InsertTask) this.target, obj);
                return;
            default:
                AuthMethodPickerActivity.l((InsertTask) this.target, obj);
                return;
        }
    }

    /**
     * Ignores its argument and returns an already completed task.
     */
    @Override
    public Task then(Object obj) {
        // Once the fetched configs are cached, the fetch response itself is the task's result.
        return Tasks.forResult((ConfigFetchHandler.FetchResponse) this.target);
    }

    @Override
    public Object construct() {
        // Kind 19 calls a stored no-arg Constructor; any other kind allocates the stored Class
        // through Gson's UnsafeAllocator without running a constructor.
        switch (this.switching_field) {
            case 19:
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // The InvocationTargetException is unwrapped, so the constructor's own
                    // exception becomes the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    // An IllegalAccessException is rethrown wrapped, with no extra message.
                    throw new RuntimeException(e);
                }
            default:
                Class rawType = (Class) this.target;
                try {
                    // No constructor or field initializer runs, so fields keep their default
                    // values.
                    return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(rawType);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, String str) {
        // Kind 26 submits a question from the support center dialog; any other kind handles a
        // confirmation result for the support chat dialog.
        switch (this.switching_field) {
            case 26:
                CreatorSupportCenterDialogFragment creatorSupportCenterDialogFragment = (CreatorSupportCenterDialogFragment) this.target;
                // A missing question key yields the default given here, and the emptiness check
                // below then decides whether anything is submitted.
                String string = bundle.getString("question", "");
                SupportManager supportManager = creatorSupportCenterDialogFragment.supportManager;
                ChatSyncState chatSyncState = creatorSupportCenterDialogFragment.currentSession;
                CreatorSupportCallback callback = new CreatorSupportCallback(creatorSupportCenterDialogFragment, 3);
                String question = SupportManager.normalizeText(string);
                // If the text is empty after normalization, an error goes to the callback and
                // nothing is submitted.
                if (TextUtils.isEmpty(question)) {
                    callback.onError("Escribe la pregunta que te gustaria ver aqui.");
                } else {
                    // If the fragment holds no session, the hub's active session is loaded and
                    // used instead.
                    ChatSyncState session = chatSyncState == null ? ((AppDataHub) supportManager.hub).loadActiveSession() : chatSyncState;
                    supportManager.runAsync(new AppDataHub(supportManager, question, session, callback));
                }
                return;
            default:
                CreatorSupportChatDialogFragment creatorSupportChatDialogFragment = (CreatorSupportChatDialogFragment) this.target;
                // Proceeds only when the bundle confirms, the fragment is neither sending nor
                // locked, and the current session is absent or its ticket status is not closed;
                // otherwise the result is dropped.
                if (bundle.getBoolean("confirmed", false) && !creatorSupportChatDialogFragment.sending && !creatorSupportChatDialogFragment.locked && (creatorSupportChatDialogFragment.currentSession == null || !CreatorSupportChatDialogFragment.isClosedStatus(creatorSupportChatDialogFragment.currentSession.getTicket().getStatus()))) {
                    // Loading is shown before the session check, so it is already set when the
                    // error branch runs.
                    creatorSupportChatDialogFragment.setLoading(true);
                    SupportManager chatManager = creatorSupportChatDialogFragment.supportManager;
                    ChatSyncState chatSession = creatorSupportChatDialogFragment.currentSession;
                    ChatCallback chatCallback = new ChatCallback(creatorSupportChatDialogFragment, 3);
                    if (chatSession == null) {
                        chatSession = ((AppDataHub) chatManager.hub).loadActiveSession();
                    }
                    // A session loaded from the hub may be inactive; that case is reported as an
                    // error and no task is queued.
                    if (!chatSession.isActive()) {
                        chatCallback.onError("No encontramos un chat activo.");
                    } else {
                        chatManager.runAsync(new ObjectHolder(13, chatManager, chatSession, chatCallback));
                    }
                }
                return;
        }
    }
}
