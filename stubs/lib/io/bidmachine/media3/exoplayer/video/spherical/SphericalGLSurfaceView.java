/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.media3.exoplayer.video.spherical;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SphericalGLSurfaceView {
    public SphericalGLSurfaceView() {
    }
    public java.lang.Throwable a;
    public android.graphics.SurfaceTexture g;
    public android.view.Surface h;
    public static int l;
    public android.view.Surface surface;
    public android.graphics.SurfaceTexture surfaceTexture;
    public java.lang.Object videoSurfaceListeners;
}
