/*
 * Puts three decoding paths behind one ResourceDecoder, chosen by kind. Kind 0 delegates to
 * another decoder and wraps its result with Resources, kind 1 loads drawables named by
 * android.resource URIs, and other kinds decode an InputStream through a StreamBitmapDecoder. What
 * first and second hold depends on kind, so each branch casts them to the types it expects.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Decoder that wraps the result of another decoder (kind 0), decodes android.resource URIs
 * (kind 1) or decodes input streams (other kinds).
 *
 */
public final class MultiTypeDecoder implements ResourceDecoder {
  public final int kind;
  public final Object first;
  public final Object second;
  /**
   * Callers must pass first and second objects that match the branch for kind, or the casts in
   * handles and decode fail.
   */
  public MultiTypeDecoder(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Note the order: the decoder goes to first and the Resources to second.
   */
  public MultiTypeDecoder(Resources resources, ResourceDecoder decoder) {
    kind = 0;
    this.second = resources;
    this.first = decoder;
  }

  @Override
  public boolean handles(Object source, DecodeOptions options) throws IOException
  {
    switch (kind) {
      case 0:
        return ((ResourceDecoder) first).handles(source, options);
      case 1:
        Uri uri = (Uri) source;
        return ContentResolver.SCHEME_ANDROID_RESOURCE
                .equals(uri.getScheme());
      default:
        // The stream path accepts every source.
        return true;
    }
  }

  @Override
  public DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException
  {
    switch (kind) {
      case 0:
        DecodedResource decoded = ((ResourceDecoder) first).decode(source, width, height, options);
        Resources resources = (Resources) second;
        // A null result from the wrapped decoder stays null instead of being wrapped.
        return decoded == null ? null : new BitmapDrawableResource(resources, decoded);
      case 1:
        Uri uri = (Uri) source;
        DecodedResource resource = ((ResourceManager) this.first).loadDrawable(uri);
        return resource == null ? null :
                MathUtil.convertDrawable(((ResourceContext) this.second), (Drawable) ((DrawableResource) resource).get(), width, height);
      default:
        InputStream is = (InputStream) source;
        boolean isExternalStream;
        com.bumptech.glide.load.resource.bitmap.a bis;
        // A stream that is already of type a is used as is; otherwise it is wrapped with the
        // ArrayPool in second, and only such a wrapper, created here, is released afterwards.
        if (is instanceof com.bumptech.glide.load.resource.bitmap.a) {
          bis = (com.bumptech.glide.load.resource.bitmap.a)is;
          isExternalStream = false;
        } else {
          isExternalStream = true;
          bis = new com.bumptech.glide.load.resource.bitmap.a(is, (ArrayPool) this.second);
        }

        // Reuse a pooled wrapper when one is available.
        ArrayDeque queue = ParserPool.QUEUE;
        ParserPool pooled;
        // The queue is shared static state, so polls and offers synchronize on it.
        synchronized (queue) {
          pooled = (ParserPool) queue.poll();
        }
        ParserPool pool = pooled == null ? new ParserPool() : pooled;
        pool.wrapped = bis;
        ParcelWrapper markedStream = new ParcelWrapper(pool);
        TaggedDispatcher callbacks = new TaggedDispatcher(3, bis, pool);

        BitmapDrawableResource result;
        try {
          StreamBitmapDecoder decoder = (StreamBitmapDecoder) this.first;
          result = decoder.decode(new CodecHandle(markedStream, decoder.parserList, decoder.arrayPool), width, height, options, callbacks);
        } finally {
          // Clearing exception and wrapped before the pool goes back keeps the next borrower from
          // seeing this decode's stream or error.
          pool.exception = null;
          pool.wrapped = null;
          synchronized (queue) {
            queue.offer(pool);
          }
          if (isExternalStream) {
            bis.release();
          }

        }

        return result;
    }
  }

}
