/*
 * Binds the tracks an extractor declares to sample sinks, using one of two parallel sets of types
 * chosen by kind. A source call stores a provider and end time; the first call initializes the
 * extractor with this object as its output and seeks to the start position, and later calls seek
 * again and rebind every known track to the new provider, or to each output's fake sink when the
 * provider is null. The extractor calls trackOutput or track to register tracks, seekMap to hand
 * over its seek map, and endTracks to fix the list of sample formats.
 */
package unnamed;

import android.util.SparseArray;

public final class TrackOutputProvider implements SeekMapHost, TrackOutputHost {
   public static final ExtractorOutput PLACEHOLDER_A = new ExtractorOutput(0);
   public static final ExtractorOutput PLACEHOLDER_B = new ExtractorOutput(0);
   /**
    * Set by the first source call; it decides between initializing the extractor and seeking it
    * again.
    */
   public boolean started;
   /**
    * Holds the end position from the latest source call and becomes endTimeUs of every track
    * created afterwards.
    */
   public long timeOffsetUs;
   /**
    * Latest provider from source, a ConfigUpdate or a PreferenceTracker depending on kind; while
    * null, new tracks write to their fake sinks.
    */
   public Object source;
   public Object seekMap;
   /**
    * Null until endTracks runs; once set, registering a new track id fails the state check.
    */
   public Object[] sampleFormats;
   // 0 for the io.bidmachine.media3 types, 1 for the androidx.media3 types
   public final int kind;
   public final Object extractor;
   /**
    * Only tracks of this type start with the constructor's format; all others start with null.
    */
   public final int trackType;
   public final Object format;
   /**
    * Keyed by track id, so a repeated id returns the output already made for it.
    */
   public final SparseArray trackOutputs;

    public TrackOutputProvider(SampleExtractor extractor, int trackType, io.bidmachine.media3.common.b format) {
        this.kind = 0;
        this.extractor = extractor;
        this.trackType = trackType;
        this.format = format;
        this.trackOutputs = new SparseArray<>();
    }

    public TrackOutputProvider(MediaSampleExtractor extractor, int trackType, androidx.media3.common.b format) {
        this.kind = 1;
        this.extractor = extractor;
        this.trackType = trackType;
        this.format = format;
        this.trackOutputs = new SparseArray<>();
    }

   @Override
   public void seekMap(SeekMap seekMap) {
      this.seekMap = seekMap;
   }

   /**
    * An Entries seek map is returned as is, an IndexedSeekMap gives its index, and anything else,
    * including no seek map yet, gives null.
    */
   public Entries getSampleQueue() {
      SeekMap delegate = (SeekMap)this.seekMap;
      Entries queue;
      if (delegate instanceof Entries) {
         queue = (Entries)delegate;
      } else if (delegate instanceof IndexedSeekMap) {
         queue = ((IndexedSeekMap)delegate).index;
      } else {
         queue = null;
      }

      return queue;
   }

   /**
    * Casts the extractor to SampleExtractor, so this overload matches kind 0 and throws
    * ClassCastException on a kind 1 instance.
    */
   public void source(ConfigUpdate update, long timeWindowStartPositionUs, long timeWindowEndPositionUs) {
      this.source = update;
      this.timeOffsetUs = timeWindowEndPositionUs;
      SampleExtractor sampleExtractor = (SampleExtractor)this.extractor;
      // -9223372036854775807L marks an unset time
      if (!this.started) {
         sampleExtractor.init(this);
         // On the first call an unset start leaves the extractor where init put it; on later calls
         // an unset start means seek(0, 0).
         if (timeWindowStartPositionUs != -9223372036854775807L) {
            sampleExtractor.seek(0L, timeWindowStartPositionUs);
         }

         this.started = true;
      } else {
         long seekPositionUs;
         if (timeWindowStartPositionUs == -9223372036854775807L) {
            seekPositionUs = 0L;
         } else {
            seekPositionUs = timeWindowStartPositionUs;
         }

         sampleExtractor.seek(0L, seekPositionUs);

         // Tracks made earlier are rebound to the new provider, and each new sink is given the
         // known sample format again since it has not seen it yet.
         for(int i = 0; i < this.trackOutputs.size(); ++i) {
            BindingTrackOutput output = (BindingTrackOutput)this.trackOutputs.valueAt(i);
            if (update == null) {
               output.trackOutput = output.fakeTrackOutput;
            } else {
               output.endTimeUs = timeWindowEndPositionUs;
               SampleSink sink = output.trackOutput = update.track(output.type);
               io.bidmachine.media3.common.b sampleFormat = output.sampleFormat;
               if (sampleFormat != null) {
                  sink.format(sampleFormat);
               }
            }
         }
      }

   }

   /**
    * Same sequence as the other source overload, using the androidx types for kind 1.
    */
   public void source(PreferenceTracker update, long timeWindowStartPositionUs, long timeWindowEndPositionUs) {
      this.source = update;
      this.timeOffsetUs = timeWindowEndPositionUs;
      MediaSampleExtractor sampleExtractor = (MediaSampleExtractor)this.extractor;
      if (!this.started) {
         sampleExtractor.init(this);
         if (timeWindowStartPositionUs != -9223372036854775807L) {
            sampleExtractor.seek(0L, timeWindowStartPositionUs);
         }

         this.started = true;
      } else {
         long seekPositionUs;
         if (timeWindowStartPositionUs == -9223372036854775807L) {
            seekPositionUs = 0L;
         } else {
            seekPositionUs = timeWindowStartPositionUs;
         }

         sampleExtractor.seek(0L, seekPositionUs);

         for(int i = 0; i < this.trackOutputs.size(); ++i) {
            MediaBindingTrackOutput output = (MediaBindingTrackOutput)this.trackOutputs.valueAt(i);
            if (update == null) {
               output.trackOutput = output.fakeTrackOutput;
            } else {
               output.endTimeUs = timeWindowEndPositionUs;
               MediaSampleSink sink = output.trackOutput = update.track(output.type);
               androidx.media3.common.b sampleFormat = output.sampleFormat;
               if (sampleFormat != null) {
                  sink.format(sampleFormat);
               }
            }
         }
      }

   }

   @Override
   public final void endTracks() {
      // Copies each track's sample format into sampleFormats in SparseArray order, which is
      // ascending track id. Kind 0 requires every format to be non-null through checkNotNull; kind
      // 1 copies null formats as they are.
      int i = 0;
      SparseArray outputs = this.trackOutputs;
      switch (this.kind) {
         case 0:
         {
            io.bidmachine.media3.common.b[] formats = new io.bidmachine.media3.common.b[outputs.size()];

            for(; i < outputs.size(); ++i) {
               io.bidmachine.media3.common.b sampleFormat = ((BindingTrackOutput)outputs.valueAt(i)).sampleFormat;
               Preconditions2.checkNotNull(sampleFormat);
               formats[i] = sampleFormat;
            }

            this.sampleFormats = formats;
            return;
         }
         default:
         {
            androidx.media3.common.b[] formats = new androidx.media3.common.b[outputs.size()];

            for(; i < outputs.size(); ++i) {
               androidx.media3.common.b sampleFormat = ((MediaBindingTrackOutput)outputs.valueAt(i)).sampleFormat;
               formats[i] = sampleFormat;
            }

            this.sampleFormats = formats;
            return;
         }
      }

   }

   @Override
   public SampleSink trackOutput(int id, int type) {
      SparseArray outputs = this.trackOutputs;
      // Only an unseen id creates an output, and only before endTracks has set sampleFormats.
      BindingTrackOutput output = (BindingTrackOutput)outputs.get(id);
      if (output == null) {
         Preconditions2.checkState((io.bidmachine.media3.common.b[])this.sampleFormats == null);
         // With trackType 2, a type 2 track gets the constructor's format while a type 1 track
         // starts with null.
         output = new BindingTrackOutput(id, type, type == this.trackType ? (io.bidmachine.media3.common.b)this.format : null);
         ConfigUpdate provider = (ConfigUpdate)this.source;
         long endTimeUs = this.timeOffsetUs;
         // Without a provider, the new output writes to its fake sink until a later source call
         // rebinds it.
         if (provider == null) {
            output.trackOutput = output.fakeTrackOutput;
         } else {
            output.endTimeUs = endTimeUs;
            SampleSink sink = output.trackOutput = provider.track(type);
            io.bidmachine.media3.common.b sampleFormat = output.sampleFormat;
            if (sampleFormat != null) {
               sink.format(sampleFormat);
            }
         }
         outputs.put(id, output);
      }

      return output;
   }

   @Override
   public void seekMap(MediaSeekMap delegate) {
      this.seekMap = delegate;
   }

   @Override
   public MediaSampleSink track(int id, int type) {
      SparseArray outputs = this.trackOutputs;
      MediaBindingTrackOutput output = (MediaBindingTrackOutput)outputs.get(id);
      if (output == null) {
         StateChecks.checkState((androidx.media3.common.b[])this.sampleFormats == null);
         output = new MediaBindingTrackOutput(id, type, type == this.trackType ? (androidx.media3.common.b)this.format : null);
         PreferenceTracker provider = (PreferenceTracker)this.source;
         long endTimeUs = this.timeOffsetUs;
         if (provider == null) {
            output.trackOutput = output.fakeTrackOutput;
         } else {
            output.endTimeUs = endTimeUs;
            MediaSampleSink sink = output.trackOutput = provider.track(type);
            androidx.media3.common.b sampleFormat = output.sampleFormat;
            if (sampleFormat != null) {
               sink.format(sampleFormat);
            }
         }
         outputs.put(id, output);
      }

      return output;
   }
}
