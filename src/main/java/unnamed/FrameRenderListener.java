/*
 * Forwards MediaCodec frame-rendered notifications to a FrameRenderedCallback. Below SDK 30 the
 * presentation timestamp is posted to the front of the callback's handler queue, so it is handled
 * on that handler's thread before any messages already waiting. From SDK 30 on, the callback
 * handles the timestamp directly on the calling thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final int variant;
    public final FrameRenderedCallback target;

    public FrameRenderListener(CodecHolder codecHolder, FrameRenderedCallback callback, int variant) {
        this.variant = variant;
        this.target = callback;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        switch (this.variant) {
            case 0: {
                FrameRenderedCallback callback = this.target;
                Handler handler = callback.handler;
                // A 64-bit timestamp cannot fit in one message int, so it travels as two ints. For
                // 0x100000005 µs, arg1 is 1 and arg2 is 5.
                if (BundleUtil.SDK_INT < 30) {
                    // The timestamp is split into its high and low halves for the message.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                } else {
                    callback.handleFrameRendered(presentationTimeUs);
                }
                return;
            }
            default: {
                FrameRenderedCallback callback = this.target;
                Handler handler = callback.handler;
                if (BundleUtil.SDK_INT < 30) {
                    // The receiver must rebuild the value as (arg1 << 32) | (arg2 & 0xFFFFFFFFL),
                    // because the low half is a signed int.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                } else {
                    callback.handleFrameRendered(presentationTimeUs);
                }
                return;
            }
        }
    }
}
