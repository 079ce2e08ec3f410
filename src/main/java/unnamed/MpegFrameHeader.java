/*
 * Decodes a 32-bit MPEG audio frame header into version, layer, sample rate, bitrate, frame size
 * in bytes, samples per frame and channel count, using the arrays in MpegAudioTables. parseHeader
 * returns false on any reserved or invalid field. Because it only assigns after every check
 * passes, a rejected header leaves the previous values in place.
 */
package unnamed;

import java.io.Serializable;

/**
 * Holds the fields parsed from a 32-bit MPEG audio frame header.
 */
public final class MpegFrameHeader {
    public 
    int version;
    public 
    Serializable layer;
    public 
    int bitrate, sampleRate, frameSize, samplesPerFrame;
    public 
    int channels;

    public boolean parseHeader(int v) {
        // the top 11 bits are the frame sync and must all be set
        if ((v & 0xFFE00000) != 0xFFE00000) {
            return false;
        }
        // For 0xFFFB9000 the fields read version 3, layer 1, bitrate index 9, rate index 0 and
        // padding 0, which is MPEG-1 Layer III.
        int versionIndex = (v >>> 19) & 3;
        // Version index 1 is reserved; 3 is MPEG-1, 2 is MPEG-2 and 0 is MPEG-2.5.
        if (versionIndex == 1) {
            return false;
        }
        int layerIndex = (v >>> 17) & 3;
        if (layerIndex == 0) {
            return false;
        }
        int bitrateIndex = (v >>> 12) & 15;
        // Index 0 (free format) and 15 are rejected, so bitrateIndex - 1 below always falls in 0
        // to 13.
        if (bitrateIndex == 0 || bitrateIndex == 0xF) {
            return false;
        }
        int samplingRateIndex = (v >>> 10) & 3;
        if (samplingRateIndex == 3) {
            return false;
        }
        this.version = versionIndex;
        this.layer = MpegAudioTables.LAYERS[3 - layerIndex];
        this.sampleRate = MpegAudioTables.SAMPLE_RATES[samplingRateIndex];

        // The table holds MPEG-1 rates; MPEG-2 halves them and MPEG-2.5 quarters them.
        if (versionIndex == 2) {
            this.sampleRate /= 2;
        } else if (versionIndex == 0) {
            this.sampleRate /= 4;
        }

        int paddingBit = (v >>> 9) & 1;
        int samplesPerFrame;
        switch (layerIndex) {
            case 3:
                samplesPerFrame = 384;
                break;
            case 2:
                samplesPerFrame = 1152;
                break;
            case 1:
                samplesPerFrame = versionIndex == 3 ? 1152 : 576;
                break;
            default:
                // Unreachable, because layer index 0 was rejected above.
                throw new IllegalArgumentException();
        }
        this.samplesPerFrame = samplesPerFrame;

        if (layerIndex == 3) {
            this.bitrate = versionIndex == 3 ? MpegAudioTables.BITRATES_V1_LAYER1[bitrateIndex - 1] : MpegAudioTables.BITRATES_V2_LAYER1[bitrateIndex - 1];
            this.frameSize = ((12 * this.bitrate / this.sampleRate) + paddingBit) * 4;
        } else {
            int frameSizeCoefficient;
            if (versionIndex == 3) {
                this.bitrate = layerIndex == 2 ? MpegAudioTables.BITRATES_V1_LAYER2[bitrateIndex - 1] : MpegAudioTables.BITRATES_V1_LAYER3[bitrateIndex - 1];
                frameSizeCoefficient = 144;
            } else {
                this.bitrate = MpegAudioTables.BITRATES_V2[bitrateIndex - 1];
                // MPEG-2 and 2.5 Layer III frames carry 576 samples, half of 1152, which is why
                // the coefficient is halved to 72.
                frameSizeCoefficient = layerIndex == 1 ? 72 : 144;
            }
            this.frameSize = ((this.bitrate * frameSizeCoefficient) / this.sampleRate) + paddingBit;
        }
        // Channel mode 3 is single channel; every other mode counts as two channels.
        this.channels = ((v >> 6) & 3) == 3 ? 1 : 2;
        return true;
    }
}
