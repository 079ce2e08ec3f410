/*
 * Identifies the codec inside a paged bitstream from its first page, then drives the chosen reader
 * through header parsing, seeking and sample output. sniff peeks at the body of the first page and
 * installs one of three readers. read creates the single track once and then advances reader.state
 * on each call, returning 0 to continue, 1 when seekPosition holds a byte position to seek to, and
 * -1 at the end of input. seek rewinds the shared page and packet state and then either resets the
 * reader or starts a granule seek. init must run before read.
 */
package unnamed;

import io.bidmachine.media3.common.ParserException;

import java.io.EOFException;
import java.util.Arrays;

public final class FormatSniffingExtractor implements MediaExtractor {
   public MediaOutput output;
   public BitstreamReader reader;
   public boolean trackCreated;

   @Override
   public final void seek(long position, long timeUs) {
      // Until sniffing has picked a reader there is no state to move, so seek does nothing.
      BitstreamReader reader = this.reader;
      if (reader != null) {
         PacketReader packet = (PacketReader) reader.packetReader;
         PageHeader header = (PageHeader) packet.pageHeader;
         header.type = 0;
         header.granulePosition = 0L;
         header.pageSegmentCount = 0;
         header.headerSize = 0;
         header.bodySize = 0;
         ((PositionInfo) packet.packetArray).reset(0);
         packet.segmentIndex = -1;
         packet.populated = false;
         // A seek to byte 0 resets the reader instead of starting a granule seek; the flag passed
         // is true only while no seek map has been set.
         if (position == 0L) {
            reader.reset(!reader.seekMapSet);
            return;
         }
         if (reader.state != 0) {
            // Converts time to a granule count at the stream's sample rate. Example: 48000 per
            // second and 2,500,000 µs give 120,000. A reader still in state 0 skips this step.
            long targetGranule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
            SeekHelper seeker = (SeekHelper) reader.seeker;
            int apiLevel = TelephonyConstants.apiLevel;
            seeker.startSeek(targetGranule);
            reader.state = 2;
         }
      }
   }

   public final boolean sniff(MediaInput input) throws ParserException, EOFException {
      PageHeader header = new PageHeader(0);
      // Only a page whose type has bit value 2 set is examined, and at most the first 8 bytes of
      // its body are peeked.
      if (header.populate(input, true) && (header.type & 2) == 2) {
         int length = Math.min(header.bodySize, 8);
         PositionInfo scratch = new PositionInfo(length);
         input.peek(0, length, scratch.data);
         scratch.setPosition(0);
         // Each check reads from scratch, so its position is rewound to 0 before the next check.
         // The first check needs at least 5 bytes for its marker byte and 32-bit value.
         if (scratch.bytesLeft() >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 1179402563L) {
            this.reader = new FlacReader(0);
            return true;
         } else {
            scratch.setPosition(0);
            boolean matched = false;

            try {
               matched = CapturePatterns.verify(1, scratch, true);
            } catch (ParserException e) {
               // an unreadable header just means this pattern does not match
            }

            if (matched) {
               this.reader = new CapturePatternReader(0);
            } else {
               scratch.setPosition(0);
               if (!SignatureReader.matches(scratch, SignatureReader.SIGNATURE)) {
                  return false;
               }

               this.reader = new SignatureReader(0);
            }

            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final boolean canRead(MediaInput input) throws EOFException {
      // A parse failure means the format is not recognised, while an EOFException still propagates
      // to the caller.
      try {
         return this.sniff(input);
      } catch (ParserException e) {
         return false;
      }
   }

   @Override
   public final void init(MediaOutput output) {
      this.output = output;
   }

   @Override
   public final int read(MediaInput input, ExtractorOutput seekPosition) throws ParserException, EOFException {
      Checks.notNull(this.output);
      if (this.reader == null) {
         // read can sniff on its own when canRead was not called first; resetPeek then discards
         // what sniffing peeked before parsing begins.
         if (!this.sniff(input)) {
            throw ParserException.a((String)null, "Failed to determine bitstream type");
         }

         input.resetPeek();
      }

      // On the first read only, exactly one track is declared and the reader is wired to the
      // output.
      if (!this.trackCreated) {
         SampleTrack track = this.output.track(0, 1);
         this.output.endTracks();
         BitstreamReader reader = this.reader;
         reader.output = this.output;
         reader.trackOutput = track;
         reader.reset(true);
         this.trackCreated = true;
      }

      BitstreamReader reader = this.reader;
      PacketReader packet = (PacketReader) reader.packetReader;
      PositionInfo packetArray = (PositionInfo) packet.packetArray;
      Checks.notNull((SampleTrack) reader.trackOutput);
      int apiLevel = TelephonyConstants.apiLevel;
      // state 0 reads headers, 1 skips to the payload, 2 reads payload, 3 means end of input
      int state = reader.state;
      if (state != 0) {
         if (state != 1) {
            if (state != 2) {
               if (state == 3) {
                  return -1;
               }
               Fail.illegalState();
               return 0;
            }
            // A non-negative result is a byte position the caller must seek to. A value r below -1
            // is passed to onSeekProcessed as -(r+2); for example, -7 gives 5. A result of -1
            // means reading continues.
            long seekResult = ((SeekHelper) reader.seeker).read(input);
            if (seekResult >= 0L) {
               seekPosition.position = seekResult;
               return 1;
            }
            if (seekResult < -1L) {
               reader.onSeekProcessed(-(seekResult + 2L));
            }
            // The seek map is published to the output once, after the seeker has started reading.
            if (!reader.seekMapSet) {
               SeekMap seekMap = ((SeekHelper) reader.seeker).createSeekMap();
               Checks.notNull(seekMap);
               ((MediaOutput) reader.output).seekMap(seekMap);
               SampleTrack track = (SampleTrack) reader.trackOutput;
               seekMap.durationUs();
               track.getClass();
               reader.seekMapSet = true;
            }
            // A packetLength left over from header parsing means the first payload packet is
            // already in the buffer, so no new packet is read.
            if (reader.packetLength <= 0L && !packet.readPacket(input)) {
               reader.state = 3;
               return -1;
            }
            reader.packetLength = 0L;
            long payloadGranules = reader.preparePayload(packetArray);
            if (payloadGranules >= 0L) {
               long currentGranule = reader.currentGranule;
               // Packets are emitted only once they reach targetGranule, and resetting it to -1
               // lets every later packet through. Example: a currentGranule of 96,000 at 48000 per
               // second stamps the sample at 2,000,000 µs.
               if (currentGranule + payloadGranules >= reader.targetGranule) {
                  long timeUs = currentGranule * 1000000L / reader.sampleRate;
                  ((SampleTrack) reader.trackOutput).sampleData(packetArray, packetArray.limit, 0);
                  ((SampleTrack) reader.trackOutput).sampleMetadata(timeUs, 1, packetArray.limit, 0, null);
                  reader.targetGranule = -1L;
               }
            }
            reader.currentGranule += payloadGranules;
            return 0;
         }
         // State 1 skips straight past the headers to the start of the payload.
         input.skip((int) reader.payloadStartPosition);
         reader.state = 2;
         return 0;
      }
      while (packet.readPacket(input)) {
         long position = input.getPosition();
         long startPosition = reader.payloadStartPosition;
         // packetLength measures the packet just read, counted from the end of the previous header
         // packet.
         reader.packetLength = position - startPosition;
         // Header packets keep the loop going and move the payload start past themselves; the
         // first packet that readHeaders rejects ends header parsing.
         if (reader.readHeaders(packetArray, startPosition, (SetupData) reader.setupData)) {
            reader.payloadStartPosition = input.getPosition();
            continue;
         }
         io.bidmachine.media3.common.b format = (io.bidmachine.media3.common.b) ((SetupData) reader.setupData).format;
         reader.sampleRate = format.ba;
         if (!reader.formatSet) {
            ((SampleTrack) reader.trackOutput).format(format);
            reader.formatSet = true;
         }
         PresetSeeker presetSeeker = (PresetSeeker) ((SetupData) reader.setupData).seeker;
         // The seeker is the one supplied with the setup data if present; otherwise it is an
         // unseekable one when the input length is unknown. If neither applies, a default seeker
         // is built from the payload start, the input length, the size and granule of the current
         // page, and whether its type has bit value 4 set.
         if (presetSeeker != null) {
            reader.seeker = presetSeeker;
         } else if (input.getLength() == -1L) {
            reader.seeker = new UnseekableSeeker(10);
         } else {
            PageHeader header = (PageHeader) packet.pageHeader;
            boolean lastPage = (header.type & 4) != 0;
            reader.seeker = new DefaultSeeker(reader, reader.payloadStartPosition, input.getLength(), header.headerSize + header.bodySize, header.granulePosition, lastPage);
         }
         reader.state = 2;
         byte[] data = packetArray.data;
         // Grows the packet buffer to at least 65025 bytes, keeping its data up to limit, unless
         // the buffer already has exactly that length.
         if (data.length == 65025) {
            return 0;
         }
         byte[] grown = Arrays.copyOf(data, Math.max(65025, packetArray.limit));
         packetArray.replaceData(packetArray.limit, grown);
         return 0;
      }
      // The input ran out before a non-header packet arrived, so reading stops.
      reader.state = 3;
      return -1;
   }

   @Override
   public final void release() {
   }

}
