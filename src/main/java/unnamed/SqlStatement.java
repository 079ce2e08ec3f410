/*
 * Wraps a prepared SQL statement. Values are bound to numbered slots, step advances execution, and
 * the column getters read by index. reset and clearBindings prepare the statement for reuse, and
 * close comes from AutoCloseable.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable {

    boolean step();

    boolean isNull(int index);

    void bindLong(int slot, long value);

    void bindDouble(int slot, double value);

    void bindText(int slot, String value);

    void bindBlob(int slot, byte[] value);

    void bindNull(int slot);

    long getLong(int index);

    String getText(int index);

    byte[] getBlob(int index);

    /** Whether the first column holds a non-zero integer. */
    default boolean getBoolean() {
        return getLong(0) != 0L;
    }

    int getColumnCount();

    String getColumnName(int index);

    void reset();

    void clearBindings();
}
