/*
 * Dispatches every extractor call on a mode fixed at construction. Modes 0 and 1 pass each call to
 * a BitmapExtractor built for BMP or PNG input. Mode 2, set by the constructor that takes a media
 * format, accepts any input. It declares a single track whose format is built from the given one
 * with an unknown text MIME type and the same codecs, then reads the stream to its end without
 * producing samples. Because each method casts delegate according to the mode, the mode and the
 * delegate's type must always match.
 */
package unnamed;

public final class FormatExtractor implements MediaExtractor {

   public FormatExtractor(final androidx.media3.common.b format) {
      this.format = 2;
      this.delegate = format;
   }

   private final void resetState() {
      switch (this.format) {
         default:
            return;
      }
   }

   private final void initState() {
      switch (this.format) {
         default:
      }
   }

   private final void finishState() {
      switch (this.format) {
         default:
      }
   }

   private final void seekState(final long position, final long timeUs) {}

   public final int format;
   public final Object delegate;

   /**
    * Value 1 selects the PNG extractor and every other value the BMP one, but only 0 and 1 are
    * routed to the delegate afterwards.
    */
   public FormatExtractor(final int format) {
      this.format = format;
      switch (format) {
         case 1:
            this.delegate =
                    new BitmapExtractor(35152, 2, "image/png");
            break;
         default:
            this.delegate =
                    new BitmapExtractor(16973, 2, "image/bmp");
      }
   }

   @Override
   public final void seek(final long position, final long timeUs) {
      switch (this.format) {
         case 0:
            ((BitmapExtractor) this.delegate).seek(position, timeUs);
            return;
         case 1:
            ((BitmapExtractor) this.delegate).seek(position, timeUs);
            return;
         // Mode 2 keeps no position, so seeking does nothing.
         default:
      }
   }

   @Override
   public final boolean sniff(final kt1 input) {
      switch (this.format) {
         case 0:
            return ((BitmapExtractor) this.delegate).sniff(input);
         case 1:
            return ((BitmapExtractor) this.delegate).sniff(input);
         default:
            // Mode 2 claims every input without inspecting it.
            return true;
      }
   }

   @Override
   public final int read(final kt1 input, final jx1 positionHolder) {
      switch (this.format) {
         case 0:
            return ((BitmapExtractor) this.delegate).read(input, positionHolder);
         case 1:
            return ((BitmapExtractor) this.delegate).read(input, positionHolder);
         default:
            // Returns 0 while input.p(Integer.MAX_VALUE) yields anything but -1, and -1 once it
            // does, so repeated reads run to the end of input.
            return input.p(Integer.MAX_VALUE) != -1 ? 0 : -1;
      }
   }

   @Override
   public final void init(final TrackOutputHost output) {
      switch (this.format) {
         case 0:
            ((BitmapExtractor) this.delegate).init(output);
            return;
         case 1:
            ((BitmapExtractor) this.delegate).init(output);
            return;
         default:
            final h66 trackOutput = output.track(0, 3);
            // The seek map is published and track declaration ended before the format is sent, so
            // the output knows no other tracks follow.
            output.seekMap(new Timestamp(-9223372036854775807L));
            output.endTracks();
            final androidx.media3.common.b sourceFormat =
                    (androidx.media3.common.b) this.delegate;
            final FormatBuilder format = sourceFormat.a();
            format.sampleMimeType = MimeTypeUtil.normalize("text/x-unknown");
            format.codecs = sourceFormat.p;
            uu4.y(format, trackOutput);
      }
   }

   @Override
   public final void release() {
      switch (this.format) {
         default:
      }
   }
}
