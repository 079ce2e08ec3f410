/*
 * Holds a reader chosen by the constructor argument and a 256-entry int table, plus mutable int
 * and boolean fields that start at their defaults.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeu;

public final class TableHolder {

    public final Object reader;
    public final int[] table;
    public int state;
    public int offset;
    public int length;
    public int position;
    public int limit;
    public int count;
    public boolean checksum;

    public TableHolder(int n) {
        // An argument of 1 gives a ByteReader, 2 gives a zzeu, and any other value gives a
        // SampleReader; every case gets a new 256-entry table.
        if (n != 1) {
            if (n != 2) {
                this.reader = new SampleReader();
            } else {
                this.reader = new zzeu();
            }
            this.table = new int[256];
        } else {
            this.reader = new ByteReader();
            this.table = new int[256];
        }
    }
}
