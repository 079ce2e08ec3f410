/*
 * Tracks one pending switch of a StreamRouter to a new stream and controller, and either applies
 * it or drops it. The flags cancelled and finished guard both paths, so once either is set, later
 * calls to apply and abort do nothing. The router is held weakly, and apply re-reads it before
 * each stage so that it skips work when the router is gone.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class PendingRequest {
    public final PlayableStream newSession;
    public final StreamController callback;
    public final int requestId;
    public final WeakReference ownerRef;
    public final PlayableStream oldSession;
    public final PlayableStream fallbackSession;
    public final ArrayList items;

    public ListenableFuture pendingFuture = null;
    public boolean cancelled = false;
    public boolean finished = false;

    /**
     * Snapshots the router's selected stream as oldSession and copies the items, so later changes
     * to the caller's collection do not affect this request.
     */
    public PendingRequest(StreamRouter owner1, PlayableStream newSession, StreamController callback, int requestId, PlayableStream fallbackSession, Collection items1) {
        this.ownerRef = new WeakReference<>(owner1);
        this.newSession = newSession;
        this.callback = callback;
        this.requestId = requestId;
        this.oldSession = owner1.selectedStream;
        this.fallbackSession = fallbackSession;
        this.items = items1 != null ? new ArrayList<>(items1) : null;
        // Posts an ActivityTask built with this request and 9 to the router's handler, to run
        // after 15000 ms (15 s).
        owner1.handler.postDelayed(new ActivityTask(this, 9), 15000L);
    }

    /**
     * Releases the new controller without installing it, after unselecting it with 0. Setting
     * finished makes any later apply do nothing.
     */
    public final void abort() {
        if (!this.cancelled && !this.finished) {
            this.finished = true;
            final StreamController callback = this.callback;
            if (callback != null) {
                callback.unselect(0);
                callback.release();
            }
        }

    }

    /**
     * Must run on the thread accepted by ThreadChecks. The request is dropped through abort if the
     * router is gone, if the router has moved on to another pending request, or if the attached
     * future was cancelled.
     */
    public final void apply() {
        ThreadChecks.checkCallingThread();
        if (!this.cancelled && !this.finished) {
            StreamRouter current = (StreamRouter)this.ownerRef.get();
            if (current == null || current.pendingRequest != this) {
                this.abort();
                return;
            }

            ListenableFuture future = this.pendingFuture;
            if (future != null && future.isCancelled()) {
                this.abort();
                return;
            }

            // Setting cancelled marks this request as consumed before any state changes, so a
            // repeated apply or a later abort does nothing.
            this.cancelled = true;
            current.pendingRequest = null;
            StreamRouter owner = (StreamRouter)this.ownerRef.get();
            final PlayableStream oldSession = this.oldSession;
            final int n = this.requestId;
            if (owner != null) {
                final HashMap currentPendingSessions = owner.streamControllers;
                // Teardown runs only if the router still shows the stream captured at
                // construction. When another selection happened in between, the old controllers
                // are left untouched.
                if (owner.selectedStream == oldSession) {
                    // Message 263 carries the old session with requestId in arg1. The current
                    // controller, and every controller in streamControllers, is then unselected
                    // with requestId and released.
                    final Message obtainMessage = owner.handler.obtainMessage(263, oldSession);
                    obtainMessage.arg1 = n;
                    obtainMessage.sendToTarget();
                    final StreamController streamController = owner.selectedController;
                    if (streamController != null) {
                        streamController.unselect(n);
                        owner.selectedController.release();
                    }
                    if (!currentPendingSessions.isEmpty()) {
                        for (final StreamController streamController2 : (Collection<StreamController>)currentPendingSessions.values()) {
                            streamController2.unselect(n);
                            streamController2.release();
                        }
                        currentPendingSessions.clear();
                    }
                    owner.selectedController = null;
                }
            }
            final StreamRouter owner2 = (StreamRouter)this.ownerRef.get();
            if (owner2 == null) {
                return;
            }
            final Handler n2 = owner2.handler;
            final PlayableStream newSession = this.newSession;
            owner2.selectedStream = newSession;
            owner2.selectedController = this.callback;
            final PlayableStream fallbackSession = this.fallbackSession;
            // Without a fallback, message 262 carries the pair of old and new sessions. With a
            // fallback, message 264 carries the fallback paired with the new session instead.
            if (fallbackSession == null) {
                final Message obtainMessage2 = n2.obtainMessage(262, new ValuePair(oldSession, newSession));
                obtainMessage2.arg1 = this.requestId;
                obtainMessage2.sendToTarget();
            }
            else {
                final Message obtainMessage3 = n2.obtainMessage(264, new ValuePair(fallbackSession, newSession));
                obtainMessage3.arg1 = this.requestId;
                obtainMessage3.sendToTarget();
            }
            // streamControllers is cleared again after the swap, so no controller from before the
            // switch remains there when routes and playback info are refreshed.
            owner2.streamControllers.clear();
            owner2.refreshRoutes();
            owner2.updatePlaybackInfo();
            final ArrayList items = this.items;
            // Member items are set only when a collection was given at construction; a null
            // collection leaves the new stream's members as they are.
            if (items != null) {
                owner2.selectedStream.setMemberItems(items);
            }
        }
    }
}
