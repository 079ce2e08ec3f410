/*
 * Serves two roles tied to one Resources object. As a transformer it wraps a decoded resource in a
 * BitmapDrawableResource, and as a loader factory it builds a DrawableLoader whose inner loader
 * depends on mode. Modes 1, 2 and 3 ask the AppDataHub for a Uri loader producing an
 * AssetFileDescriptor, a ParcelFileDescriptor or an InputStream respectively. Any other mode uses
 * DrawableDecoder.INSTANCE and never consults the hub.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class DrawableResourceFactory implements ResultTransformer, ModelLoaderFactory {
    public final Resources resources;

    public final int mode;

    public DrawableResourceFactory(Resources resources, int mode) {
        this.mode = mode;
        this.resources = resources;
    }

    @Override
    public DecodedResource transform(DecodedResource toTransform, DecodeOptions options) {
        // A null input yields null rather than a wrapper around nothing.
        if (toTransform == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, toTransform);
    }

    @Override
    public ModelLoader build(AppDataHub multiFactory) {
        switch (this.mode) {
            case 1: {
                ModelLoader uriLoader = multiFactory.buildLoader(Uri.class, AssetFileDescriptor.class);
                return new DrawableLoader(resources, uriLoader);
            }
            case 2: {
                ModelLoader uriLoader = multiFactory.buildLoader(Uri.class, ParcelFileDescriptor.class);
                return new DrawableLoader(resources, uriLoader);
            }
            case 3: {
                ModelLoader uriLoader = multiFactory.buildLoader(Uri.class, InputStream.class);
                return new DrawableLoader(resources, uriLoader);
            }
            default: {
                return new DrawableLoader(resources, DrawableDecoder.INSTANCE);
            }
        }
    }
}
