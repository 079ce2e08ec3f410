/*
 * Runs with kind 0 when a pooled database connection cannot be acquired in time, building a
 * message that describes both pools. Any other kind passes the stored object and flag to a static
 * helper and returns its result.
 */
package unnamed;

import android.database.SQLException;

public final class PoolTimeoutAction implements AdRequest2 {
    public final int kind;
    public final Object _callable;
    public final boolean _isReadOnly;

    public PoolTimeoutAction(Object _callable, boolean _isReadOnly, int kind) {
        this.kind = kind;
        this._callable = _callable;
        this._isReadOnly = _isReadOnly;
    }

    @Override
    public final Object invoke() {
        int targetKind = this.kind;
        boolean isReadOnly = this._isReadOnly;
        Object _callable = this._callable;
        switch (targetKind) {
            case 0: {
                androidx.room.coroutines.a pool = (androidx.room.coroutines.a) _callable;
                String connectionType;
                // The flag only changes the wording: true reports a reader connection, false a
                // writer.
                if (isReadOnly) {
                    connectionType = "reader";
                } else {
                    connectionType = "writer";
                }
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a " + connectionType + " connection.");
                builder.append("\n\nWriter pool:\n");
                // Each pool appends its own state to the builder, writer pool first, so the
                // message lists both pools under headings.
                pool.b_3.d(builder);
                builder.append("Reader pool:");
                builder.append('\n');
                pool.a.d(builder);
                String message = builder.toString();
                try {
                    // Code 5 and the message go to SharedUtils.throwSqlError; any SQLException
                    // raised is printed and then rethrown to the caller.
                    SharedUtils.throwSqlError(5, message);
                    throw null;
                } catch (SQLException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            default:
                return com.inmobi.media.ej.a((com.inmobi.media.ej) _callable, isReadOnly);
        }
    }
}
