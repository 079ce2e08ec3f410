/*
 * Runnable that carries an owner, a payload and a time value, and routes them by kind when run.
 * Kind 0 goes to a static video-event dispatcher helper, kind 1 to the player's event collector
 * and listeners, kind 2 to Ya.b with an ad error, and any other kind to ivm.a with a Runnable. All
 * fields are final, so each instance always makes the same call.
 */
package unnamed;

import com.bytedance.sdk.component.bcc.uef.ivm;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.ironsource.Ya;
import com.unity3d.mediation.LevelPlayAdError;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final long eventTime;

    /**
     * Fixes kind 2, so run always forwards to Ya.b.
     */
    public DispatchRunnable2(Ya owner, long eventTime, LevelPlayAdError payload) {
        kind = 2;
        this.owner = owner;
        this.eventTime = eventTime;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) this.owner, this.payload, this.eventTime);
                return;
            case 1:
                PlayerWrapper playerWrapper = ((PlayerCallbackHolder) this.owner).playerWrapper;
                int i = BundleUtil.sdkInt;
                PlayerEngine engine = playerWrapper.engine;
                EventCollector collector = engine.eventCollector;
                PeriodRequest currentTime = collector.currentEventTime();
                // Event 26 is recorded with the current event time. Listeners hear of it only when
                // the payload is the very same object as the engine's videoOutput, compared by
                // reference.
                collector.sendEvent(currentTime, 26, new MultiTypeDispatcher(currentTime, this.payload, this.eventTime));
                if (engine.videoOutput == this.payload) {
                    engine.listeners.sendEvent(26, new ListenerEventAction(6));
                    return;
                }
                return;
            case 2:
                Ya.b((Ya) this.owner, this.eventTime, (LevelPlayAdError) this.payload);
                return;
            default:
                ivm.a((ivm) this.owner, (Runnable) this.payload, this.eventTime);
                return;
        }
    }

    /**
     * Callers must pair each kind with the matching owner and payload types, or the casts in run
     * throw ClassCastException.
     */
    public DispatchRunnable2(Object owner, Object payload, long eventTime, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.eventTime = eventTime;
    }
}
