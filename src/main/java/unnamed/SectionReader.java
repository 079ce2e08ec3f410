/*
 * Rebuilds table sections that may be split across successive payloads and hands each complete one
 * to the SectionPayloadReader. init must run first, because it initialises the output and sets the
 * reader to wait for a payload-unit start. The state shared between consume calls is the bytes
 * gathered so far, the parsed length and indicator, and the sync flag. A section is gathered in
 * two phases: the 3-byte header, which gives the length, and then the body. A section whose CRC
 * check fails is dropped, and so is stuffing; after either, the reader resynchronises at the next
 * unit start.
 */
package unnamed;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorOutput;

public final class SectionReader implements PayloadReader {
    public final SectionPayloadReader output;
    /**
     * Holds the current section from its first header byte onward; it starts at 32 bytes and grows
     * when a header announces a longer section.
     */
    public final ParsableBuffer sectionBuffer;

    /**
     * Counts the bytes of the current section copied so far; below 3 means the header is still
     * incomplete.
     */
    public int bytesRead;
    /**
     * While this is true, payloads without the unit-start flag are ignored whole.
     */
    public boolean waitingForSync;
    /**
     * The section length from the header plus the 3 header bytes.
     */
    public int totalSectionLength;
    public boolean sectionSyntaxIndicator;

    public SectionReader(SectionPayloadReader sectionPayloadReader) {
        this.output = sectionPayloadReader;
        this.sectionBuffer = new ParsableBuffer(32);
    }

    @Override // unnamed.PayloadReader

    public final void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        this.output.init(timestampAdjuster, extractorOutput, trackIdGenerator);
        this.waitingForSync = true;
    }

    @Override // unnamed.PayloadReader

    public final void seek() {
        this.waitingForSync = true;
    }

    @Override // unnamed.PayloadReader

    public final void consume(int flags, ParsableBuffer data) {
        boolean payloadUnitStart = false;
        // Bit 0 of flags marks a payload-unit start.
        if ((flags & 1) != 0) {
            payloadUnitStart = true;
        }
        // On a payload unit start the first byte is a pointer to where the next section begins.
        int sectionStart = payloadUnitStart ? (int) data.readUnsignedByte() + (int) data.position : -1;
        if (this.waitingForSync) {
            if (!payloadUnitStart) {
                return;
            }
            this.waitingForSync = false;
            // This skips the bytes that finish an earlier section. For example, a pointer byte of
            // 5 at position 0 gives sectionStart 5 + 1 = 6.
            data.setPosition(sectionStart);
            this.bytesRead = 0;
        }
        while ((int) data.bytesLeft() > 0) {
            int alreadyRead = this.bytesRead;
            ParsableBuffer buffer = this.sectionBuffer;
            if (alreadyRead < 3) {
                if (alreadyRead == 0) {
                    int tableId = data.readUnsignedByte();
                    int position = (int) data.position;
                    // The table id is only peeked; stepping back keeps it as the first header byte
                    // to be copied.
                    data.setPosition(position - 1);
                    // A table id of 0xFF marks stuffing up to the end of the packet.
                    if (tableId == 255) {
                        this.waitingForSync = true;
                        return;
                    }
                }
                // The header may straddle payloads, so only the bytes still missing from the 3 are
                // copied.
                int headerBytes = Math.min(data.bytesLeft(), 3 - this.bytesRead);
                data.readBytes(buffer.data, this.bytesRead, headerBytes);
                int headerRead = this.bytesRead + headerBytes;
                this.bytesRead = headerRead;
                if (headerRead == 3) {
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1);
                    int secondHeaderByte = buffer.readUnsignedByte();
                    int thirdHeaderByte = buffer.readUnsignedByte();
                    this.sectionSyntaxIndicator = (secondHeaderByte & 128) != 0;
                    // The low 4 bits of the second byte and all of the third form a 12-bit length.
                    // For example, 0xB0 and 0x0D give 13 + 3 = 16 with the syntax indicator set.
                    this.totalSectionLength = (((secondHeaderByte & 15) << 8) | thirdHeaderByte) + 3;
                    int capacity = buffer.data.length;
                    int sectionLength = this.totalSectionLength;
                    if (capacity < sectionLength) {
                        byte[] bytes = buffer.data;
                        // Capacity doubles, but never below the section length and never above
                        // 4098, which is the largest possible value: 4095 + 3. For example,
                        // capacity 32 and length 100 give 100.
                        buffer.ensureCapacity(Math.min(4098, Math.max(sectionLength, bytes.length * 2)));
                    }
                }
            } else {
                // The copy stops at the section end, so a following section in the same payload
                // stays in data for the next pass.
                int bodyBytes = Math.min(data.bytesLeft(), this.totalSectionLength - this.bytesRead);
                data.readBytes(buffer.data, this.bytesRead, bodyBytes);
                int totalRead = this.bytesRead + bodyBytes;
                this.bytesRead = totalRead;
                int sectionLength = this.totalSectionLength;
                if (totalRead == sectionLength) {
                    if (this.sectionSyntaxIndicator) {
                        // Sections with the syntax indicator end in a CRC that must check out.
                        if (Util.crc32(buffer.data, 0, sectionLength, -1) != 0) {
                            this.waitingForSync = true;
                            return;
                        }
                        // The trailing 4 CRC bytes are hidden from the output by the limit.
                        buffer.setLimit(sectionLength - 4);
                    } else {
                        buffer.setLimit(sectionLength);
                    }
                    buffer.setPosition(0);
                    this.output.consume(buffer);
                    // Resetting lets the loop begin another section within the same payload.
                    this.bytesRead = 0;
                }
            }
        }
    }
}
