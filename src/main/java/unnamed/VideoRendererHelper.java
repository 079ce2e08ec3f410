/*
 * Coordinates video frame release for a rendering pipeline. The constructor wires a clock, a
 * release-control object and a render queue, and registers its own SinkForwarder in the listener
 * set. renderFrame looks at the oldest queued frame timestamp, applies any stream offset found for
 * that time, and asks the release control for a code that decides the frame's fate. Codes that
 * consume the frame remove it from the queue and notify each registered forwarder through its own
 * executor. Dispatch iterates a snapshot of the copy-on-write set, so listeners added or removed
 * during a pass do not affect that pass.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArraySet;

public final class VideoRendererHelper {
    public static final DefaultFactory FRAME_POOL = new DefaultFactory(1);
    public final Context context;
    public final SinkForwarder listener;
    /**
     * Copy-on-write, so each dispatch loop iterates a fixed snapshot even while listeners change.
     */
    public final CopyOnWriteArraySet listeners;
    public final PipelineConfig config;
    public final TimeSource clock;
    public final FrameReleaseControl renderer;
    public final FrameRenderQueue chainer;
    public VideoFrameListener videoFrameListener;
    public FrameProcessor frameProcessor;
    public Pair pendingSize;
    public int state;
    /**
     * renderFrame does nothing unless this is 0.
     */
    public int pendingFlags;
    public androidx.media3.common.b videoFormat;

    public VideoRendererHelper(MessageBuffer builder) {
        this.context = (Context) builder.context;
        this.listener = new SinkForwarder(this, this.context);
        this.clock = (TimeSource) builder.clock;
        this.renderer = (FrameReleaseControl) builder.renderer;
        // The release control gets the same clock as this helper, so both measure time from one
        // source.
        this.renderer.clock = this.clock;
        this.chainer = new FrameRenderQueue(new CallbackDispatcher(this, 8), this.renderer);
        PipelineConfig config = (PipelineConfig) builder.config;
        MapViews.checkNotNull(config);
        this.config = config;
        this.listeners = new CopyOnWriteArraySet();
        this.state = 0;
        // The helper's own forwarder is registered at construction, so its notifications go out
        // even if no other listener is added.
        this.listeners.add(this.listener);
    }

    public final void renderFrame(long timeUs, long elapsedRealtimeUs) {
        // Any nonzero pendingFlags skips the whole call and leaves the queue untouched.
        if (this.pendingFlags == 0) {
            FrameRenderQueue chainer = this.chainer;
            VideoRendererHelper source = (VideoRendererHelper) chainer.source.owner;
            FrameReleaseControl listener = chainer.listener;
            LongQueue buffer = chainer.buffer;
            // With an empty timestamp queue there is no frame to decide on, and the call returns.
            if (buffer.size != 0) {
                if (buffer.size == 0) throw new NoSuchElementException();
                // The head timestamp is read without being removed, so a frame that gets code 5
                // stays queued for a later call.
                long frameTimeNs = ((long[]) buffer.values)[buffer.head];
                // A stream offset found for this frame's time replaces the current one, and the
                // release control is told with updateState(2).
                Long streamOffsetUs = (Long) chainer.sizes.pollFloor(frameTimeNs);
                if (streamOffsetUs != null && streamOffsetUs != chainer.offset) {
                    chainer.offset = streamOffsetUs;
                    listener.updateState(2);
                }
                // The decision uses the frame time, the playback position, the real-time clock and
                // the current offset; codes 0 to 5 are handled, and any other code throws
                // IllegalStateException carrying its value.
                int renderState = listener.getReleaseAction(frameTimeNs, timeUs, elapsedRealtimeUs, chainer.offset, false, chainer.timeCounter);
                // Codes 0 and 1 take the last branch, which also updates size and first-frame
                // state; codes 2, 3 and 4 remove the frame and send only notification type 1; code
                // 5 does nothing.
                if (renderState != 0 && renderState != 1) {
                    if (renderState != 2 && renderState != 3 && renderState != 4) {
                        if (renderState != 5) {
                            throw new IllegalStateException(String.valueOf(renderState));
                        }
                    } else {
                        chainer.lastTimeUs = frameTimeNs;
                        buffer.remove();
                        // Each forwarder is notified on its own executor with notification type 1.
                        Object[] snapshot = source.listeners.toArray();
                        int count = snapshot.length;
                        for (int index = 0; index < count; ++index) {
                            SinkForwarder forwarder = (SinkForwarder) snapshot[index];
                            VideoSinkListener handler = forwarder.sinkListener;
                            forwarder.executor.execute(new SinkNotification(forwarder, handler, 1));
                        }
                        MapViews.checkNotNull(null);
                        throw null;
                    }
                } else {
                    chainer.lastTimeUs = frameTimeNs;
                    long changeTimeUs = buffer.remove();
                    // Looks up the size for the removed frame's time; a size equal to UNKNOWN or
                    // to the last size sent is skipped, so listeners hear of each change once.
                    VideoSize newSize = (VideoSize) chainer.sampleTimes.pollFloor(changeTimeUs);
                    if (newSize != null && !newSize.equals(VideoSize.UNKNOWN) && !newSize.equals(chainer.pendingFormat)) {
                        chainer.pendingFormat = newSize;
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.width = newSize.width;
                        formatBuilder.height = newSize.height;
                        // The rebuilt format carries only width, height and the raw-video MIME
                        // type.
                        formatBuilder.sampleMimeType = MimeTypeUtil.normalize("video/raw");
                        source.videoFormat = new androidx.media3.common.b(formatBuilder);
                        Object[] snapshot = source.listeners.toArray();
                        int count = snapshot.length;
                        for (int index = 0; index < count; ++index) {
                            SinkForwarder forwarder = (SinkForwarder) snapshot[index];
                            VideoSinkListener handler = forwarder.sinkListener;
                            forwarder.executor.execute(new SinkNotification(forwarder, handler, newSize));
                        }
                    }
                    // isNewState is true only when firstFrameState was not already 3, so
                    // notification type 2 goes out once per such change, and only while
                    // pendingSize is set.
                    boolean isNewState = listener.firstFrameState != 3;
                    listener.firstFrameState = 3;
                    listener.clock.getClass();
                    // The last render time comes from the elapsed-realtime clock in milliseconds
                    // and is stored in microseconds.
                    listener.lastRenderRealtimeUs = BundleUtil.msToUs(SystemClock.elapsedRealtime());
                    if (isNewState && source.pendingSize != null) {
                        Object[] snapshot = source.listeners.toArray();
                        int count = snapshot.length;
                        for (int index = 0; index < count; ++index) {
                            SinkForwarder forwarder = (SinkForwarder) snapshot[index];
                            VideoSinkListener handler = forwarder.sinkListener;
                            forwarder.executor.execute(new SinkNotification(forwarder, handler, 2));
                        }
                    }
                    if (source.videoFrameListener != null) {
                        androidx.media3.common.b format = source.videoFormat;
                        // Without a known format, an empty one from a fresh FormatBuilder is used,
                        // so the frame listener never gets a null format from this path.
                        if (format == null) {
                            FormatBuilder formatBuilder = new FormatBuilder();
                            format = new androidx.media3.common.b(formatBuilder);
                        }
                        VideoFrameListener frameListener = source.videoFrameListener;
                        source.clock.getClass();
                        // The release time is System.nanoTime, taken after the notifications above
                        // have been queued.
                        long releaseTimeNs = System.nanoTime();
                        frameListener.onFrameAboutToRender(changeTimeUs, releaseTimeNs, format, null);
                    }
                    MapViews.checkNotNull(null);
                    throw null;
                }
            }
        }
    }
}
