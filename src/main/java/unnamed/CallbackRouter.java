/*
 * Routes callbacks from many unrelated sources through one class: each constructor fixes an int
 * kind and a target object, and every callback casts target to the type it expects and forwards
 * the event to it. Callbacks that several interfaces share with one signature switch on kind to
 * pick the receiver, so a caller must build the instance with the kind and target that match the
 * callbacks it will receive. The write methods, used with a ByteArrayOutputStream target, emit
 * ASN.1 BER-style identifier bytes, lengths and nested fields. The static size helpers predict how
 * many bytes those writes take.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.androidnetworking.error.ANError;
import com.belvevio.global.CreatorSupportChatDialogFragment;
import com.belvevio.global.DetailsAdultActivity;
import com.belvevio.global.DetailsMovieActivity;
import com.belvevio.global.nav_fragments.BuyFragment;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.bidmachine.media3.exoplayer.dash.DashManifestStaleException;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.RenderingTaskPermission;
import io.bidmachine.protobuf.rendering.RenderingTaskPermissionResponse;
import io.bidmachine.rendering.internal.state.AdStateKind;
import io.bidmachine.util.SystemComponent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.exoplayer2.util.Assertions;

public class CallbackRouter implements
        Callback, WebMessageListenerBoundaryInterface, FontCallback, LoadListener, JsonResponseListener, ErrorThrower, AdViewListener, OnSuccessListener, OnFailureListener, OnCanceledListener, EventReceiver, ResultListener, InsetsListener, SessionManagerListener, StateListener, CueTimeline, NetworkCallback, KeyReader, SizeSpec, FailureCallback {

    /**
     * Picks the receiver in the shared callbacks: 14 sends onError to the chat dialog and 4 sends
     * onSuccess down the rendering-permission path; every other value takes each switch's default
     * branch, so the request callbacks always go to BuyFragment's package list.
     */
    public final int kind;

    /**
     * Builds its own target: kind 29 gets an empty map, and every other kind gets a one-count
     * latch that the success, failure and cancel callbacks release.
     */
    public CallbackRouter(int kind) {
        this.kind = kind;
        switch (kind) {
            // With access order, every get or put moves that entry to the end, so iteration starts
            // at the least recently used key.
            case 29:
                // access-ordered map
                this.target = new LinkedHashMap<>(0, 0.75F, true);
                return;
            default:
                // Count of one: the first countDown from onSuccess, onFailure or onCanceled
                // releases any waiter, and later calls change nothing.
                this.target = new CountDownLatch(1);
                return;
        }
    }

    /**
     * Takes an existing receiver; obj must be the type that the chosen callback casts target to,
     * or that callback throws ClassCastException.
     */
    public CallbackRouter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fixes kind 6 and wraps the starting value in an AtomicBoolean, which can be read and flipped
     * atomically across threads.
     */
    public CallbackRouter(boolean initial) {
        this.kind = 6;
        this.target = new AtomicBoolean(initial);
    }

    /**
     * Fixes kind 23 and wraps the TextView in a TextViewHelper as target.
     */
    public CallbackRouter(TextView textView) {
        this.kind = 23;
        this.target = new TextViewHelper(textView);
    }

    /**
     * flag is ignored and target stays null, so only members that never touch target work on such
     * an instance; the shared static instance is built this way with kind 1.
     */
    public CallbackRouter(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Fixes kind 28 with a reader over the stream in the default charset; recycleBuffer later
     * hands that reader's byte array back to the pool.
     */
    public CallbackRouter(InputStream stream) {
        this.kind = 28;
        this.target = new CharsetStreamReader(stream, ReaderDefaults.CHARSET);
    }

    // Size of the encoded length field plus the content, with an optional tag byte.
    public static int taggedLengthSize(int length, boolean withTag) {
        // Example: length 200 needs a two-byte length field (0x81 0xC8), so withTag gives 1 + 2 +
        // 200 = 203, and without the tag it gives 202.
        return withTag ? 1 + varint8Size(length) + length : varint8Size(length) + length;
    }

    // Size of a tag number written in base-128 continuation bytes.
    public static int varint7Size(int value) {
        // Below 31 the tag fits in the low bits of the single identifier byte, matching the short
        // form in writeTagVarint.
        if (value < 31) {
            return 1;
        }
        // Otherwise one identifier byte plus one byte per 7-bit group: 200 loops twice (200 to 1
        // to 0) and gives 3, which is what writeTagVarint writes for 200.
        int size = 1;
        do {
            size++;
            value >>>= 7;
        } while (value != 0);
        return size;
    }

    // Size of a length written as one byte or as a byte count followed by big-endian bytes.
    public static int varint8Size(int value) {
        // Short form: one byte for 0 to 127.
        if (value < 128) {
            return 1;
        }
        // Long form: one count byte plus one byte per significant byte; 300 loops twice (300 to 1
        // to 0) and gives 3, matching 0x82 0x01 0x2C from writeVarint32.
        int size = 1;
        do {
            size++;
            value >>>= 8;
        } while (value != 0);
        return size;
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        FontTextHelper fontTextHelper = (FontTextHelper) this.target;
        if (fontTextHelper.applyTypeface(typeface)) {
            fontTextHelper.recalculate(false);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) (Object) ((RoomPoller) this.target).activity;
        try {
            if (response.optBoolean("success")) {
                RoomData room = detailsMovieActivity.syncParticipants(DetailsMovieActivity.parseRoom(detailsMovieActivity, response.getJSONObject("room_data")));
                detailsMovieActivity.room = room;
                detailsMovieActivity.updateRoomUi(room);

                if ("selecting_servers".equalsIgnoreCase(room.getStatus())) {
                    detailsMovieActivity.showServerSelection();
                } else if ("playing".equalsIgnoreCase(room.getStatus())) {
                    DetailsMovieActivity.submitSelectedServer(detailsMovieActivity);
                }
            }
        } catch (Exception e) {
            // Parse failures are logged and swallowed, so the next poll below is still scheduled.
            Log.e("CinemaMode", "Polling parse error", e);
        }

        // Reschedules the poll task 1.5 s later whether or not the reply succeeded, and stops only
        // once the handler is null or the activity is finishing; onError's default branch does the
        // same, so failed requests keep the polling going.
        if (detailsMovieActivity.pollHandler != null && !detailsMovieActivity.isFinishing()) {
            detailsMovieActivity.pollHandler.postDelayed(detailsMovieActivity.pollTask, 1500L);
        }
    }

    @Override
    public void maybeThrowError() {
        try {
            DashSource dashSource = (DashSource) this.target;
            ((androidx.media3.exoplayer.upstream.Loader) dashSource.loader).maybeThrowError();
            Throwable dashManifestStaleException = (Throwable) (Object) dashSource.fatalError;
            if (dashManifestStaleException != null) {
                throw dashManifestStaleException;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onAdLoadFailed(Object view, AdError error) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        if (!(boolean) forwarder.state.completeLoad(false)) {
            return;
        }
        MainThread.post(new AdErrorTask(forwarder, error, 1));
    }

    @Override
    public void onAdEvent(Object view, AdEvent event) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        MainThread.post(new PairTask(4, forwarder, event));
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs >= 0 ? -1 : 0;
    }

    @Override
    public void onResponse(String response) {
        ArrayList links = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("data")) {
                JSONArray jsonArray = json.getJSONArray("data");

                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    LinkUtils.addLink(item.getString("file"), item.getString("label"), arrayList);
                }
                // Assigned only after the whole array has parsed, so one bad item discards the
                // items already read.
                links = arrayList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinkRequest request = (LinkRequest) target;
        ExtractCallback extractCallback = (ExtractCallback) request.callback;

        if (links != null) {
            extractCallback.onLinksFound(LinkUtils.toLinks(links), true, "mp4");
        } else {
            extractCallback.onFailed();
        }
    }

    // The cast framework calls these names; each hands on to the merged callback with the same body
    // (starting, started and resuming launch the remote, a failed start or resume clears the pending
    // launch, an end also resumes local playback).
    @Override
    public void onSessionStarting(Session session) {
        y(session);
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        bb(session, sessionId);
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        w(session, error);
    }

    @Override
    public void onSessionEnding(Session session) {
        jj(session);
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        r(session, error);
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        l(session, sessionId);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        gg(session, wasSuspended);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        ii(session, error);
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
        i(session, reason);
    }

    @Override
    public void bb(Session session, String sessionId) {
        DetailsAdultActivity.launchCastRemote((DetailsAdultActivity) target);
    }

    @Override
    public KeyMaterial readKey(ByteArrayInputStream stream) {
        KemContext context = (KemContext) this.target;
        int read = stream.read();
        if (read < 0) {
            Log2.endOfStream();
            return null;
        }
        boolean compressed = true;
        if (read == 0) {
            ErrorLogger2.log("Sender's public key invalid.");
            return null;
        }
        if (read != 2) {
            if (read != 3) {
                if (read != 4 && read != 6 && read != 7) {
                    ErrorReporter2.report(Integer.toString(read, 16), "Sender's public key has invalid point encoding 0x");
                    return null;
                }
                compressed = false;
            }
        }
        CurveSpec curve = context.curve;
        // Example with a 32-byte field: compressed input is 1 + 32 = 33 bytes, and uncompressed
        // input is 1 + 64 = 65.
        int size = curve.getFieldSize();
        if (!compressed) {
            size *= 2;
        }
        int length = size + 1;
        byte[] encoded = new byte[length];
        encoded[0] = (byte) read;
        int remaining = length - 1;
        // A short read returns null instead of decoding a partial point.
        if ((int) StringAppender.readFully(stream, encoded, 1, remaining) != remaining) {
            Log2.endOfStream();
            return null;
        }
        return (KeyMaterial) (Object) new SenderPublicKey(curve.decodePoint(encoded), context);
    }

    @Override
    public void onFailure(Call request, Throwable error) {
        switch (this.kind) {
            default:
                ((BuyFragment) this.target).progressBar.setVisibility(8);
                error.printStackTrace();
                return;
        }
    }

    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0 ? (List) this.target : Collections.EMPTY_LIST;
    }

    @Override
    public void onAdMetric(Object view, AdMetric metric) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        if (((AtomicBoolean) forwarder.state.destroyed).get()) {
            return;
        }
        MainThread.post(new PairTask(3, forwarder, metric));
    }

    @Override
    public void onError(ANError error) {
        ((ExtractCallback) ((LinkRequest) target).callback).onFailed();
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists; any other index fails the argument check.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public void onResult(Object obj, String message) {
        ChatResponse chatResponse = (ChatResponse) obj;
        CreatorSupportChatDialogFragment fragment = (CreatorSupportChatDialogFragment) this.target;
        fragment.sending = false;
        if (!fragment.isAdded()) {
            return;
        }
        CreatorSupportChatDialogFragment.applyChatResponse(fragment, chatResponse, false);
        fragment.updateInputState();
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getPaddingEnd() {
        // Reports L rather than the view's own end padding; getWidth uses the same K and L values.
        // The button's extended end padding (K and L are private to the library's own copy), so the
        // view's current end padding stands in for it.
        return ((ExtendedFloatingActionButton) this.target).getPaddingEnd();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getPaddingStart();
    }

    @Override
    public String[] getSupportedFeatures() {
        // Advertises the two message features that this listener handles to the WebView boundary.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public int getWidth() {
        // Swaps the view's current start and end padding for K and L: measured 200, padding 16 and
        // 16, K 24 and L 20 give 200 - 32 + 44 = 212.
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        return ((extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart()) - extendedFloatingActionButton.getPaddingEnd()) + extendedFloatingActionButton.getPaddingStart() + extendedFloatingActionButton.getPaddingEnd();
    }

    @Override
    public void gg(Session session, boolean flag) {
        DetailsAdultActivity.launchCastRemote((DetailsAdultActivity) this.target);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public void onAdAction(Object view, AdAction action, ActionCallback callback) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        if (((AtomicBoolean) forwarder.state.destroyed).get()) {
            return;
        }
        MainThread.post(new TripleTask(1, forwarder, action, callback));
    }

    @Override
    public void i(Session session, int error) {
    }

    @Override
    public void ii(Session session, int error) {
        ((DetailsAdultActivity) this.target).pendingLaunch = false;
    }

    @Override
    public void onAdShowFailed(Object view, AdError error) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        MainThread.post(new AdErrorTask(forwarder, error, 0));
    }

    @Override
    public void jj(Session session) {
    }

    @Override
    public void onAdShown(Object view) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        if (!(boolean) forwarder.state.markShown()) {
            return;
        }
        MainThread.post(new AdStateUpdate(forwarder));
    }

    @Override
    public void l(Session session, String sessionId) {
        DetailsAdultActivity.launchCastRemote((DetailsAdultActivity) this.target);
    }

    @Override
    public void onAdDisappeared(Object view) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        if (!(boolean) forwarder.state.setVisible(false)) {
            return;
        }
        MainThread.post(new AdStateUpdate(forwarder));
    }

    @Override
    public void onLoadFailed(LoadFailure failure) {
        ((ResultFunction) this.target).invoke(null);
    }

    @Override
    public void onResponse(Call request, Response response) {
        switch (this.kind) {
            default:
                BuyFragment buyFragment = (BuyFragment) this.target;
                // Non-200 replies return without hiding the progress bar.
                if (response.code() == 200) {
                    PackageResponse packageResponse = (PackageResponse) response.body();
                    // An empty package list only shows the no-data text; the loading and content
                    // views stay as they were.
                    if (packageResponse.getPackages().size() > 0) {
                        buyFragment.contentLayout.setVisibility(0);
                        buyFragment.loadingProgress.setVisibility(8);
                        buyFragment.noTextView.setVisibility(8);
                        PackageAdapter packageAdapter = new PackageAdapter(buyFragment.activity, packageResponse.getPackages());
                        buyFragment.packageRecycler.setAdapter(packageAdapter);
                    } else {
                        buyFragment.noTextView.setVisibility(0);
                    }
                    buyFragment.progressBar.setVisibility(8);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAdExpired(Object view) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        AdState state = forwarder.state;
        boolean expired = ((AtomicBoolean) state.expired).compareAndSet(false, true);
        if (expired) {
            state.setState(AdStateKind.Expired);
        }
        if (!expired) {
            return;
        }
        MainThread.post(new AdLifecycleTask(forwarder, 2));
    }

    @Override
    public void onAdLoaded(Object view) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        if (!(boolean) forwarder.state.completeLoad(true)) {
            return;
        }
        MainThread.post(new AdLifecycleTask(forwarder, 1));
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onError(String message) {
        CreatorSupportChatDialogFragment creatorSupportChatDialogFragment;
        switch (this.kind) {
            case 14:
                creatorSupportChatDialogFragment = (CreatorSupportChatDialogFragment) this.target;
                creatorSupportChatDialogFragment.sending = false;
                if (creatorSupportChatDialogFragment.isAdded()) {
                    creatorSupportChatDialogFragment.updateInputState();
                }
                return;
            default:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) (Object) ((RoomPoller) this.target).activity;
                if (detailsMovieActivity.pollHandler != null && !detailsMovieActivity.isFinishing()) {
                    detailsMovieActivity.pollHandler.postDelayed(detailsMovieActivity.pollTask, 1500L);
                }
                return;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler replyHandler) {
        WebViewOnPostMessageBackwardCompat webViewOnPostMessageBackwardCompat;
        WebMessageBoundaryInterface wmbi = (WebMessageBoundaryInterface) BoundaryReflection.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = wmbi.getPorts();
        MessagePort[] messagePorts = new MessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler handler = ports[i];
            MessagePort port = new MessagePort(14);
            port.boundary = (WebMessagePortBoundaryInterface) BoundaryReflection.castTo(WebMessagePortBoundaryInterface.class, handler);
            messagePorts[i] = port;
        }
        WebMessage webMessage = null;
        // With payload support, type 0 is a string and type 1 is an array buffer; any other type
        // leaves the message null, and then the handler is never called. Without that support the
        // plain string data is used.
        if (androidx.webkit.WebViewFeature.isFeatureSupported(androidx.webkit.WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER)) {
            WebMessagePayloadBoundaryInterface wmpbi = (WebMessagePayloadBoundaryInterface) BoundaryReflection.castTo(WebMessagePayloadBoundaryInterface.class, wmbi.getMessagePayload());
            int type = wmpbi.getType();
            if (type == 0) {
                webMessage = new WebMessage(wmpbi.getAsString());
            } else if (type == 1) {
                webMessage = new WebMessage(wmpbi.getAsArrayBuffer());
            }
        } else {
            webMessage = new WebMessage(wmbi.getData());
        }
        if (webMessage != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, replyHandler);
            webViewOnPostMessageBackwardCompat = (WebViewOnPostMessageBackwardCompat) jsReplyProxyBoundaryInterface.getOrCreatePeer((java.util.concurrent.Callable<Object>) new PeerFactory(jsReplyProxyBoundaryInterface, 3));
            ((WebMessageHandler) this.target).onPostMessage(webView, webMessage, uri, isMainFrame, webViewOnPostMessageBackwardCompat);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 4:
                RenderingTaskPermission renderingTaskPermission = (RenderingTaskPermission) obj;
                ArrayList tasks = null;
                if (renderingTaskPermission != null) {
                    RenderingTaskPermissionResponse response = renderingTaskPermission.getResponse();
                    if (response != null) {
                        List eventTasksList = response.getEventTasksList();
                        if (eventTasksList != null) {
                            tasks = Sect233Arithmetic.toArrayList(eventTasksList);
                        }
                    }
                }
                ((ResultFunction) this.target).invoke(tasks);
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    public void writeByte(int value) throws IOException {
        ((ByteArrayOutputStream) target).write(value);
    }

    public CodedOutput createCodedOutput() {
        return new CodedOutput((ByteArrayOutputStream) target, 2);
    }

    public void writeBytes(byte[] bytes, int offset, int length) throws IOException {
        ((ByteArrayOutputStream) target).write(bytes, offset, length);
    }

    @Override
    public void onAdAppeared(Object view) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        if (!(boolean) forwarder.state.setVisible(true)) {
            return;
        }
        MainThread.post(new AdStateUpdate(forwarder));
    }

    public void writeVarint32(int value) throws IOException {
        // Short form for 0 to 127: one byte.
        if (value < 128) {
            writeByte(value);
            return;
        }
        // Long form fills the five-byte buffer from the end with big-endian value bytes, then puts
        // 0x80 | byteCount before them. Example 300: bytes 0x01 0x2C, head 0x82, and 6 - 3 = 3
        // bytes are written, as varint8Size predicts.
        byte[] bytes = new byte[5];
        int start = 5;
        do {
            start--;
            bytes[start] = (byte) value;
            value >>>= 8;
        } while (value != 0);
        int head = start - 1;
        bytes[head] = (byte) ((5 - start) | 128);
        writeBytes(bytes, head, 6 - start);
    }

    @Override
    public void r(Session session, int error) {
        DetailsAdultActivity detailsAdultActivity = (DetailsAdultActivity) this.target;
        detailsAdultActivity.pendingLaunch = false;
        detailsAdultActivity.resumePlayback();
    }

    public void writeFields(Encodable[] encodables) throws IOException {
        // Each element is encoded with its tag, in array order, with nothing written between them.
        for (Encodable encodable : encodables) {
            ((Primitive) encodable.toPrimitive()).encode(this, true);
        }
    }

    public void writeByteArrayField(byte[] bytes, int tag, boolean withTag) throws IOException {
        // Tag byte, then length, then content: 3 bytes with tag 4 become 04 03 followed by the 3
        // bytes, 5 in all, as taggedLengthSize(3, true) gives.
        writeTagIfSet(tag, withTag);
        writeVarint32(bytes.length);
        writeBytes(bytes, 0, bytes.length);
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((EventConnectorImpl) (Object) ((EventConnector) this.target)).logEvent("clx", "_ae", bundle);
    }

    public void writeGroupField(boolean withTag, int tag, Encodable[] encodables) throws IOException {
        // After the optional tag, 0x80 opens an indefinite length, the fields follow, and two zero
        // bytes close the contents, so no size needs to be known in advance.
        writeTagIfSet(tag, withTag);
        writeByte(128);
        writeFields(encodables);
        writeByte(0);
        writeByte(0);
    }

    @Override
    public void onAdFinished(Object view) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        forwarder.tracker.stop();
        AdState state = forwarder.state;
        if (state.setVisible(false)) {
            MainThread.post(new AdStateUpdate(forwarder));
        }
        boolean finished = ((AtomicBoolean) state.finished).compareAndSet(false, true);
        if (finished) {
            state.setState(AdStateKind.Finished);
        }
        if (!finished) {
            return;
        }
        MainThread.post(new AdLifecycleTask(forwarder, 0));
    }

    public void hideViewAndDismiss(View view) {
        // Only a view that has a parent is hidden (GONE); the callback always gets 0.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }

        HideCallback hideCallback = (HideCallback) target;
        hideCallback.onHidden(0);
    }

    // Returns the reader's byte buffer to the shared pool.
    public void recycleBuffer() {
        CharsetStreamReader reader = (CharsetStreamReader) target;

        BufferPool pool = BufferPool.INSTANCE;
        byte[] bytes = ((java.nio.ByteBuffer) reader.byteBuffer).array();
        // Throws NullPointerException here if the array is null, before the pool lock is taken.
        bytes.getClass();
        // Works under the pool's lock; the array is kept only while the size check stays under
        // MAX_SIZE, and is otherwise dropped.
        synchronized (pool) {
            int totalSize = pool.totalSize;
            if (bytes.length + totalSize < (int) PoolLimits.MAX_SIZE) {
                pool.totalSize = (bytes.length / 2) + totalSize;
                ((java.util.ArrayDeque) pool.arrays).addLast(bytes);
            }
        }
    }

    public void writeTagVarint(int flags, int tagNumber) throws IOException {
        // Tag numbers below 31 fit in one byte together with the flags.
        if (tagNumber < 31) {
            writeByte(flags | tagNumber);
            return;
        }
        // Larger numbers: a byte of flags | 31, then base-128 groups from high to low, with the
        // top bit set on all but the last. Example 200: 0x48 last and 0x81 before it, so 3 bytes,
        // as varint7Size(200) gives.
        byte[] bytes = new byte[6];
        int position = 5;
        bytes[5] = (byte) (tagNumber & 127);
        while (tagNumber > 127) {
            tagNumber >>>= 7;
            position--;
            bytes[position] = (byte) ((tagNumber & 127) | 128);
        }
        int start = position - 1;
        bytes[start] = (byte) ((flags & 255) | 31);
        writeBytes(bytes, start, 6 - start);
    }

    public CodedStream createCodedStream() {
        return new CodedStream((ByteArrayOutputStream) target, 2);
    }

    public void writeTagIfSet(int tag, boolean withTag) throws IOException {
        // The tag goes out as one raw byte, so only its low 8 bits are written; writeTagVarint
        // handles multi-byte tag numbers.
        if (withTag) {
            writeByte(tag);
        }
    }

    @Override
    public void w(Session session, int error) {
        Log.e("DetailsAdultActivity", "Cast session start failed code=" + error);
        ((DetailsAdultActivity) this.target).pendingLaunch = false;
    }

    public void writeMessage(Primitive primitive) throws IOException {
        // Encodes one primitive, with its tag, into this router's stream.
        primitive.encode(this, true);
    }

    @Override
    public void onAdClicked(Object view, SystemComponent systemComponent) {
        AdEventForwarder forwarder = (AdEventForwarder) this.target;
        AdState state = forwarder.state;
        if (((AtomicBoolean) state.clicked).compareAndSet(false, true)) {
            state.setState(AdStateKind.Clicked);
        }
        MainThread.post(new PairTask(2, forwarder, systemComponent));
    }

    public void writeMessages(Primitive[] primitives) throws IOException {
        for (Primitive primitive : primitives) {
            primitive.encode(this, true);
        }
    }

    @Override
    public void y(Session session) {
        DetailsAdultActivity.launchCastRemote((DetailsAdultActivity) this.target);
    }

    /**
     * The generic cast lets a checked throwable leave without being declared. It always throws, so
     * the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receiver for every callback. Its runtime type depends on the constructor and kind, and a
     * mismatch shows up as ClassCastException at the first cast.
     */
    public Object target;

    /**
     * Shared instance with kind 1 and no target.
     */
    public static final CallbackRouter instance = new CallbackRouter(1, false);

}
