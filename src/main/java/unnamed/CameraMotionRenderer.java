/*
 * Turns a camera motion sample track into rotation callbacks. supportsFormat accepts only the
 * "application/x-camera-motion" type, and render pulls samples until it is 100 ms ahead of
 * playback. Each 16-byte sample becomes three floats passed to the listener installed through
 * handleMessage. lastSampleTimeUs is the shared read cursor; onPositionReset rewinds it and, like
 * onDisabled, tells the listener to reset.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Parses the camera motion track and notifies {@link CameraMotionListener}.
 */
public final class CameraMotionRenderer extends FormatSupport {
    public final SampleBuffer inputBuffer;
    public CameraMotionListener listener;
    /**
     * Timestamp of the last sample read; set to Long.MIN_VALUE after a reset so the render loop
     * reads again at once.
     */
    public long lastSampleTimeUs;
    public final PositionInfo scratch;

    public CameraMotionRenderer() {
        super(6);
        inputBuffer = new SampleBuffer(1);
        scratch = new PositionInfo();
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public final int supportsFormat(io.bidmachine.media3.common.b format) {
        return "application/x-camera-motion".equals(format.n)
                ? createCapabilities(4, 0, 0, 0)
                : createCapabilities(0, 0, 0, 0);
    }

    @Override
    public final boolean isReady() {
        // Reports ready unconditionally; render does all the reading.
        return true;
    }

    @Override
    public final boolean isEnded() {
        return hasReadStreamToEnd();
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        // Message type 8 carries the camera motion listener.
        if (messageType == 8) {
            listener = (CameraMotionListener) message;
        }
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Reads ahead of the playback position by up to 100000 µs: with positionUs 2,000,000 the
        // loop keeps reading while the last sample is before 2,100,000, and it stops at the end of
        // the stream.
        while (!hasReadStreamToEnd() && lastSampleTimeUs < positionUs + 100000L) {
            SampleBuffer buffer = inputBuffer;
            // Both holders are cleared before each read so no data or format from the previous
            // sample carries over.
            buffer.clear();
            InputFormatHolder formatHolder = this.formatHolder;
            formatHolder.clear();
            // -4 means a sample buffer was read.
            if (readSource(formatHolder, buffer, 0) != -4
                    || buffer.hasFlag(4)) {
                return;
            }

            lastSampleTimeUs = buffer.timeUs;
            // Samples timed before lastResetPositionUs still advance the cursor but are not
            // delivered.
            final boolean isAfterJump = (lastSampleTimeUs < lastResetPositionUs);
            if (listener != null && !isAfterJump) {
                buffer.flip();
                ByteBuffer data = buffer.data;
                int sdkVersion = PlatformInfo.sdkInt;
                float[] angles = parseMetadata(data);
                if (angles != null) {
                    // The listener receives a time relative to the stream, found by subtracting
                    // streamOffsetUs.
                    listener.onCameraMotion(lastSampleTimeUs - streamOffsetUs, angles);
                }
            }
        }
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        lastSampleTimeUs = Long.MIN_VALUE;
        CameraMotionListener listener = this.listener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void onDisabled() {
        CameraMotionListener listener = this.listener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    /**
     * Accepts only payloads with exactly 16 remaining bytes; anything else yields null and no
     * callback. It skips the first 4 bytes and reads three 4-byte ints, reinterpreting each bit
     * pattern as a float, so a match always gives a new 3-element array.
     */
    private float[] parseMetadata(ByteBuffer data) {
        if (data.remaining() != 16) {
            return null;
        }
        // The scratch reader works on the backing array, so the start position must add
        // arrayOffset to land on the buffer's first byte.
        scratch.reset(data.limit(), data.array());
        scratch.setPosition(data.arrayOffset() + 4);
        float[] result = new float[3];
        for (int i = 0; i < 3; i++) {
            result[i] = Float.intBitsToFloat(scratch.readInt());
        }
        return result;
    }
}
