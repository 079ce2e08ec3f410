/*
 * Gives one SqlProgram binding interface over two kinds of statement. Kind 0 wraps an Android
 * SQLiteProgram, and kind 1 wraps a StatementBinder. Each method switches on kind and forwards the
 * call. For kind 0 the delegate, blob values and text values are null-checked first, while kind 1
 * passes everything through unchecked.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class SqliteStatementWrapper implements SqlProgram
{
    public final int kind;
    /**
     * Typed as Closeable so it can hold either kind; each method casts it back according to kind.
     */
    public final Closeable delegate;
    
    public SqliteStatementWrapper(final SQLiteProgram sqLiteProgram) {
        this.kind = 0;
        NullChecks.checkNotNull((Object)sqLiteProgram, "delegate");
        this.delegate = sqLiteProgram;
    }
    
    /**
     * Unlike the SQLiteProgram constructor, this one performs no null check on the delegate.
     */
    public SqliteStatementWrapper(final StatementBinder delegate) {
        this.kind = 1;
        this.delegate = delegate;
    }
    
    @Override
    public final void bindBlob(final int n, final byte[] array) {
        switch (this.kind) {
            case 0: {
                // A null blob is rejected here rather than passed to SQLiteProgram; binding a null
                // has its own method, bindNull.
                NullChecks.checkNotNull((Object)array, "value");
                ((SQLiteProgram)this.delegate).bindBlob(n, array);
                break;
            }
            default: {
                ((StatementBinder)this.delegate).bindBlob(n, array);
                break;
            }
        }
    }
    
    /**
     * The value comes first and the index second. For kind 0 the two are swapped into
     * SQLiteProgram's index-then-value order, and for kind 1 they are passed in the order
     * received.
     */
    @Override
    public final void bindDouble(final double n, final int n2) {
        switch (this.kind) {
            case 0: {
                ((SQLiteProgram)this.delegate).bindDouble(n2, n);
                break;
            }
            default: {
                ((StatementBinder)this.delegate).bindDouble(n, n2);
                break;
            }
        }
    }
    
    @Override
    public final void bindLong(final int n, final long n2) {
        switch (this.kind) {
            case 0: {
                ((SQLiteProgram)this.delegate).bindLong(n, n2);
                break;
            }
            default: {
                ((StatementBinder)this.delegate).bindLong(n, n2);
                break;
            }
        }
    }
    
    @Override
    public final void bindNull(final int n) {
        switch (this.kind) {
            case 0: {
                ((SQLiteProgram)this.delegate).bindNull(n);
                break;
            }
            default: {
                ((StatementBinder)this.delegate).bindNull(n);
                break;
            }
        }
    }
    
    @Override
    public final void bindText(final int n, final String s) {
        switch (this.kind) {
            case 0: {
                // Text is bound through SQLiteProgram.bindString, after a null check that sends
                // null values to bindNull instead.
                NullChecks.checkNotNull((Object)s, "value");
                ((SQLiteProgram)this.delegate).bindString(n, s);
                break;
            }
            default: {
                ((StatementBinder)this.delegate).bindText(n, s);
                break;
            }
        }
    }
    
    @Override
    public void clearBindings() {
        switch (this.kind) {
            case 0: {
                ((SQLiteProgram)this.delegate).clearBindings();
                break;
            }
            default: {
                ((StatementBinder)this.delegate).clearBindings();
                break;
            }
        }
    }
    
    @Override
    public final void close() {
        switch (this.kind) {
            case 0: {
                ((SQLiteProgram)this.delegate).close();
                break;
            }
            default: {
                // the wrapped binder is left open
                ((StatementBinder)this.delegate).getClass();
                break;
            }
        }
    }
}
