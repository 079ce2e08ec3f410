/*
 * Reads one entry of a flat binary table held in a ByteBuffer. getCursor finds the entry by its
 * index in a vector of offsets inside the parent table and points a per-thread cursor at it;
 * getCodepoint and toString then read fields through that cursor. Each field is located through
 * the cursor's vtable, and a field offset of 0 means the field is absent, so 0 is returned. The
 * cursor object is shared per thread, so the next getCursor call on the same thread repositions
 * any cursor obtained earlier.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CmapEntry {
    /**
     * One reusable cursor per thread, so reads allocate nothing after the first call on that
     * thread.
     */
    public static final ThreadLocal CURSOR_CACHE = new ThreadLocal();
    public final AppDataHub table;
    public final int offset;
    public volatile int cachedOffset = 0;

    public CmapEntry(AppDataHub table, int offset) {
        this.table = table;
        this.offset = offset;
    }

    public final int getCodepoint(int index) {
        FlatTable t = this.getCursor();
        int offset = t.fieldOffset(16);
        // Field 16 holds a relative offset to a vector of 4-byte ints that starts after its 4-byte
        // length, so index 2 reads at vectorStart + 4 + 8; index should stay below the count that
        // toString reads.
        return (offset != 0) ? ((ByteBuffer) t.buffer).getInt(((ByteBuffer) t.buffer).getInt(offset + t.position) + (offset + t.position) + 4 + (index * 4)) : 0;
    }

    public final EntryTable getCursor() {
        ThreadLocal threadLocal = CmapEntry.CURSOR_CACHE;
        EntryTable current = (EntryTable) threadLocal.get();
        if (current == null) {
            current = new EntryTable();
            threadLocal.set(current);
        }

        ListTable value = (ListTable) this.table.source;
        int subtableOffsetsOffset = value.fieldOffset(6);

        // If the parent lacks field 6, the cursor keeps whatever position it had from its last use
        // on this thread.
        if (subtableOffsetsOffset != 0) {
            // Field 6 is resolved to a vector of offsets, and slot this.offset sits 4 bytes past
            // the length plus 4 bytes per slot.
            int subtableOffset = ((ByteBuffer) value.buffer).getInt(subtableOffsetsOffset + value.position) + (subtableOffsetsOffset + value.position) + 4 + (this.offset * 4);
            // The slot stores an offset relative to its own position, so adding that position
            // gives the entry's absolute start.
            int cmapPos = ((ByteBuffer) value.buffer).getInt(subtableOffset) + subtableOffset;
            ((FlatTable) current).buffer = (ByteBuffer) value.buffer;
            if (((FlatTable) current).buffer != null) {
                ((FlatTable) current).position = cmapPos;
                // The entry's first int is a distance back to its vtable, and the vtable's first
                // short is its size in bytes.
                int formatOffset = cmapPos - ((ByteBuffer) current.buffer).getInt(cmapPos);
                ((FlatTable) current).vtableStart = formatOffset;
                ((FlatTable) current).vtableSize = ((ByteBuffer) current.buffer).getShort(formatOffset);
            } else {
                ((FlatTable) current).position = 0;
                ((FlatTable) current).vtableStart = 0;
                ((FlatTable) current).vtableSize = 0;
            }
        }

        return current;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FlatTable idTable = this.getCursor();
        int idOffset = idTable.fieldOffset(4);
        // Field 4 is read as a plain int and printed in hex, or 0 if it is absent.
        sb.append(Integer.toHexString(idOffset != 0 ? ((ByteBuffer) idTable.buffer).getInt(idOffset + idTable.position) : 0));
        sb.append(", codepoints:");
        FlatTable t = this.getCursor();
        int offset = t.fieldOffset(16);
        // The vector's first int is its element count, and that count bounds the loop below.
        int numCodepoints = (offset != 0) ? ((ByteBuffer) t.buffer).getInt(((ByteBuffer) t.buffer).getInt(offset + t.position) + (offset + t.position)) : 0;
        for (int i = 0; i < numCodepoints; ++i) {
            sb.append(Integer.toHexString(this.getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
