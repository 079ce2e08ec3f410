/*
 * Routes TextureView surface callbacks to one of two video views chosen by type: 0 drives a
 * VastView and any other value drives a b player. When the texture becomes available, each path
 * wraps it in a new Surface and hands it to its media player. When it is destroyed, the VastView
 * detaches the surface, while the b path reports an error to its listener's owner only if playback
 * was running.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import io.bidmachine.iab.vast.activity.VastView;
import io.bidmachine.rendering.internal.adform.video.player.media.b;

public final class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {
  private void onTextureAvailable(SurfaceTexture texture, int i, int i1) {
  }

  private void onTextureReleased(SurfaceTexture texture) {
  }

  private void onTextureUpdated(SurfaceTexture texture) {
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
    int i = type;
    ViewGroup viewGroup = target;
    switch (i) {
      case 0:
        VastView vastView = (VastView) viewGroup;
        Logger2.log(vastView.a, "onSurfaceTextureAvailable");
        // Stores the surface and sets I0 before the branch, so both are in place before dd or cc
        // runs.
        vastView.d = new Surface(texture);
        vastView.I0 = true;
        // A pending l0 flag is cleared and handled by dd; only when it was not set, and O() holds,
        // is the surface attached to n.
        if (vastView.l0) {
          vastView.l0 = false;
          vastView.dd("onSurfaceTextureAvailable");
        } else if (vastView.O()) {
          vastView.n.setSurface(vastView.d);
          vastView.cc();
        }
        break;
      default:
        b player = (b) viewGroup;
        Surface surface = new Surface(texture);
        int unused = b.e;
        // A failing setSurface is swallowed, so the surface is still recorded in d below.
        try {
          MediaPlayer mediaPlayer = player.c;
          if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
          }
        }catch (Throwable ignored){
        }
        player.d = surface;
        break;
    }
  }

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
    int i = type;
    ViewGroup surfaceTextureHandler = target;
    switch (i) {
      case 0:
        VastView vastView = (VastView) surfaceTextureHandler;
        Logger2.log(vastView.a, "onSurfaceTextureDestroyed");
        // The stored surface is cleared first; n is detached only when O() holds.
        Surface released = vastView.d;
        vastView.d = null;
        vastView.I0 = false;
        if (vastView.O()) {
          vastView.n.setSurface(null);
          vastView.bb();
        }
        if (released != null) {
          released.release();
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
      default:
        VideoPlayerListener videoPlayerListener = ((b) surfaceTextureHandler).getListener();
        if (videoPlayerListener != null) {
          VideoPlayerController videoPlayer = (VideoPlayerController) ((BoundsHolder) videoPlayerListener).owner;
          MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
          // isPlaying can throw on a player in the wrong state; that case counts as not playing,
          // so no error is raised.
          boolean playing=false;
          try{
            playing= mediaPlayer.isPlaying();
          }catch (Exception ignored){
          }
          if (playing) {
            videoPlayer.onPlayerError(new AdError2("Surface Destroyed"));
          }
        }
        return false;
    }
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    // Only the VastView path reacts, and only by logging the new size.
    switch (type){
      case 0:
        VastView vastView = (VastView) target;
        Logger2.log(vastView.a, "onSurfaceTextureSizeChanged: %d/%d", width, height);
        break;
    }
  }

  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    int i = type;
  }
  /**
   * type picks the cast applied to viewGroup in every callback, so it must match the view's real
   * class.
   */
  public SurfaceTextureHandler(ViewGroup viewGroup, int i) {
    this.type=i;
    this.target=viewGroup;
  }

  public final int type;
  public final ViewGroup target;
}
