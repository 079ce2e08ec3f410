/*
 * Extractor for paged bitstreams. It sniffs the first page to pick a stream reader (a flac-marked
 * reader, a header-verified reader or a signature-matched reader), then drives that reader as a
 * state machine in read. read parses headers, chooses a seeker, publishes a seek table once and
 * writes each payload packet as a sample. seek resets page and packet parsing and sets the target
 * granule the reader must reach before it emits samples again. init must run before read.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.util.Arrays;
import java.util.Objects;

public final class StreamExtractor implements MediaExtractor {
    /** The last "file" URL a JSON stream lookup answered (TypedWrapper's extractor callbacks); "" when it had none. */
    public static String fileUrl;

    /**
     * Stays null until sniffStream finds a matching bitstream type; read and seek both depend on
     * it.
     */
    public BitstreamReader streamReader;
    /**
     * Set once the reader is wired to track 0 of the output, which happens only on the first read.
     */
    public boolean streamReaderInitialized;
    public TrackOutputHost extractorOutput;

    public StreamExtractor() {}

    @Override
    public final boolean sniff(ExtractorInput input) throws EOFException {
        try {
            // A ParserException while sniffing counts as no match; an EOFException still
            // propagates.
            return sniffStream(input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public final void init(TrackOutputHost output) {
        extractorOutput = output;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Before the first successful sniff there is no reader, and seeking does nothing.
        BitstreamReader reader = streamReader;
        if (reader != null) {
            PacketReader oggPacket = (PacketReader) reader.oggPacket;
            PageHeader pageHeader = (PageHeader) oggPacket.pageHeader;
            // Clears the page header and packet buffer so parsing restarts from a fresh page after
            // the seek.
            pageHeader.headerType = 0;
            pageHeader.granulePosition = 0L;
            pageHeader.pageSegmentCount = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;
            ((DecoderInputSample) oggPacket.packetArray).reset(0);
            oggPacket.currentSegmentIndex = -1;
            oggPacket.populated = false;
            // Seeking to position 0 resets the reader, passing whether the seek table is still
            // unset.
            if (position == 0L) {
                reader.reset(!reader.seekMapSet);
                return;
            }
            // In state 0 headers are still being read, so no target is set. Otherwise
            // targetGranule = sampleRate * timeUs / 1,000,000 (48000 and 2,500,000 µs give
            // 120000), and state 2 resumes payload reading.
            if (reader.state != 0) {
                long targetGranule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
                PageSeeker oggSeeker = (PageSeeker) reader.oggSeeker;
                oggSeeker.startSeek(targetGranule);
                reader.state = 2;
            }
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(ExtractorInput input, ExtractorOutput seekPosition) throws ParserException, EOFException {
        // init must have run before read.
        Objects.requireNonNull(extractorOutput);
        if (streamReader == null) {
            // With no reader yet, sniffs now and rewinds the peek position so the peeked bytes are
            // read again.
            if (!sniffStream(input)) {
                throw ParserException.createForMalformedContainer("Failed to determine bitstream type", null);
            }
            input.resetPeekPosition();
        }
        if (!streamReaderInitialized) {
            // Exactly one track, id 0, is declared and the track list is closed before the reader
            // gets the output.
            TrackOutput output = extractorOutput.track(/* id= */ 0, 1);
            extractorOutput.endTracks();
            BitstreamReader streamReaderFinal = streamReader;
            streamReaderFinal.extractorOutput = extractorOutput;
            streamReaderFinal.trackOutput = output;
            streamReaderFinal.reset(true);
            streamReaderInitialized = true;
        }
        BitstreamReader reader = streamReader;
        PacketReader oggPacket = (PacketReader) reader.oggPacket;
        DecoderInputSample packetArray = (DecoderInputSample) oggPacket.packetArray;
        Objects.requireNonNull((TrackOutput) reader.trackOutput);
        String deviceInfo = MediaUtil.deviceInfo;
        int state = reader.state;
        // Return values: 0 to call read again, 1 with seekPosition set, and -1 once no further
        // page can be read.
        if (state == 0) {
            // Reads the stream headers until the first payload packet.
            while (oggPacket.populate(input)) {
                long position = input.getPosition();
                long payloadStart = reader.payloadStartPosition;
                // Bytes consumed since the payload start; a positive value tells state 2 that a
                // packet is already loaded.
                reader.lengthOfReadPacket = position - payloadStart;
                // While readHeaders returns true, more header packets follow, and the payload
                // start moves past each one.
                if (reader.readHeaders(packetArray, payloadStart, (HeaderSetup) reader.setupData)) {
                    reader.payloadStartPosition = input.getPosition();
                    continue;
                }
                androidx.media3.common.Format format = (androidx.media3.common.Format) ((HeaderSetup) reader.setupData).format;
                reader.sampleRate = format.sampleRate;
                if (!reader.formatSet) {
                    ((TrackOutput) reader.trackOutput).format(format);
                    reader.formatSet = true;
                }
                StreamSeeker providedSeeker = (StreamSeeker) ((HeaderSetup) reader.setupData).seeker;
                // Seeker choice: the one the headers provided; else a FixedSeeker when the input
                // length is unknown (-1); else a PageIndexSeeker spanning payload start to input
                // length, sized from the current page.
                if (providedSeeker != null) {
                    reader.oggSeeker = providedSeeker;
                } else if (input.getLength() == -1L) {
                    reader.oggSeeker = new FixedSeeker(10);
                } else {
                    PageHeader pageHeader = (PageHeader) oggPacket.pageHeader;
                    boolean lastPage = (pageHeader.headerType & 4) != 0;
                    reader.oggSeeker = new PageIndexSeeker(reader, reader.payloadStartPosition, input.getLength(),
                            pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, lastPage, (byte) 0);
                }
                reader.state = 2;
                byte[] data = packetArray.data;
                // Grows the packet buffer to at least 65025 bytes while keeping its limit; a
                // buffer of exactly that length is kept as is.
                if (data.length == 65025) {
                    return 0;
                }
                byte[] resized = Arrays.copyOf(data, Math.max(65025, packetArray.limit));
                packetArray.wrap(packetArray.limit, resized);
                return 0;
            }
            // No more pages arrived before the headers finished, so the stream ends.
            reader.state = 3;
            return -1;
        } else if (state == 1) {
            // Skips the bytes before the payload start, then moves on to payload reading.
            input.skipFully((int) reader.payloadStartPosition);
            reader.state = 2;
            return 0;
        } else if (state == 2) {
            // A non-negative result is a position handed back through seekPosition. Values below
            // -1 encode a granule as -(result + 2), so -7 gives 5. A result of -1 goes straight on
            // to packet reading.
            long seekResult = ((PageSeeker) reader.oggSeeker).read(input);
            if (seekResult >= 0L) {
                seekPosition.position = seekResult;
                return 1;
            }
            if (seekResult < -1L) {
                reader.onSeekEnd(-(seekResult + 2L));
            }
            // The seek table and the duration it reports are published only once.
            if (!reader.seekMapSet) {
                SeekTable seekTable = ((PageSeeker) reader.oggSeeker).createSeekTable();
                Objects.requireNonNull(seekTable);
                ((TrackOutputHost) reader.extractorOutput).setSeekTable(seekTable);
                ((TrackOutput) reader.trackOutput).setDurationUs(seekTable.getDurationUs());
                reader.seekMapSet = true;
            }
            // A packet already loaded during header reading is used before a new one is populated.
            if (reader.lengthOfReadPacket <= 0L && !oggPacket.populate(input)) {
                reader.state = 3;
                return -1;
            }
            reader.lengthOfReadPacket = 0L;
            long granules = reader.preparePayload(packetArray);
            if (granules >= 0L) {
                long currentGranule = reader.currentGranule;
                // Samples are emitted only once the target granule falls within this packet;
                // clearing targetGranule to -1 then lets every later packet through. The timestamp
                // is currentGranule * 1,000,000 / sampleRate, so 96000 at 48000 gives 2,000,000
                // µs.
                if (currentGranule + granules >= reader.targetGranule) {
                    long timeUs = currentGranule * 1000000L / reader.sampleRate;
                    ((TrackOutput) reader.trackOutput).sampleData(packetArray.limit, packetArray);
                    ((TrackOutput) reader.trackOutput).sampleMetadata(timeUs, 1, packetArray.limit, 0, null);
                    reader.targetGranule = -1L;
                }
            }
            reader.currentGranule += granules;
            return 0;
        } else if (state == 3) {
            return -1;
        } else {
            // Any state outside 0 to 3 is reported through StateChecks.
            StateChecks.unexpectedState();
            return 0;
        }
    }

    /** Reads the first few bytes from the input and sniffs the bitstream type. */
    public final boolean sniffStream(ExtractorInput input) throws ParserException, EOFException {
        PageHeader oggPageHeader = new PageHeader(1);
        // Needs a page header that parses and has bit 0x02 set in its header type; otherwise no
        // reader is chosen.
        if (oggPageHeader.populate(input, true) && (oggPageHeader.headerType & 0x02) == 0x02) {
            // At most 8 body bytes are peeked; a shorter body shrinks the scratch buffer, and the
            // flac check then needs at least 5 bytes.
            int headerSize = Math.min(oggPageHeader.bodySize, 8);
            DecoderInputSample scratch = new DecoderInputSample(headerSize);
            input.peekFully(0, headerSize, scratch.data);
            scratch.setPosition(0);
            if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 0x7F && scratch.readUnsignedInt() == 0x464C4143) {
                // An ogg stream that contains a flac stream.
                streamReader = new FlacBitstreamReader(1);
            } else {
                // Each check reads from scratch, so its position is rewound before the next check.
                scratch.setPosition(0);
                boolean headerVerified = false;
                try {
                    headerVerified = LongBitUtil.verifyHeader(1, scratch, true);
                } catch (ParserException e) {
                    // A malformed header counts as no match.
                }
                if (headerVerified) {
                    streamReader = new HeaderBitstreamReader(1);
                } else {
                    scratch.setPosition(0);
                    if (SignatureBitstreamReader.verifySignature(scratch, SignatureBitstreamReader.SIGNATURE)) {
                        streamReader = new SignatureBitstreamReader(1);
                    } else {
                        // Unsupported bitstream type.
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
