/*
 * Presents one of two statement kinds as a SqliteStatementBase, chosen by a mode fixed in the
 * constructor. In mode 0 each call forwards straight to the supplied QueryStatement without
 * calling throwIfClosed itself. Each mode 0 step also reports to the connection whether column 0
 * reads "wal". In mode 1 most calls first run throwIfClosed. Binds and clearBindings forward to
 * the prepared statement, while every column getter except getColumnCount fails with code 21 "no
 * row".
 */
package unnamed;

import java.io.IOException;

/* Mode 0 forwards to a query statement; mode 1 wraps an execute-only statement that yields no rows. */
public final class SwitchableSqliteStatement extends SqliteStatementBase {
    /**
     * Set once per constructor: 0 when a QueryStatement is supplied, 1 when the statement is
     * prepared from the connection.
     */
    public final int mode;
    /**
     * Each branch casts this to the type its mode implies: QueryStatement for mode 0 and
     * ExecStatement for mode 1.
     */
    public final AutoCloseable delegate;

    /**
     * super receives db and sql before the null checks below run.
     */
    public SwitchableSqliteStatement(DatabaseConnection db, String sql, QueryStatement statement) {
        super(db, sql);
        this.mode = 0;
        Preconditions.checkNotNull(db, "db");
        Preconditions.checkNotNull(sql, "sql");
        this.delegate = statement;
    }

    @Override
    public final void bindLong(int i, long value) {
        switch (this.mode) {
            case 0:
                ((QueryStatement) this.delegate).bindLong(i, value);
                return;
            default:
                throwIfClosed();
                ((ExecStatement) this.delegate).bindLong(i, value);
                return;
        }
    }

    @Override
    public final void bindBlob(int i, byte[] value) {
        switch (this.mode) {
            case 0:
                // A null blob is rejected in both modes before anything reaches the delegate.
                Preconditions.checkNotNull(value, "value");
                ((QueryStatement) this.delegate).bindBlob(i, value);
                return;
            default:
                Preconditions.checkNotNull(value, "value");
                throwIfClosed();
                ((ExecStatement) this.delegate).bindBlob(i, value);
                return;
        }
    }

    /**
     * The value comes before the index here, unlike the other bind methods.
     */
    @Override
    public final void bindDouble(double value, int i) {
        switch (this.mode) {
            case 0:
                ((QueryStatement) this.delegate).bindDouble(value, i);
                return;
            default:
                throwIfClosed();
                ((ExecStatement) this.delegate).bindDouble(value, i);
                return;
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.mode) {
            case 0:
                ((QueryStatement) this.delegate).close();
                return;
            default:
                ((ExecStatement) this.delegate).close();
                this.closed = true;
                return;
        }
    }

    @Override
    public final void bindNull(int i) {
        switch (this.mode) {
            case 0:
                ((QueryStatement) this.delegate).bindNull(i);
                return;
            default:
                throwIfClosed();
                ((ExecStatement) this.delegate).bindNull(i);
                return;
        }
    }

    @Override
    public final void clearBindings() {
        switch (this.mode) {
            case 0:
                ((QueryStatement) this.delegate).clearBindings();
                return;
            default:
                throwIfClosed();
                ((ExecStatement) this.delegate).clearBindings();
                return;
        }
    }

    @Override
    public final byte[] getBlob(int i) {
        switch (this.mode) {
            case 0:
                return ((QueryStatement) this.delegate).getBlob(i);
            default:
                throwIfClosed();
                // Mode 1 never has a current row, so any read of a column fails. The closed check
                // runs first, so a closed statement fails on that check instead.
                Preconditions.throwError(21, "no row");
                throw null;
        }
    }

    @Override
    public final int getColumnCount() {
        switch (this.mode) {
            case 0:
                return ((QueryStatement) this.delegate).getColumnCount();
            default:
                throwIfClosed();
                // A mode 1 statement reports zero columns.
                return 0;
        }
    }

    @Override
    public final String getColumnName(int i) {
        switch (this.mode) {
            case 0:
                return ((QueryStatement) this.delegate).getColumnName(i);
            default:
                throwIfClosed();
                Preconditions.throwError(21, "no row");
                throw null;
        }
    }

    @Override
    public final long getLong(int i) {
        switch (this.mode) {
            case 0:
                return ((QueryStatement) this.delegate).getLong(i);
            default:
                throwIfClosed();
                Preconditions.throwError(21, "no row");
                throw null;
        }
    }

    @Override
    public final boolean isNull(int i) {
        switch (this.mode) {
            case 0:
                return ((QueryStatement) this.delegate).isNull(i);
            default:
                throwIfClosed();
                Preconditions.throwError(21, "no row");
                throw null;
        }
    }

    @Override
    public boolean isReadOnly() {
        switch (this.mode) {
            case 0:
                return ((QueryStatement) this.delegate).isReadOnly();
            default:
                // Mode 1 defers to the base class rather than asking the prepared statement.
                return super.isReadOnly();
        }
    }

    @Override
    public final boolean step() {
        switch (this.mode) {
            case 0:
                QueryStatement statement = (QueryStatement) this.delegate;
                // Column 0 is read after every step, whether or not it produced a row. For
                // example, "WAL" matches ignoring case and calls onWalEnabled, while "delete"
                // calls onWalDisabled.
                boolean hasRow = statement.step();
                boolean isWal = statement.getText(0).equalsIgnoreCase("wal");
                DatabaseConnection connection = this.db;
                if (isWal) {
                    connection.onWalEnabled();
                } else {
                    connection.onWalDisabled();
                }
                return hasRow;
            default:
                throwIfClosed();
                ((ExecStatement) this.delegate).execute();
                // Executing never yields a row, so step always reports false in mode 1.
                return false;
        }
    }

    @Override
    public void reset() {
        switch (this.mode) {
            case 0:
                ((QueryStatement) this.delegate).reset();
                return;
            default:
                // Mode 1 uses the base class reset rather than the prepared statement.
                super.reset();
                return;
        }
    }

    @Override
    public final void bindText(int i, String value) {
        switch (this.mode) {
            case 0:
                Preconditions.checkNotNull(value, "value");
                ((QueryStatement) this.delegate).bindText(i, value);
                return;
            default:
                Preconditions.checkNotNull(value, "value");
                throwIfClosed();
                ((ExecStatement) this.delegate).bindText(i, value);
                return;
        }
    }

    @Override
    public final String getText(int i) {
        switch (this.mode) {
            case 0:
                return ((QueryStatement) this.delegate).getText(i);
            default:
                throwIfClosed();
                Preconditions.throwError(21, "no row");
                throw null;
        }
    }

    public SwitchableSqliteStatement(DatabaseConnection db, String sql) {
        super(db, sql);
        this.mode = 1;
        Preconditions.checkNotNull(db, "db");
        Preconditions.checkNotNull(sql, "sql");
        // prepare runs only after both null checks, so a null sql is rejected before the
        // connection sees it.
        this.delegate = db.prepare(sql);
    }
}
