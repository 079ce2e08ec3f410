/*
 * Picasso listener for failed image loads that only reads the URI path.
 */
package unnamed;

import android.net.Uri;

import com.squareup.picasso.Picasso;

public final class PicassoLoadFailureListener implements Picasso.Listener {
    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception exc) {
        uri.getPath();
    }
}
