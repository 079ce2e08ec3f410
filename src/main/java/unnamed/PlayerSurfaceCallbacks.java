/*
 * Connects a player to both SurfaceView and TextureView output. Surface creation, resizing and
 * destruction are all passed to the player. For a texture, it wraps the texture in a new Surface,
 * gives it to the player and records it as ownedSurface. The holder path sets a surface only when
 * surfaceHolderIsOutput is true, but always reports the size.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class PlayerSurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    /**
     * Player that every callback updates.
     */
    public final Player player;

    public PlayerSurfaceCallbacks(Player player) {

        this.player = player;
    }

    /**
     * Wraps the stuck-player exception as an unexpected ExoPlaybackException with code 1003 and
     * passes it to the player's error handling.
     */
    public final void onPlayerStuck(StuckPlayerException stuckPlayerException) {
        ExoPlaybackException exception = ExoPlaybackException.createForUnexpected(stuckPlayerException, 1003);
        this.player.handlePlaybackError(exception);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is built for each available texture and saved as ownedSurface after being
        // set as output.
        Surface surface = new Surface(texture);
        this.player.setVideoSurface(surface);
        this.player.ownedSurface = surface;
        this.player.onSurfaceSizeChanged(width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Destroying the texture clears the video output and reports a size of 0x0.
        player.setVideoSurface(null);
        player.onSurfaceSizeChanged(0, 0);
        // Returning true tells TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        player.onSurfaceSizeChanged(width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        player.onSurfaceSizeChanged(width, height);
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        // The holder's surface becomes the output only when the player marks the holder as its
        // output.
        if (player.surfaceHolderIsOutput) {
            player.setVideoSurface(holder.getSurface());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (player.surfaceHolderIsOutput) {
            player.setVideoSurface(null);
        }
        // The size is reset to 0x0 even when the holder was not the output.
        player.onSurfaceSizeChanged(0, 0);
    }
}
