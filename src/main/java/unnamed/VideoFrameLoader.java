/*
 * Grabs a single still frame from a video on a background thread and shows it in a weakly held
 * ImageView. The constructor starts the thread itself, unless there is no URL and the URI points
 * at no existing file; in that case it shows the empty state at once. run extracts the frame,
 * always releases the retriever, and then posts a ThumbnailCallback to the main thread unless the
 * loader was cancelled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import io.bidmachine.iab.vast.activity.VastView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class VideoFrameLoader extends Thread {
    public final VastView view;
    public final WeakReference viewRef;
    public final WeakReference contextRef;
    public final Uri uri;
    public final String url;
    /**
     * Checked only after the retriever is released, so setting it stops the main-thread post but
     * not the extraction already under way.
     */
    public boolean cancelled;
    public Bitmap frame;

    public VideoFrameLoader(VastView vastView, Context context, Uri uri, String url, WeakReference imageViewRef) {
        this.view = vastView;
        this.viewRef = imageViewRef;
        this.contextRef = new WeakReference(context);
        this.uri = uri;
        this.url = url;
        if (url == null && (uri == null || TextUtils.isEmpty(uri.getPath()) || !new File(uri.getPath()).exists())) {
            showFrame(null);
        } else {
            start();
        }
    }

    /**
     * Does nothing once the ImageView has been collected; a null bitmap only installs a click
     * listener, while a real one is faded in from fully transparent over 100 ms.
     */
    public final void showFrame(Bitmap bitmap) {
        ImageView imageView = (ImageView) this.viewRef.get();
        if (imageView != null) {
            if (bitmap == null) {
                imageView.setOnClickListener(new FrameClickListener(this, 0));
                return;
            }
            imageView.setImageBitmap(bitmap);
            imageView.setAlpha(0.0f);
            imageView.animate().alpha(1.0f).setDuration(100L).setListener(new AnimationEndListener(this, 17)).start();
            imageView.setOnClickListener(new FrameClickListener(this, 1));
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Context context = (Context) this.contextRef.get();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        if (context != null) {
            try {
                Uri source = this.uri;
                if (source != null) {
                    mediaMetadataRetriever.setDataSource(context, source);
                } else {
                    String path = this.url;
                    if (path != null) {
                        mediaMetadataRetriever.setDataSource(path, new HashMap());
                    }
                }
                // The frame is taken at half the value read for metadata key 9, times 1000 because
                // getFrameAtTime takes microseconds: 60000 gives 30,000,000. A missing value makes
                // parseLong throw, which the catch logs, leaving frame null.
                this.frame = mediaMetadataRetriever.getFrameAtTime((Long.parseLong(mediaMetadataRetriever.extractMetadata(9)) / 2) * 1000, 2);
            } catch (Exception e) {
                Logger2.log("MediaFrameRetriever", e.getMessage());
            }
        }
        try {
            // The retriever is released on every path, including when the context was already
            // collected and no source was ever set.
            mediaMetadataRetriever.release();
        } catch (IOException e2) {
            Logger2.log("MediaFrameRetriever", e2.getMessage());
        }
        if (this.cancelled) {
            return;
        }
        MainThread.post(new ThumbnailCallback(this, 22));
    }
}
