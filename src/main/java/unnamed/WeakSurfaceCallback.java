/*
 * Forwards surface lifecycle callbacks to a sya that is held only weakly, so registering this on a
 * SurfaceHolder does not keep that object alive. Once the object is collected, events are dropped.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.bykv.vk.openvk.ycx.ycx.ycx.lt.sya;

import java.lang.ref.WeakReference;

public final class WeakSurfaceCallback implements SurfaceHolder.Callback {
    public final WeakReference callbackRef;

    public WeakSurfaceCallback(sya owner) {
        this.callbackRef = new WeakReference<>(owner);
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The referent is cast to SurfaceHolder.Callback on every event, so it must implement that
        // interface; a fresh get() each time skips forwarding once it has been collected.
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback) this.callbackRef.get();
        if (callback != null) {
            callback.surfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback) this.callbackRef.get();
        if (callback != null) {
            callback.surfaceCreated(surfaceHolder);
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        SurfaceHolder.Callback callback = (SurfaceHolder.Callback) this.callbackRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(surfaceHolder);
        }
    }
}
