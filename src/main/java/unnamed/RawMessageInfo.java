/*
 * Holds a schema, an info string and its objects, and reads flags from the start of the string in
 * a variable-length character encoding.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzaef;

public final class RawMessageInfo {
    public final zzaef schema;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(zzaef schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        int index = 1;
        char first = info.charAt(0);
        // A first char below 0xD800 is the whole value, e.g. 0x0003 gives flags 3.
        if (first < '\ud800') {
            this.flags = first;
            return;
        }
        // Characters at or above 0xD800 carry 13 payload bits and continue the value.
        int result = first & 8191;
        int shift = 13;
        while (true) {
            int next = index + 1;
            char current = info.charAt(index);
            if (current >= 55296) {
                result |= (current & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                // The first char below 0xD800 ends the value and supplies its highest bits, e.g.
                // 0xE001 then 0x0002 gives 1 | 2<<13 = 16385.
                this.flags = (current << shift) | result;
                return;
            }
        }
    }
}
