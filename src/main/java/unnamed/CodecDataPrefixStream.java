/*
 * Everything except readData is delegated to the primary source. readData passes a primary read
 * through untouched unless it produced a real sample. In that case it pulls secondary samples into
 * a small time-ordered cache until one lies past the primary sample's time, then copies the newest
 * cached bytes at or before that time into the buffer's supplemental data. A backward step in
 * secondary timestamps turns this off for the rest of the object's life, since no method here
 * clears discontinuity.
 */
package unnamed;

import android.util.LongSparseArray;

import androidx.media3.common.Format;

import java.nio.ByteBuffer;

/**
 * Reads samples from a primary stream and attaches to each of them, as supplemental data, the
 * latest sample of a secondary stream at or before its time, prefixed with the secondary format's
 * initialization data.
 */
public final class CodecDataPrefixStream implements SampleStream2 {
    /**
     * Cache bound in entries: firstFormat.r plus two, or 18 when r is -1, so r = 4 keeps at most 6
     * secondary samples.
     */
    public final int maxCacheSize;

    /**
     * Scratch holder and buffer reused for every secondary read; their contents are overwritten on
     * each pass of the drain loop.
     */
    public final FormatHolder formatHolder;
    public final DecoderInputBuffer inputBuffer;
    /**
     * Secondary payloads keyed by timestamp. LongSparseArray keeps keys sorted, so index 0 is the
     * oldest and a backward scan meets the newest first.
     */
    public final LongSparseArray samplesByTime;

    public final SampleSource primary;
    public final SampleSource secondary;

    /**
     * Last payload attached, reused when no cached sample is at or before the primary time, so a
     * primary sample can carry bytes chosen on an earlier read.
     */
    public byte[] lastCodecData;
    public long lastTimeUs;
    public boolean discontinuity;
    public boolean upstreamEnded;

    public CodecDataPrefixStream(SampleSource primary, SampleSource secondary, Format firstFormat) {
        this.primary = primary;
        this.secondary = secondary;

        this.formatHolder = new FormatHolder(24, false);
        this.inputBuffer = new DecoderInputBuffer(1);
        this.samplesByTime = new LongSparseArray();

        int weirdNalCompensation = firstFormat.r != -1 ? firstFormat.r + 2 : 18;
        this.maxCacheSize = weirdNalCompensation;
        // Unset time
        this.lastTimeUs = -9223372036854775807L;
    }

    @Override
    public void maybeThrowError() {
        primary.maybeThrowError();
        // Once a discontinuity is seen the secondary is no longer read, so its errors are no
        // longer surfaced.
        if (!discontinuity) {
            secondary.maybeThrowError();
        }
    }

    @Override
    public int skipData(long positionUs) {
        return primary.skipData(positionUs);
    }

    @Override
    public boolean isReady() {
        return primary.isReady();
    }

    @Override
    public int getBufferedCount() {
        return primary.getBufferedCount();
    }

    @Override
    public int readData(FormatHolder outputFormat, DecoderInputBuffer buffer, int loadCondition) {
        int result = primary.readData(outputFormat, buffer, loadCondition);
        // -4: a buffer was read; flag 4: end of stream
        if (result != -4 || buffer.getFlag(4) || (loadCondition & 4) != 0 || (loadCondition & 1) != 0 || discontinuity) {
            // skip compensation lifecycle
            return result;
        }
        long primaryTimeUs = buffer.timeUs;
        // After the secondary reports end of stream it is not read again, but the samples already
        // cached still serve later primary reads.
        if (!upstreamEnded) {
            FormatHolder discardFormat = formatHolder;
            DecoderInputBuffer scrap = inputBuffer;
            long readUpTo = primaryTimeUs;

            for (;;) {
                scrap.clear();

                int scrapResult = secondary.readData(discardFormat, scrap, /* readFlags= */ 0);
                // A format read updates discardFormat, whose initialization data then prefixes the
                // samples that follow.
                if (scrapResult == -5) {
                    // format read
                    continue;
                } else if (scrapResult == -3) {
                    // nothing read
                    break;
                } else {
                    if (scrap.getFlag(4)) {
                        upstreamEnded = true;
                        break;
                    }
                }

                long scrapTimeUs = scrap.timeUs;
                // A secondary timestamp earlier than the previous one clears the cache and the
                // last payload, and every later readData returns at the early exit above.
                if (this.lastTimeUs != -9223372036854775807L
                    && scrapTimeUs < lastTimeUs
                ) {
                    discontinuity = true;
                    samplesByTime.clear();
                    lastCodecData = null;
                }
                lastTimeUs = scrapTimeUs;
                ByteBuffer src = scrap.data;

                if (!discontinuity && src != null) {
                    scrap.flip();

                    byte[] dst;
                    Format currentFormat = (Format) discardFormat.format;
                    if (currentFormat != null) {
                        int prefixSize = 0;
                        for (int i = 0; i < currentFormat.initializationData.size(); i++) {
                            byte[] codecDataArray = (byte[]) currentFormat.initializationData.get(i);
                            prefixSize += codecDataArray.length;
                        }
                        // Payload layout is every initialization data array in list order, then
                        // the sample bytes. Arrays of 20 and 8 bytes with a 100-byte sample give
                        // 128 bytes, with the sample at offset 28.
                        dst = new byte[src.remaining() + prefixSize];
                        int dstofs = 0;
                        for (int i = 0; i < currentFormat.initializationData.size(); i++) {
                            byte[] codecDataArray = (byte[]) currentFormat.initializationData.get(i);
                            System.arraycopy(codecDataArray, 0, dst, dstofs, codecDataArray.length);
                            dstofs += codecDataArray.length;
                        }
                        src.get(dst, dstofs, src.remaining());
                    } else {
                        dst = new byte[src.remaining()];
                        src.get(dst);
                    }

                    samplesByTime.put(scrapTimeUs, dst);
                    while (samplesByTime.size() > maxCacheSize) {
                        samplesByTime.removeAt(0);
                    }
                }

                // The drain stops on the first sample later than the primary time, but that sample
                // is still cached for the next primary read. With a primary sample at 100 and
                // secondary samples at 90 and 110, both are cached, the loop ends after 110, and
                // 90 is attached.
                if (scrapTimeUs > readUpTo) {
                    break;
                }
            }
        }

        // Find the newest cached sample at or before the time of the sample that was read
        long targetUs = buffer.timeUs;
        byte[] codecDataPrefix = null;
        // latest first
        for (int i = samplesByTime.size() - 1; i >= 0; i--) {
            if (samplesByTime.keyAt(i) <= targetUs) {
                codecDataPrefix = (byte[]) samplesByTime.valueAt(i);
                break;
            }
        }
        if (codecDataPrefix != null) {
            lastCodecData = codecDataPrefix;
        }

        if (lastCodecData != null) {
            int prefixLen = lastCodecData.length;
            // The existing supplemental buffer is kept when its capacity fits the payload;
            // otherwise a new one of exactly the payload's size replaces it.
            if (buffer.supplementalData == null || buffer.supplementalData.capacity() < prefixLen) {
                buffer.supplementalData = java.nio.ByteBuffer.allocate(prefixLen);
            } else {
                buffer.supplementalData.clear();
            }
            buffer.supplementalData.put(lastCodecData);
            // Marks the buffer as having supplemental data
            buffer.addFlag(268435456);
        }

        return result;
    }
}
