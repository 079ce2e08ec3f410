/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). Nothing in the program creates one; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package io.bidmachine.media3.exoplayer.video.spherical;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SphericalGLSurfaceView {
    public SphericalGLSurfaceView() {
    }
    public Throwable a;
    public SurfaceTexture g;
    public Surface h;
    public static int l;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public Object videoSurfaceListeners;
}
