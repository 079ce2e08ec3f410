/*
 * Bridges a SurfaceTexture's frame callback to its SurfaceOwner. This listener only ever sets the
 * owner's frameAvailable flag to true and leaves reading and resetting it to other code.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceOwner owner;

    public FrameAvailableListener(SurfaceOwner surfaceOwner) {
        this.owner = surfaceOwner;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
