/*
 * Static pass-through wrappers around platform audio, hardware-rendering and image-reader calls,
 * so callers reach each API through one class instead of calling the framework directly. Every
 * method is independent and holds no state. noopInit and noopRelease have empty bodies.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.PixelFormat;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.ImageReader;

public abstract class ApiWrappers {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        // Opts the built attributes into capture by any app, the most permissive capture policy.
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void disableOffload(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }

    public static void noopInit() {
    }

    public static void noopRelease() {
    }

    /** See {@link HardwareRenderer}. */
    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }

    /** See {@link HardwareRenderer.FrameRenderRequest#setWaitForPresent(boolean)}. */
    public static HardwareRenderer.FrameRenderRequest requestWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
        // Marks the request so that its frame is not treated as complete until it has been
        // presented or dropped; the same request object comes back for chaining.
        return request.setWaitForPresent(true);
    }

    public static void drawBitmap(RecordingCanvas canvas, Bitmap bitmap) {
        // Draws the bitmap unscaled at the canvas origin with no Paint.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public static Bitmap wrapHardwareBuffer(HardwareBuffer hardwareBuffer) {
        // Passes a null color space, so the platform picks the default instead of the caller
        // choosing one.
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
    }

    public static void syncAndDraw(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }

    /**
     * Creates a {@link RenderNode} named "BlurEffect".
     */
    public static RenderNode createBlurRenderNode() {
        return new RenderNode("BlurEffect");
    }

    public static ImageReader createImageReader(int width, int height) {
        // Holds at most one image at a time, in RGBA_8888, and marks the buffers both as GPU
        // render targets and as GPU-sampled textures.
        return ImageReader.newInstance(
                width,
                height,
                PixelFormat.RGBA_8888,
                1,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }
}
