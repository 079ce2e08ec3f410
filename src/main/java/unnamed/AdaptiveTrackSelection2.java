/*
 * Chooses which track of a group to play and how much of the queued media to keep, based on the
 * bandwidth estimate, the buffered and available durations, and the playback speed. getIdealIndex
 * turns the estimate into a usable bitrate and picks a track. updateSelectedTrack applies that
 * choice with hysteresis against the last queued chunk's track and stores selectedIndex and
 * reason. evaluateQueueSize uses the same ideal track to decide where the queue may be cut.
 * lastEvaluationTimeMs and lastChunk throttle queue evaluation, and enable and disable reset them.
 */
package unnamed;

import android.os.SystemClock;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class AdaptiveTrackSelection2 extends BaseTrackSelection {
   public final NetworkStateTracker bandwidthMeter;
   public final long maxDurationForQualityIncreaseUs;
   public final long maxDurationForQualityDecreaseUs;
   public final long minDurationToRetainUs;
   public final int maxWidth;
   public final int maxHeight;
   public final float bandwidthFraction;
   public final float upgradeFraction;
   /**
    * Points that map a total bandwidth to the share allocated to this selection; getIdealIndex
    * interpolates along them, and an empty curve leaves the bitrate unmapped.
    */
   public final ImmutableList effectiveBitrateCurve;
   public final ClockSource clock;
   public float playbackSpeed;
   public int selectedIndex;
   /**
    * Stays 0 until the first updateSelectedTrack call sets it to 1. After that, 3 marks a switch
    * made here; otherwise the reason of the last queued chunk is carried over.
    */
   public int reason;
   public long lastEvaluationTimeMs;
   public MediaChunk lastChunk;

   public AdaptiveTrackSelection2(TrackGroupInfo group, int[] tracks, NetworkStateTracker bandwidthMeter, ImmutableList bitrateCurve) {
      super(group, tracks);
      this.bandwidthMeter = bandwidthMeter;
      // Values are in microseconds: 10 s of buffer is needed before an upgrade, 25 s of buffer
      // holds back a downgrade, and a queued chunk must start 25 s ahead of playback before it may
      // be discarded.
      this.maxDurationForQualityIncreaseUs = 10000000L;
      this.maxDurationForQualityDecreaseUs = 25000000L;
      this.minDurationToRetainUs = 25000000L;
      // In evaluateQueueSize, only chunks whose format has u and v within these limits may be
      // discarded for quality.
      this.maxWidth = 1279;
      this.maxHeight = 719;
      // getIdealIndex uses 70% of the bandwidth estimate. updateSelectedTrack needs 75% of the
      // remaining available duration, capped at the 10 s increase limit, to be buffered before it
      // upgrades.
      this.bandwidthFraction = 0.7F;
      this.upgradeFraction = 0.75F;
      this.effectiveBitrateCurve = ImmutableList.copyOf(bitrateCurve);
      this.clock = ClockSource.DEFAULT;
      this.playbackSpeed = 1.0F;
      this.reason = 0;
      // Marks that no evaluation has happened yet, so the first evaluateQueueSize call never takes
      // the one-second shortcut.
      this.lastEvaluationTimeMs = -9223372036854775807L;
   }

   @Override
   public final void onPlaybackSpeed(float speed) {
      this.playbackSpeed = speed;
   }

   @Override
   public final Object getSelectionData() {
      return null;
   }

   @Override
   public final int getSelectionReason() {
      return this.reason;
   }

   @Override
   public final void disable() {
      // Forgetting the last chunk means the next evaluateQueueSize call re-evaluates a non-empty
      // queue even within the same second.
      this.lastChunk = null;
   }

   @Override
   public final void enable() {
      // Clearing both the time and the chunk makes the next evaluateQueueSize call recompute
      // regardless of timing.
      this.lastEvaluationTimeMs = -9223372036854775807L;
      this.lastChunk = null;
   }

   @Override
   public final int evaluateQueueSize(long playbackPositionUs, List queue) {
      this.clock.getClass();
      long now = SystemClock.elapsedRealtime();
      // re-evaluate at most once a second unless the last queued chunk changed
      if (this.lastEvaluationTimeMs != -9223372036854775807L && now - this.lastEvaluationTimeMs < 1000L && (queue.isEmpty() || ((MediaChunk)AppConfig2.last(queue)).equals(this.lastChunk))) {
         return queue.size();
      } else {
         this.lastEvaluationTimeMs = now;
         // Remembered so that a later call within a second, with the same tail chunk, returns
         // early.
         this.lastChunk = queue.isEmpty() ? null : (MediaChunk)AppConfig2.last(queue);
         if (queue.isEmpty()) {
            return 0;
         } else {
            int size = queue.size();
            // Chunks are discarded only when the newest one starts at least minDurationToRetainUs
            // ahead of playback after speed scaling; otherwise the whole queue is kept.
            long lastChunkDelay = TelephonyConstants.scaleDuration(((MediaChunk)queue.get(size - 1)).startTimeUs - playbackPositionUs, this.playbackSpeed);
            if (lastChunkDelay < this.minDurationToRetainUs) {
               return size;
            } else {
               getTotalDurationUs(queue);
               int idealIndex = this.getIdealIndex(now);
               io.bidmachine.media3.common.b idealFormat = this.formats[idealIndex];

               // Scans front to back for the first chunk that starts at least 25 s ahead and whose
               // format has a lower j than the ideal format, a known u and v within the limits,
               // and a smaller v than the ideal. That chunk and every chunk after it are dropped.
               // Example: with five chunks where only the fourth qualifies, 3 is returned and
               // three chunks are kept.
               for(int i = 0; i < size; ++i) {
                  MediaChunk chunk = (MediaChunk)queue.get(i);
                  io.bidmachine.media3.common.b format = chunk.format;
                  long chunkDelay = TelephonyConstants.scaleDuration(chunk.startTimeUs - playbackPositionUs, this.playbackSpeed);
                  if (chunkDelay >= this.minDurationToRetainUs && format.j < idealFormat.j && format.v != -1 && format.v <= this.maxHeight && format.u != -1 && format.u <= this.maxWidth && format.v < idealFormat.v) {
                     return i;
                  }
               }

               return size;
            }
         }
      }
   }

   @Override
   public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, ChunkIterator[] iterators) {
      this.clock.getClass();
      long now = SystemClock.elapsedRealtime();
      long chunkDurationUs;
      // The chunk duration comes from the selected track's iterator when it reports a chunk, else
      // from the first other iterator that does, else from the last queued chunk, which may give
      // the unset marker.
      if (this.selectedIndex >= iterators.length || !iterators[this.selectedIndex].next()) {
         int i = 0;
         while (true) {
            if (i >= iterators.length) {
               chunkDurationUs = getTotalDurationUs(queue);
               break;
            }
            ChunkIterator iterator = iterators[i];
            if (iterator.next()) {
               chunkDurationUs = iterator.chunkEndTimeUs() - iterator.chunkStartTimeUs();
               break;
            }
            i++;
         }
      } else {
         ChunkIterator iterator = iterators[this.selectedIndex];
         chunkDurationUs = iterator.chunkEndTimeUs() - iterator.chunkStartTimeUs();
      }
      // On the first call there is no queued history, so the ideal track is taken at once with
      // reason 1.
      if (this.reason == 0) {
         this.reason = 1;
         this.selectedIndex = this.getIdealIndex(now);
      } else {
         int previousIndex = this.selectedIndex;
         // If the last queued chunk's format belongs to this selection, it is treated as the
         // current track, along with the reason it was selected for.
         int queueIndex = queue.isEmpty() ? -1 : this.indexOf(((MediaChunk)AppConfig2.last(queue)).format);
         int newReason = this.reason;
         if (queueIndex != -1) {
            newReason = ((MediaChunk)AppConfig2.last(queue)).selectionReason;
            previousIndex = queueIndex;
         }

         int idealIndex = this.getIdealIndex(now);
         // An excluded current track is left immediately; otherwise a switch is damped according
         // to the buffer level.
         if (idealIndex != previousIndex && !this.isExcluded(previousIndex, now)) {
            io.bidmachine.media3.common.b previousFormat = this.formats[previousIndex];
            io.bidmachine.media3.common.b idealFormat = this.formats[idealIndex];
            long increaseThreshold = this.maxDurationForQualityIncreaseUs;
            long minDurationForIncrease;
            if (availableDurationUs != -9223372036854775807L) {
               long remainingUs;
               if (chunkDurationUs != -9223372036854775807L) {
                  remainingUs = availableDurationUs - chunkDurationUs;
               } else {
                  remainingUs = availableDurationUs;
               }

               // Example: an availableDurationUs of 8 s and a 2 s chunk leave 6 s. 75% of that is
               // 4.5 s, which is under the 10 s cap, so an upgrade needs 4.5 s buffered.
               minDurationForIncrease = Math.min((long)(remainingUs * this.upgradeFraction), increaseThreshold);
            } else {
               minDurationForIncrease = increaseThreshold;
            }

            int idealBitrate = idealFormat.j;
            int previousBitrate = previousFormat.j;
            // Stays on the previous track when upgrading with too little buffer, or when
            // downgrading while at least 25 s is already buffered.
            if (idealBitrate > previousBitrate && bufferedDurationUs < minDurationForIncrease || idealBitrate < previousBitrate && bufferedDurationUs >= this.maxDurationForQualityDecreaseUs) {
               idealIndex = previousIndex;
            }
         }

         this.reason = idealIndex != previousIndex ? 3 : newReason;
         this.selectedIndex = idealIndex;
      }
   }

   @Override
   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   /**
    * Scans the formats in array order and returns the first non-excluded index whose j is at or
    * below the usable bitrate. If none fits, it returns the last non-excluded index scanned, or 0
    * when every track is excluded. Passing Long.MIN_VALUE as nowMs ignores exclusion.
    */
   public final int getIdealIndex(long nowMs) {
      NetworkStateTracker meter = this.bandwidthMeter;
      long estimate;
      synchronized (meter) {
         estimate = meter.bitrateEstimate;
      }
      long effectiveBitrate = (long)(estimate * this.bandwidthFraction);
      this.bandwidthMeter.getClass();
      // Example: an estimate of 4,000,000 times 0.7 gives 2,800,000, and at speed 2.0 this becomes
      // 1,400,000.
      effectiveBitrate = (long)(effectiveBitrate / this.playbackSpeed);
      if (!this.effectiveBitrateCurve.isEmpty()) {

         int i;
         // Stops at the first interior point at or above the bitrate, or else at the last point,
         // so points i-1 and i bracket the bitrate. Because fraction is not clamped, the line
         // through the end pair is extended when the bitrate falls outside the curve.
         for(i = 1; i < this.effectiveBitrateCurve.size() - 1; ++i) {
            if (((BitratePoint)this.effectiveBitrateCurve.get(i)).totalBandwidth >= effectiveBitrate) {
               break;
            }
         }

         // interpolate linearly between the two surrounding curve points
         BitratePoint lower = (BitratePoint)this.effectiveBitrateCurve.get(i - 1);
         BitratePoint upper = (BitratePoint)this.effectiveBitrateCurve.get(i);
         long lowerBandwidth = lower.totalBandwidth;
         // Example: points (1,000,000 to 400,000) and (3,000,000 to 1,000,000) with a bitrate of
         // 2,000,000 give a fraction of 0.5 and a result of 700,000.
         float fraction = (float)(effectiveBitrate - lowerBandwidth) / (upper.totalBandwidth - lowerBandwidth);
         long lowerAllocated = lower.allocatedBandwidth;
         effectiveBitrate = lowerAllocated + (long)(fraction * (upper.allocatedBandwidth - lowerAllocated));
      }

      int lowestIndex = 0;

      for(int i = 0; i < this.length; ++i) {
         if (nowMs == Long.MIN_VALUE || !this.isExcluded(i, nowMs)) {
            if (this.formats[i].j <= effectiveBitrate) {
               return i;
            }

            lowestIndex = i;
         }
      }

      return lowestIndex;
   }

   /**
    * Gives the duration of the last queued chunk, or the unset marker when the queue is empty or
    * either time is unset.
    */
   public static long getTotalDurationUs(List queue) {
      if (!queue.isEmpty()) {
         Chunk last = (MediaChunk)AppConfig2.last(queue);
         if (last.startTimeUs != -9223372036854775807L && last.endTimeUs != -9223372036854775807L) {
            return last.endTimeUs - last.startTimeUs;
         }
      }

      return -9223372036854775807L;
   }

   /**
    * Every point gets the sum of all bandwidths as its total and its own entry as its allocation;
    * null builders are skipped. Example: bandwidths {300, 700} yield (1000, 300) and (1000, 700).
    * bandwidths must have at least as many entries as builders.
    */
   public static void setCumulativeTimes(ArrayList builders, long[] bandwidths) {
      long total = 0L;
      int i = 0;

      for(int j = 0; j < bandwidths.length; ++j) {
         total += bandwidths[j];
      }

      for(; i < builders.size(); ++i) {
         CollectionBuilder builder = (ListBuilder)builders.get(i);
         if (builder != null) {
            builder.add(new BitratePoint(total, bandwidths[i]));
         }
      }

   }
}
