/*
 * Changes the speed and pitch of interleaved 16-bit PCM. processBuffer takes pendingFrames frames
 * from inputBuffer and stretches them by cutting or repeating whole pitch periods with crossfades
 * into overlapBuffer. It then resamples the new output by linear interpolation to move the pitch.
 * findPitchPeriod detects the periods, either on raw samples or on averages that computeEnergy
 * writes to energyBuffer. Results accumulate in overlapBuffer up to outputFrames. Leftover input,
 * residualFrames, readPos and writePos carry state from one call to the next.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.common.util.Assertions;

public final class TimeStretcher {

    public final int sampleRate;
    public final int channels;

    public final float tempo;
    public final float pitch;
    public final float rateRatio;

    public final short[] energyBuffer;

    public final int minPeriod;
    public final int maxPeriod;
    public final int energyLength;
    public short[] inputBuffer;

    public int pendingFrames;

    public short[] overlapBuffer;
    public int outputFrames;
    public short[] outputBuffer;
    public int residualFrames;

    public int writePos;
    public int readPos;

    public int skipFrames;

    public int lastPeriod;
    public int prevPeriod;

    public int periodEnergy;
    public int periodEnergyRef;

    public TimeStretcher(int sampleRate, int channels, float tempo, float pitch, int rate) {
        this.sampleRate = sampleRate;
        this.channels = channels;

        this.tempo = tempo;
        this.pitch = pitch;

        // rateRatio is sampleRate divided by the rate argument. With 44100 and 22050 it is 2.0. It
        // is later multiplied by pitch to give the resampling factor.
        this.rateRatio = sampleRate / (float) rate;

        // These are the pitch search bounds in frames, for 400 Hz down to 65 Hz. At 44100 Hz they
        // are 110 and 678.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;

        // energyLength is two maximum periods, 1356 frames at 44100 Hz. That is enough for
        // findPitchPeriod to compare the longest period with the one after it. Every buffer starts
        // with that many frames per channel.
        this.energyLength = maxPeriod * 2;
        this.energyBuffer = new short[energyLength];

        inputBuffer = new short[energyLength * channels];
        overlapBuffer = new short[energyLength * channels];
        outputBuffer = new short[energyLength * channels];
    }

    public void processBuffer() {
        // Recording where the output stood lets the pitch stage resample only the frames this call
        // adds.
        int startOutputFrames = outputFrames;

        // actualTempo is the stretch that remains once the pitch change is separated out. With
        // tempo 1 and pitch 2 it is 0.5, so the audio is doubled in length. The resampler, at
        // factor 2, then halves the length again and raises the pitch.
        float actualTempo = tempo / pitch;
        float adjustedRate = rateRatio * pitch;

        int inputPos = 0;

        int period;
        int frames;

        // A tempo within 0.00001 of 1 skips stretching, and all pending input is copied straight
        // to the output.
        if (actualTempo > 1.00001 || actualTempo < 0.99999) {

            int frameCount = pendingFrames;
            // Stretching needs at least energyLength frames. With fewer, the input waits for the
            // next call, though the pitch stage may still run.
            if (frameCount >= energyLength) {
                do {

                    // skipFrames copies input through unchanged, at most energyLength frames per
                    // iteration. The cut or repeat therefore happens once every few periods rather
                    // than on every period.
                    if (skipFrames > 0) {
                        int skip = Math.min(energyLength, skipFrames);
                        appendSamples(inputBuffer, inputPos, skip);
                        skipFrames -= skip;
                        inputPos += skip;
                        continue;
                    }

                    // ================= PITCH DETECTION =================

                    int resample;
                    int pMin;
                    int pMax;

                    // Above 4 kHz the first search runs on averaged data. At 44100 Hz resample is
                    // 11, so the search bounds shrink from 110 and 678 to 10 and 61.
                    if (sampleRate > 4000) {
                        resample = sampleRate / 4000;
                    } else {
                        resample = 1;
                    }

                    pMin = minPeriod;
                    pMax = maxPeriod;

                    // Mono at 4 kHz or below is searched directly. Otherwise computeEnergy
                    // averages resample frames across all channels into energyBuffer, which is
                    // then searched.
                    if (channels == 1 && resample == 1) {
                        period = findPitchPeriod(inputBuffer, inputPos, pMin, pMax);
                    } else {
                        computeEnergy(inputBuffer, inputPos, resample);

                        pMin /= resample;
                        pMax /= resample;

                        period = findPitchPeriod(energyBuffer, 0, pMin, pMax);

                        // The coarse result is scaled back up and searched again on full-rate
                        // data, within resample times 4 frames on each side. A coarse 20 at factor
                        // 11 gives 220, which is refined between 176 and 264, clamped to minPeriod
                        // and maxPeriod.
                        if (resample != 1) {
                            int refined = period * resample;
                            int delta = resample * 4;

                            pMin = Math.max(minPeriod, refined - delta);
                            pMax = Math.min(maxPeriod, refined + delta);

                            if (channels == 1) {
                                period = findPitchPeriod(inputBuffer, inputPos, pMin, pMax);
                            } else {
                                computeEnergy(inputBuffer, inputPos, 1);
                                period = findPitchPeriod(energyBuffer, 0, pMin, pMax);
                            }
                        }
                    }

                    // ================= PERIOD STABILITY =================

                    int bestPeriod = period;

                    // findPitchPeriod has just set periodEnergy, the best score per frame, and
                    // periodEnergyRef, the worst. prevPeriod holds the previous call's best score,
                    // not a period. The previous period is reused when the worst score is at most
                    // three times the best and the best is more than 1.5 times last time's. For
                    // example, scores 10 and 25 against a previous 6 reuse it.
                    if (periodEnergy != 0 && lastPeriod != 0) {
                        if (periodEnergyRef <= periodEnergy * 3 && periodEnergy * 2 > prevPeriod * 3) {
                            bestPeriod = lastPeriod;
                        }
                    }

                    prevPeriod = periodEnergy;
                    // lastPeriod stores the raw detection, even when the previous period was
                    // chosen instead.
                    lastPeriod = period;
                    period = bestPeriod;

                    // ================= TIME STRETCH =================

                    if (actualTempo > 1.0) {

                        // For a speed-up, a period's worth of frames is crossfaded from the
                        // current period into the next, so one period is dropped. Below tempo 2,
                        // skipFrames then passes (2 - t)/(t - 1) periods through: at tempo 1.5
                        // that is one period, so 3 periods in give 2 out. At tempo 3, frames is
                        // half a period, so 1.5 periods are consumed and 0.5 emitted. The compound
                        // division truncates to an int.
                        frames = period;
                        float valueA = actualTempo - 1.0f;

                        if (actualTempo >= 2.0) {
                            frames /= valueA;
                        } else {
                            float valueB = 2.0f - actualTempo;
                            skipFrames = (int) ((valueB * period) / valueA);
                        }

                        overlapBuffer = ensureCapacity(overlapBuffer, outputFrames, frames);

                        mixOverlap(
                                frames, channels,
                                overlapBuffer, outputFrames,
                                inputBuffer, inputPos,
                                inputBuffer, inputPos + period
                        );

                        outputFrames += frames;
                        inputPos += period + frames;

                    } else {

                        // For a slow-down, one period is copied unchanged and then crossfaded from
                        // the following period back into the same one, so material is repeated.
                        // Tempo 0.75 sets skipFrames to 2 periods, giving 4 periods out for 3 in.
                        // Tempo 0.25 makes frames a third of a period.
                        frames = period;
                        float valueA = 1.0f - actualTempo;
                        float valueB = actualTempo;

                        if (actualTempo < 0.5) {
                            frames = (int) ((period * valueB) / valueA);
                        } else {
                            skipFrames = (int) ((period * (2.0f * valueB - 1.0f)) / valueA);
                        }

                        overlapBuffer = ensureCapacity(overlapBuffer, outputFrames, period + frames);

                        System.arraycopy(
                                inputBuffer,
                                inputPos * channels,
                                overlapBuffer,
                                outputFrames * channels,
                                period * channels
                        );

                        mixOverlap(
                                frames, channels,
                                overlapBuffer, outputFrames + period,
                                inputBuffer, inputPos + period,
                                inputBuffer, inputPos
                        );

                        outputFrames += period + frames;
                        inputPos += frames;
                    }
                } while (inputPos + energyLength <= frameCount);

                int remaining = pendingFrames - inputPos;
                System.arraycopy(
                        inputBuffer,
                        inputPos * channels,
                        inputBuffer,
                        0,
                        remaining * channels
                );
                pendingFrames = remaining;
            }

        } else {
            // passthrough
            appendSamples(inputBuffer, 0, pendingFrames);
            pendingFrames = 0;
        }

        // ================= PITCH COMPENSATION =================

        if (adjustedRate != 1.0f && outputFrames != startOutputFrames) {
            // Resampling runs only if this call added output and the combined factor is not 1.
            // Both rates are halved together until each is at most 16384, which keeps every
            // position-times-rate product under 2^28. For example, 44100 and 22050 become 11025
            // and 5512.
            int doubleSample = sampleRate;
            int newDoubleSample = (int) (sampleRate / adjustedRate);

            while (newDoubleSample > 16384 || doubleSample > 16384) {
                newDoubleSample /= 2;
                doubleSample /= 2;
            }

            // The new output moves from overlapBuffer to follow the residual frames in
            // outputBuffer. outputFrames is rewound so that the resampled frames overwrite the raw
            // ones.
            frames = outputFrames - startOutputFrames;

            outputBuffer = ensureCapacity(outputBuffer, residualFrames, frames);

            System.arraycopy(
                    overlapBuffer,
                    startOutputFrames * channels,
                    outputBuffer,
                    residualFrames * channels,
                    frames * channels
            );

            outputFrames = startOutputFrames;
            residualFrames += frames;

            // Input frame i is paired with frame i + 1. Output frames are emitted while
            // writePos/newDoubleSample lies before (readPos + 1)/doubleSample, each one
            // interpolated between the pair. The last frame stays behind because it has no right
            // neighbour yet.
            int i = 0;
            while (i < residualFrames - 1) {
                while (true) {
                    if (((readPos + 1) * newDoubleSample) <= (writePos * doubleSample)) {
                        break;
                    }

                    overlapBuffer = ensureCapacity(overlapBuffer, outputFrames, 1);

                    for (int c = 0; c < channels; c++) {

                        short left = outputBuffer[c + ((i + 0) * channels)];
                        short right = outputBuffer[c + ((i + 1) * channels)];

                        int base = (readPos + 1) * newDoubleSample;

                        int distLeft = base - (writePos * doubleSample);
                        int distRight = base - (readPos * newDoubleSample);

                        // linear interpolation between the two neighbouring frames
                        overlapBuffer[c + (outputFrames * channels)] =
                                (short) (((distRight - distLeft) * right + left * distLeft) / distRight);
                    }

                    writePos++;
                    outputFrames++;
                }
                readPos++;

                // The counters wrap together after doubleSample input frames. By then exactly
                // newDoubleSample outputs must have been written, and checkState throws otherwise.
                if (readPos == doubleSample) {
                    readPos = 0;
                    Assertions.checkState(writePos == newDoubleSample);
                    writePos = 0;
                }

                i++;
            }

            int remaining = residualFrames - i;
            // An i of 0 means fewer than two residual frames existed, so nothing was consumed and
            // nothing is shifted.
            if (i == 0) {
                return;
            }

            // Frames not yet consumed, always including the last one, move to the front of
            // outputBuffer for the next call.
            System.arraycopy(
                    outputBuffer,
                    i * channels,
                    outputBuffer,
                    0,
                    remaining * channels
            );

            residualFrames -= i;
        }
    }

    /**
     * Each value in energyBuffer is the truncated mean of skip consecutive frames across all
     * channels, and together they cover energyLength frames from pos. For stereo at skip 11, each
     * value averages 22 samples and 123 values are written.
     */
    public void computeEnergy(short[] src, int pos, int skip) {

        int energyFrames = energyLength / skip;
        int samplesPerValue = skip * channels;
        int offset = pos * channels;

        for (int i = 0; i < energyFrames; i++) {
            int sum = 0;
            for (int k = 0; k < samplesPerValue; k++) {
                sum += src[i * samplesPerValue + offset + k];
            }
            int e = sum / samplesPerValue;
            energyBuffer[i] = (short) e;
        }
    }

    /**
     * Capacity is counted in frames. When there is too little room, the buffer grows to 1.5 times
     * its current frames plus the request: 1356 frames that must hold 100 more past position 1300
     * become 2134. Callers must store the returned array, because a grown buffer is a new copy.
     */
    public short[] ensureCapacity(short[] buffer, int position, int additional) {
        int currentCapacity = buffer.length / channels;

        int requiredCapacity = position + additional;

        if (requiredCapacity <= currentCapacity) {
            return buffer; // Ya hay suficiente espacio
        }

        int newCapacity = ((currentCapacity * 3) / 2) + additional;

        return java.util.Arrays.copyOf(buffer, newCapacity * channels);
    }

    /**
     * Copies frames unchanged to the end of the output. It serves both skipped frames and the path
     * where the tempo is unchanged.
     */
    public void appendSamples(short[] src, int srcPos, int frameCount) {

        overlapBuffer = ensureCapacity(overlapBuffer, outputFrames, frameCount);
        System.arraycopy(src, srcPos * channels,
                overlapBuffer, outputFrames * channels,
                frameCount * channels);

        outputFrames += frameCount;
    }

    /**
     * A linear crossfade: frame i takes (frames - i)/frames of rampDown and i/frames of rampUp. At
     * frames 4 the weights run 4:0, 3:1, 2:2 and 1:3. Channels are handled one at a time by
     * stepping channelCount through the interleaved arrays. A frames value of 0 writes nothing and
     * never divides.
     */
    public static void mixOverlap(
            int frames,
            int channelCount,
            short[] out,
            int outPos,
            short[] rampDown,
            int rampDownPos,
            short[] rampUp,
            int rampUpPos) {
        for (int ch = 0; ch < channelCount; ch++) {

            int outIndex = outPos * channelCount + ch;
            int leftIndex = rampDownPos * channelCount + ch;
            int rightIndex = rampUpPos * channelCount + ch;

            for (int i = 0; i < frames; i++) {

                int fade = frames - i;

                out[outIndex] = (short) ((fade * rampDown[leftIndex] + i * rampUp[rightIndex]) / frames);

                outIndex += channelCount;
                leftIndex += channelCount;
                rightIndex += channelCount;
            }
        }
    }

    /**
     * For each candidate period, the code sums absolute differences between the samples at pos and
     * those one period later. It keeps the smallest and the largest difference per frame, compared
     * by cross-multiplication. bestPeriod starts at 0, so the first candidate always becomes the
     * best. refPeriod 255 with refDiff 0 lets the first positive difference become the worst.
     * minPeriod must be at least 1 and at most maxPeriod, because the result divides by
     * bestPeriod.
     */
    public int findPitchPeriod(short[] buffer, int pos, int minPeriod, int maxPeriod) {
        int base = pos * channels;

        int bestPeriod = 0;
        int bestDiff = 1;

        int refPeriod = 255;
        int refDiff = 0;

        for (int period = minPeriod; period <= maxPeriod; period++) {

            int diff = 0;

            for (int j = 0; j < period; j++) {
                diff += Math.abs(buffer[base + j] - buffer[base + period + j]);
            }

            if (diff * bestPeriod < bestDiff * period) {
                bestPeriod = period;
                bestDiff = diff;
            }

            if (diff * refPeriod > refDiff * period) {
                refPeriod = period;
                refDiff = diff;
            }
        }

        // These per-frame scores feed the period stability check in processBuffer.
        periodEnergy = bestDiff / bestPeriod;
        periodEnergyRef = refDiff / refPeriod;

        return bestPeriod;
    }

}
