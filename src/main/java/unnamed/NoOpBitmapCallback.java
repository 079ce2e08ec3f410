/*
 * A BitmapCallback whose onBitmap ignores the bitmap; the int goes to its superclass.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapCallback extends BitmapCallback {
    @Override
    public final void onBitmap(Bitmap bitmap) {
    }

    public NoOpBitmapCallback(int i) {
        super(i);
    }
}
