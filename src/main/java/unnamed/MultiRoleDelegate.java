/*
 * Routes callbacks from many unrelated sources (list layout, native ad video and rendering, Cast
 * sessions, network responses, protobuf writing, X448 key agreement, window insets and ad SDK
 * futures) to the single object held in target. Each instance plays one role: the constructor or
 * caller fixes kind and target, and most methods simply cast target to the type their role expects
 * and forward to it. Only onLoadFailure, onResponse, zza, zzb and zza_5 switch on kind; all other
 * methods assume target already has the right type and throw ClassCastException otherwise.
 * Callbacks that touch an activity or view are re-posted to the UI thread through runOnUiThread or
 * UiThreadRunner instead of running the work inline.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevio.global.PlayerActivity;
import com.belvevio.global.ProfileActivity;
import com.belvevio.global.ReplyActivity;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.utils.ads.RewardedAdController;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.internal.ads.zzadk;
import com.google.android.gms.internal.ads.zzadn;
import com.google.android.gms.internal.ads.zzbil;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzbum;
import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcp;
import com.google.android.gms.internal.ads.zzcyj;
import com.google.android.gms.internal.ads.zzczp;
import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdsr;
import com.google.android.gms.internal.ads.zzecu;
import com.google.android.gms.internal.ads.zzeib;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzguk;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzne;
import com.google.android.gms.internal.ads.zznj;
import com.google.android.gms.internal.ads.zzql;
import com.google.android.gms.internal.ads.zztg;
import com.google.android.gms.internal.ads.zzti;
import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zzto;
import com.google.android.gms.internal.ads.zztp;
import com.google.android.gms.internal.ads.zztr;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zzuc;
import com.google.android.gms.internal.ads.zzvh;
import com.google.android.gms.internal.measurement.zzacb;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.NativeState;
import io.bidmachine.util.SystemComponent;
import io.bidmachine.nativead.tasks.b;
import io.bidmachine.rendering.internal.event.a;
import io.bidmachine.rendering.internal.view.d;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.Insets;

/**
 * One object implements every listener interface, so a method only works if the instance was built
 * for that role; calling a method meant for another role casts target to the wrong type and fails.
 */
public final class MultiRoleDelegate implements BoundsCallback, VideoLoadListener, PAGNativeAdInteractionListener, SessionManagerListener, LoadListener, SecretAgreement, Visitor, RewardedAdController.ShowListener, MenuPresenterCallback, InsetsListener, DetailsListener, CornerSizeOperator, RenderingListener, zzcgs, SignalCallbacks, zznj, zzhcv, zzdjm, StatusListener, zzcyj, retrofit2.Callback {
    // Selects which of the implemented roles this instance plays
    public final int kind;
    /**
     * Holds the object this instance forwards to; its runtime type depends on the constructor and
     * kind, and setCurrentFrame can replace it later, so it is not final.
     */
    public Object target;

    /**
     * Builds a pool with no core threads, no upper thread limit and a SynchronousQueue, so each
     * submitted task goes straight to an idle thread or gets a new one, and idle threads exit
     * after 60 seconds.
     */
    public MultiRoleDelegate(WorkerThreadFactory threadFactory) {
        this.kind = 12;
        this.target = new ThreadPoolExecutor(
                0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), (java.util.concurrent.ThreadFactory) threadFactory);
    }

    private final void reportFailure(retrofit2.Call call, Throwable failure) {
    }

    @Override
    public View getChildAt2(int index) {
        // Indexes the layout manager's attached children, not the adapter positions.
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    @Override
    public int getDecoratedRightEdge(View child) {
        // The cast to ChildLayoutParams requires the child's params to be that type; any other
        // params class throws here.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Adds the right margin to the decorated right edge, giving the outer edge including
        // margins; for example, a decorated right of 300 with rightMargin 8 gives 308.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(child) + lp.rightMargin;
    }

    @Override
    public void onVideoLoaded(io.bidmachine.nativead.tasks.b cacheFile, Uri uri, VideoInfo videoInfo) {
        // The getClass calls throw NullPointerException early if any argument is null.
        cacheFile.getClass();
        uri.getClass();
        videoInfo.getClass();
        ErrorLogger.d("MediaView video is loaded");
        MediaView mediaView = (MediaView) this.target;
        NativeMediaData nativeMediaData = mediaView.getNativeMediaData();
        // The media data is looked up again before each write and skipped when absent, so a view
        // without data still reaches the f call.
        if (nativeMediaData != null) {
            ((io.bidmachine.nativead.b) (Object) nativeMediaData).m = uri;
        }
        nativeMediaData = mediaView.getNativeMediaData();
        if (nativeMediaData != null) {
            ((io.bidmachine.nativead.b) (Object) nativeMediaData).n = videoInfo;
        }
        // Runs only after both the uri field m and the videoInfo field n have been stored, so f
        // sees the loaded video.
        mediaView.f();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public int getAgreementSize() {
        // Matches the 56-byte secret that computeSharedSecret writes.
        return 56;
    }

    @Override
    public int getDecoratedLeftEdge(View child) {
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Subtracts the left margin from the decorated left edge, so for a decorated left of 40
        // and leftMargin 8 it returns 32, the outer left edge including margins.
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(child) - lp.leftMargin;
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        // The cast checks that the session is a CastSession; the result is not used further.
        CastSession castSession = (CastSession) session;
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        // This Cast callback, like gg, l and y, only hands control to the activity's
        // pending-launch handling.
        playerActivity.consumePendingCastLaunch();
    }

    @Override
    public void onShowResult(RewardedAdController.ShowResult result) {
        ((ShortsPlayerActivity) this.target).runOnUiThread(new UiTask(23, this, result));
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable failure) {
        // Kind 5 reports to a profile screen, kind 7 ignores failures, and every other kind
        // reports to the chat repository; the default label placed before case 7 does not stop
        // case 7 from matching.
        switch (this.kind) {
            case 5:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                // Builds a long toast from the icon-and-text layout showing the generic error
                // string with a close icon, tinted red.
                LayoutInflater inflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String string = profileActivity.getString(R_Strings.something_went_wrong);
                Toast toast = new Toast(profileActivity);
                toast.setDuration(Toast.LENGTH_LONG);
                View view = inflater.inflate(LayoutResources.toast_icon_text, null);
                ((TextView) view.findViewById(IdResources.message)).setText(string);
                ((ImageView) view.findViewById(IdResources.icon)).setImageResource(DrawableResources.ic_close);
                CardView cardView = (CardView) view.findViewById(IdResources.parent_view);
                CommonUtils.showStatusToast(profileActivity.getResources(), ColorResources.red_600, cardView, toast, view);
                // Hides the spinner so the screen leaves its loading state even though the request
                // failed.
                profileActivity.progressBar.setVisibility(View.GONE);
                failure.printStackTrace();
                break;
            default:
                BlockRule blockRule = (BlockRule) this.target;
                // For chat, the BlockRule target carries the repository and the callback that made
                // the request.
                ChatRepository chatService = (ChatRepository) blockRule.service;
                ChatCallback pollCallback = (ChatCallback) blockRule.callback;
                chatService.getClass();
                ChatRepository.logError("pollCreatorConversation", failure);
                // The caller always gets the same fixed error text here, whatever the failure was.
                pollCallback.onError("No pudimos sincronizar el chat.");
                break;
            case 7:
                break;
        }
    }

    @Override
    public void onPlaceholderClosed() {
        io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) this.target;
        // Traces the same event name as onPlaceholderDismissed, then posts the view work to the UI
        // thread.
        EventTracer.trace(view.a_3, "notifyPlaceholderClosed", false);
        UiThreadRunner.post(new RenderTask(view, 1));
    }

    // Writes a length-delimited message field
    public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        // The writer target is the zzada passed to the single-argument constructor, which also
        // points that output back at this delegate.
        zzada output = (zzada) this.target;
        zzacb message = (zzacb) value;
        // Field number paired with 2, the protobuf length-delimited wire type; the value from
        // message.i(schema) is written next, before any body bytes.
        output.f(fieldNumber, 2);
        output.v(message.i(schema));
        // Passes this delegate as the writer, so nested message fields come back through
        // writeMessage and writeMessageSetItem on the same output.
        schema.writeTo(message, this);
    }

    @Override
    public void validateViews() {
        io.bidmachine.rendering.internal.view.d viewContainer = ((io.bidmachine.rendering.internal.view.f) this.target).c;
        // Throws NullPointerException before the util calls if the view has no container.
        viewContainer.getClass();
        io.bidmachine.util.c.i(viewContainer);
        io.bidmachine.util.c.e(viewContainer.a);
        io.bidmachine.util.c.e(viewContainer.b);
    }

    public void writeMessageSetItem(int fieldNumber, Object value) throws IOException {
        // A zzacr value goes through r and any other value through q; a value of neither type
        // fails the cast to zzafc.
        boolean isBytes = value instanceof zzacr;
        zzada output = (zzada) this.target;
        if (isBytes) {
            output.r(fieldNumber, (zzacr) value);
            return;
        }
        output.q(fieldNumber, (zzafc) value);
    }

    @Override
    public CornerMeasure apply(CornerMeasure cornerMeasure) {
        // Relative measures are returned unchanged; all others are wrapped.
        if (cornerMeasure instanceof RelativeCornerMeasure) {
            return cornerMeasure;
        }
        // Negating the stroke inset makes the wrapper add to the measure; a stroke inset of 2
        // yields an InsetCornerMeasure of -2 around the original.
        return new InsetCornerMeasure(
            -((ShapeDrawableBase) this.target).getStrokeInset(),
            cornerMeasure
        );
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
        // The inset rect changed, so a redraw is requested on the next animation frame.
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        // Returns consumed insets, so views further down the tree do not apply the system window
        // insets again.
        return insetsCompat.impl.consumeSystemWindowInsets();
    }

    @Override
    public int getPaddingStart() {
        RecyclerView.LayoutManager lm = (RecyclerView.LayoutManager) this.target;
        // Returns left padding even in right-to-left layouts.
        return lm.getPaddingLeft();
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        CastSession castSession = (CastSession) session;
        // Handles the same way as bb, l and y.
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.consumePendingCastLaunch();
    }

    @Override
    public void onLoadStateChanged(boolean loaded) {
        ((ShortsPlayerActivity) this.target).runOnUiThread(new FlagTask(this, loaded, 8));
    }

    @Override
    public void onSessionSuspended(Session session, int error) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        // Like r and w, a failed or ended session clears the pending launch and clears cast state
        // only while castState is 1.
        CastSession castSession = (CastSession) session;
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.castLaunchPending = false;
        if (playerActivity.castState == 1) {
            playerActivity.endCastSession();
        }
    }

    @Override
    public void onVideoNotLoaded(io.bidmachine.nativead.tasks.b cacheFile) {
        cacheFile.getClass();
        ErrorLogger.d("MediaView video is not loaded");
        MediaView mediaView = (MediaView) this.target;
        // Falls back to showing the image state and clears s, so the view does not keep waiting
        // for video.
        mediaView.k(NativeState.Image);
        mediaView.s = false;
    }

    @Override
    public void onSessionEnding(Session session) {
        CastSession castSession = (CastSession) session;
    }

    @Override
    public void onStatusUpdate(StatusUpdate update) {
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        // Handles the same way as bb, gg and y.
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.consumePendingCastLaunch();
    }

    @Override
    public void dispatchEvent(PickerEvent event) {
        // Throws on a null event before it reaches the handler.
        event.getClass();
        ((MediaPickerHandler) this.target).handleEvent(event);
    }

    // X448 agreement: Montgomery ladder on the peer's u-coordinate with the clamped private scalar
    @Override
    public void computeSharedSecret(KeyParams keyParams, byte[] output, int outOff) {
        // Target must be the private key stored by setCurrentFrame or passed in through the
        // generic constructor.
        AgreementPrivateKey privateKey = (AgreementPrivateKey) this.target;
        AgreementPublicKey publicKey = (AgreementPublicKey) keyParams;
        privateKey.getClass();
        // Only the first 56 bytes of the peer key are read, so data must hold at least 56 bytes.
        byte[] kb = new byte[56];
        System.arraycopy(publicKey.data, 0, kb, 0, 56);
        byte[] ws = privateKey.data;
        int[] s = new int[14];
        // Packs the 56-byte private key into 14 little-endian 32-bit words; the top byte needs no
        // mask because the shift by 24 discards its sign bits.
        for (int i = 0; i < 14; i++) {
            int n = i * 4;
            s[i] = ws[n] & 255 | (ws[n + 1] & 255) << 8 | (ws[n + 2] & 255) << 16 | ws[n + 3] << 24;
        }

        // Clamping clears the two lowest scalar bits and sets bit 447, the top bit of word 13; the
        // ladder below depends on both.
        s[0] &= -4;
        s[13] |= Integer.MIN_VALUE;
        int[] x1 = new int[16];
        // Each call unpacks seven bytes of the u-coordinate into two limbs, so eight calls fill
        // all 16 limbs of x1.
        CornerTreatment.decode56(0, 0, kb, x1);
        CornerTreatment.decode56(7, 2, kb, x1);
        CornerTreatment.decode56(14, 4, kb, x1);
        CornerTreatment.decode56(21, 6, kb, x1);
        CornerTreatment.decode56(28, 8, kb, x1);
        CornerTreatment.decode56(35, 10, kb, x1);
        CornerTreatment.decode56(42, 12, kb, x1);
        CornerTreatment.decode56(49, 14, kb, x1);
        int[] x2 = new int[16];
        // The ladder starts with (x2,z2) = (u,1) and (x3,z3) = (1,0), which with swap = 1 stands
        // for the already-set bit 447.
        CornerTreatment.copy(0, 0, x1, x2);
        int[] z2 = new int[16];
        z2[0] = 1;
        int[] x3 = new int[16];
        x3[0] = 1;
        int[] z3 = new int[16];
        int[] t1 = new int[16];
        int[] t2 = new int[16];
        // The loop reads bits 446 down to 1, one per step, after each combined add-and-double
        // step.
        int j = 447;

        int bit;
        int sw;
        for (int swap = 1; ; swap = bit) {
            CornerTreatment.add(x3, z3, t1);
            CornerTreatment.sub(x3, z3, x3);
            CornerTreatment.add(x2, z2, z3);
            CornerTreatment.sub(x2, z2, x2);
            CornerTreatment.mul(t1, x2, t1);
            CornerTreatment.mul(x3, z3, x3);
            CornerTreatment.sqr(z3, z3);
            CornerTreatment.sqr(x2, x2);
            CornerTreatment.sub(z3, x2, t2);
            // Multiplies by the fixed small ladder constant used in the doubling formula; the same
            // constant appears in the final doublings.
            CornerTreatment.mulSmall(t2, z2, 39082);
            CornerTreatment.add(z2, x2, z2);
            CornerTreatment.mul(z2, t2, z2);
            CornerTreatment.mul(x2, z3, x2);
            CornerTreatment.sub(t1, x3, z3);
            CornerTreatment.add(t1, x3, x3);
            CornerTreatment.sqr(x3, x3);
            CornerTreatment.sqr(z3, z3);
            CornerTreatment.mul(z3, x1, z3);
            j--;
            // Picks bit j of the scalar: word j >>> 5 and bit j & 31, so for j = 446 that is word
            // 13, bit 30.
            bit = s[j >>> 5] >>> (j & 0x1F) & 1;
            // Swapping on the difference between the previous and current bit keeps the point pair
            // in step without branching on secret bits.
            sw = (swap ^ bit);
            CornerTreatment.cswap(x2, x3, sw);
            CornerTreatment.cswap(z2, z3, sw);
            // The last pass reads bit 1, which clamping zeroed, so its swap puts the result back
            // in x2 and z2 before the loop ends.
            if (j < 2) {
                break;
            }
        }

        // The two low bits that clamping cleared are handled as two plain doublings of (x2,z2).
        for (int i = 0; i < 2; ++i) {
            int[] a = new int[16];
            int[] b = new int[16];
            CornerTreatment.add(x2, z2, a);
            CornerTreatment.sub(x2, z2, b);
            CornerTreatment.sqr(a, a);
            CornerTreatment.sqr(b, b);
            CornerTreatment.mul(a, b, x2);
            CornerTreatment.sub(a, b, a);
            CornerTreatment.mulSmall(a, z2, 39082);
            CornerTreatment.add(z2, b, z2);
            CornerTreatment.mul(z2, a, z2);
        }

        // Converts from projective form by computing x2 / z2 through an inversion and a
        // multiplication.
        CornerTreatment.inv(z2, z2);
        CornerTreatment.mul(x2, z2, x2);
        // The two reduce calls, with 1 and then -1, bring x2 to its final range before encoding.
        CornerTreatment.reduce(1, x2);
        CornerTreatment.reduce(-1, x2);
        CornerTreatment.encode(outOff, output, x2);
        int bits = 0;

        // ORs all 56 output bytes together; the result is zero only when every byte is zero.
        for (int i = 0; i < 56; ++i) {
            bits |= output[outOff + i];
        }

        if (bits != 0) {
            return;
        }
        // An all-zero shared secret is rejected by raising instead of returning.
        ErrorUtils.raise("X448 agreement failed");
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response preview) {
        // Kind 5 handles a profile status response, kind 7 appends replies, and every other kind
        // syncs a chat conversation.
        switch (this.kind) {
            case 5:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                okhttp3.Response rawResponse = preview.raw();
                Object body = preview.body();
                // Only HTTP 200 is treated as a reply; any other code shows the generic error
                // toast.
                if (rawResponse.code() == 200) {
                    StatusResponse modelData = (StatusResponse) body;
                    // A status of "success" in any letter case shows the server's message with a
                    // done icon in green; otherwise the same message is shown with a close icon in
                    // red.
                    if (modelData.getStatus().equalsIgnoreCase("success")) {
                        LayoutInflater inflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String string = modelData.getMessage();
                        Toast toast = new Toast(profileActivity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = inflater.inflate(LayoutResources.toast_icon_text, null);
                        ((TextView) view.findViewById(IdResources.message)).setText(string);
                        ((ImageView) view.findViewById(IdResources.icon)).setImageResource(DrawableResources.ic_done);
                        CardView cardView = (CardView) view.findViewById(IdResources.parent_view);
                        CommonUtils.showStatusToast(profileActivity.getResources(), ColorResources.green_500, cardView, toast, view);
                        profileActivity.progressBar.setVisibility(View.GONE);
                    } else {
                        LayoutInflater inflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        String string = modelData.getMessage();
                        Toast toast = new Toast(profileActivity);
                        toast.setDuration(Toast.LENGTH_LONG);
                        View view = inflater.inflate(LayoutResources.toast_icon_text, null);
                        ((TextView) view.findViewById(IdResources.message)).setText(string);
                        ((ImageView) view.findViewById(IdResources.icon)).setImageResource(DrawableResources.ic_close);
                        CardView cardView = (CardView) view.findViewById(IdResources.parent_view);
                        CommonUtils.showStatusToast(profileActivity.getResources(), ColorResources.red_600, cardView, toast, view);
                        profileActivity.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    LayoutInflater inflater = (LayoutInflater) profileActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    String string = profileActivity.getString(R_Strings.something_went_wrong);
                    Toast toast = new Toast(profileActivity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    View view = inflater.inflate(LayoutResources.toast_icon_text, null);
                    ((TextView) view.findViewById(IdResources.message)).setText(string);
                    ((ImageView) view.findViewById(IdResources.icon)).setImageResource(DrawableResources.ic_close);
                    CardView cardView = (CardView) view.findViewById(IdResources.parent_view);
                    CommonUtils.showStatusToast(profileActivity.getResources(), ColorResources.red_600, cardView, toast, view);
                    profileActivity.progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                BlockRule blockRule = (BlockRule) this.target;
                ChatCallback callback = (ChatCallback) blockRule.callback;
                ChatRepository chatService = (ChatRepository) blockRule.service;
                ApiEnvelope chatBody = (ApiEnvelope) preview.body();
                okhttp3.Response raw = preview.raw();
                // All three checks must hold; a failed HTTP status, a missing body or an envelope
                // not marked as success all take the error branch.
                if (raw.isSuccessful() && chatBody != null && chatBody.isSuccess()) {
                    Conversation chatResponse = chatService.toConversation((ConversationData) chatBody.getData(), (ChatTarget) blockRule.conversation);
                    // The conversation is saved before the callback runs, so the callback sees
                    // stored data.
                    chatService.saveConversation(chatResponse);
                    String message = chatBody.getMessage();
                    chatService.getClass();
                    // Falls back to a fixed confirmation text when the server sends no message.
                    callback.onSuccess(chatResponse, ChatRepository.messageOrDefault(message, "Chat sincronizado."));
                } else {
                    String fallback = "No pudimos sincronizar el chat.";
                    // The repository builds the error text from the response and body, with the
                    // fixed text as fallback.
                    callback.onError(chatService.errorMessage(preview, chatBody, fallback));
                }
                break;
            case 7:
                ReplyActivity replyActivity = (ReplyActivity) this.target;
                okhttp3.Response replyRaw = preview.raw();
                if (replyRaw.code() == 200) {
                    Object replies = preview.body();
                    // New replies are appended to the existing list, not swapped in, and the
                    // adapter is told the whole data set changed.
                    replyActivity.arrayList.addAll((Collection) replies);
                    replyActivity.chatAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onAdClicked() {
        PangleNativeAd nativeAd = (PangleNativeAd) this.target;
        MediationAdCallback adCallback = nativeAd.mediationCallback;
        // While mediationCallback is null, clicks are not reported.
        if (adCallback != null) {
            adCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdShowed() {
        PangleNativeAd nativeAd = (PangleNativeAd) this.target;
        MediationAdCallback adCallback = nativeAd.mediationCallback;
        // While mediationCallback is null, impressions are not reported.
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public void onFailure(AdError adError) {
    }

    @Override
    public void onShown() {
        ((ShortsPlayerActivity) this.target).runOnUiThread(new OwnerTask(this, 20));
    }

    @Override
    public void onSuccess(Object result) {
        Uri uri = (Uri) result;
        uri.getClass();
        MediaPickerHandler handler = (MediaPickerHandler) this.target;
        // Rejects a null URI before posting, then passes it to the picker handler on the UI
        // thread.
        UiThreadRunner.post(new UriTask(5, handler, uri));
    }

    @Override
    public void setDetailsToken(String detailsToken) {
        ((TvDetailsActivity) this.target).detailsToken = detailsToken;
    }

    @Override
    public void onComponentAttached(SystemComponent systemComponent) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        CastSession castSession = (CastSession) session;
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.castLaunchPending = false;
        if (playerActivity.castState == 1) {
            playerActivity.endCastSession();
        }
    }

    @Override
    public void onCreativeBroken(CreativeError reason) {
        io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) this.target;
        EventTracer.trace(view.a_3, "notifyBrokenCreativeEvent", false);
        UiThreadRunner.post(new DispatchRunnable(1, view, reason));
    }

    @Override
    public void onDetailsLoaded(ListItem details) {
        TvDetailsActivity detailsActivity = (TvDetailsActivity) this.target;
        detailsActivity.setLoading(false);
        detailsActivity.showDetails(details);
    }

    @Override
    public int getAvailableWidth() {
        RecyclerView.LayoutManager lm = (RecyclerView.LayoutManager) this.target;
        return lm.getWidth() - lm.getPaddingRight();
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        CastSession castSession = (CastSession) session;
        // Logs the error code under the PlayerActivity tag before it does the same reset as ii and
        // r.
        android.util.Log.w("PlayerActivity", "Cast session start failed code=" + error);
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.castLaunchPending = false;
        if (playerActivity.castState == 1) {
            playerActivity.endCastSession();
        }
    }

    @Override
    public void onMenuVisibilityChanged(MenuBuilder menu) {
    }

    @Override
    public void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
        PlayerActivity playerActivity = (PlayerActivity) this.target;
        playerActivity.consumePendingCastLaunch();
    }

    @Override
    public void onDetailsRefreshed() {
        TvDetailsActivity detailsActivity = (TvDetailsActivity) this.target;
        detailsActivity.setLoading(false);
        // Ends loading and passes null to updateDetails instead of new data.
        detailsActivity.updateDetails(null);
    }

    @Override
    public void zza(Throwable th) {
        // Kind 24 passes false to ww, kind 26 only logs, and every other kind records the failure
        // on the zzecu status.
        switch (this.kind) {
            case 24:
                return;
            case 26: {
                return;
            }
            default:
                // Synchronizes on this delegate, the same lock as the success path in zzb, so
                // status updates from the two paths do not interleave.
                synchronized (this) {
                    zzecu status = (zzecu) this.target;
                    return;
                }
        }
    }

    @Override
    public void zzb(Object result) {
        // Mirrors zza: kind 24 passes true, kind 26 runs the first list item, and other kinds
        // record success on the status.
        switch (this.kind) {
            case 24: {
                zzcbv zzcbv1 = (zzcbv) result;
                return;
            }
            case 26: {
                List list = (List) result;
                RuntimeException error;
                try {
                    // A null first element does nothing, while an empty list or a wrong element
                    // type falls through to the flag-gated log below.
                    zzclm zzclm1 = (zzclm) list.get(0);
                    if (zzclm1 == null) {
                        return;
                    }
                    zzdsr zzdsr1 = (zzdsr) this.target;
                    AdTask task = new AdTask(zzclm1, 5);
                    // The task runs on the target's c executor, not on the calling thread.
                    ((Executor) zzdsr1.c).execute(task);
                    return;
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    error = e;
                }
                return;
            }
            default: {
                String str = (String) result;
                synchronized (this) {
                    zzecu status = (zzecu) this.target;
                    // The string result is passed on through the status's i executor after the
                    // report.
                    ((Executor) status.i).execute(new CallbackTask(4, this, str));
                    return;
                }
            }
        }
    }

    @Override
    public void pauseRendering() {
    }

    @Override
    public void resumeRendering() {
    }

    @Override
    public void onSuccess(String signals) {
        try {
            ((zzbxw) this.target).zze(signals);
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override
    public void releaseView() {
        ((io.bidmachine.rendering.internal.view.f) this.target).c.a();
    }

    @Override
    public BaseCallback dispatchRemoteRequest(zzcbv zzcbv1) {
        // Binder.getCallingUid gives the uid of the process making the current Binder call, or
        // this process's own uid when no such call is active, and that uid is passed along with
        // the request.
        return ((zzejg) ((zzinv) (Object) ((zzeib) this.target).c).zzb()).V1(zzcbv1, Binder.getCallingUid());
    }

    @Override
    public void setCurrentFrame(KeyParams keyParams) {
        // Replaces target with the private key that computeSharedSecret reads; a
        // non-AgreementPrivateKey argument throws here.
        this.target = (AgreementPrivateKey) (Object) keyParams;
    }

    /**
     * A general-purpose constructor: the caller picks the role through kind, and the target must
     * match what that kind's methods cast to.
     */
    public MultiRoleDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleDelegate(zzbyg zzbyg1, zzbxw callback) {
        // The zzbyg argument is not kept; only the callback is stored, and onFailure and
        // onSuccess(String) forward to it.
        this.kind = 22;
        this.target = callback;
    }

    public MultiRoleDelegate(zzecu status) {
        this.kind = 27;
        // A null status is rejected at construction instead of at the first callback.
        Objects.requireNonNull(status);
        this.target = status;
    }

    public MultiRoleDelegate(zzada output) {
        this.kind = 19;
        this.target = output;
    }

    public MultiRoleDelegate() {
        // Leaves target null; a later setCurrentFrame call fills it before computeSharedSecret can
        // work.
        this.kind = 16;
    }

    @Override
    public void onPlaceholderDismissed() {
        io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) this.target;
        // Does the same as onPlaceholderClosed, with the same trace name.
        EventTracer.trace(view.a_3, "notifyPlaceholderClosed", false);
        UiThreadRunner.post(new RenderTask(view, 1));
    }

    @Override
    public void zza_5(Object result) {
        switch (this.kind) {
            case 21: {
                zzbum zzbum1 = (zzbum) this.target;
                zzbth zzbth1 = (zzbth) result;
                zzbum1.getClass();
                return;
            }
            default:
                ((zzdjg) result).m((zzbil.zzb) this.target);
                return;
        }
    }

    @Override
    public zzea zza_4() {
        // Requires a zzclm target and returns its zzh result directly.
        return ((zzclm) this.target).zzh();
    }
}
