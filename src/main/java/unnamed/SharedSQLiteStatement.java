/*
 * Shares one lazily compiled statement between callers through an atomic flag. The first caller of
 * acquire gets the shared statement. Callers that arrive while it is held each get a newly
 * compiled one, until release clears the flag. Subclasses supply the SQL through createQuery.
 */
package unnamed;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean lock;
    private final LazyValue stmt$delegate;

    public SharedSQLiteStatement(RoomDatabase database) {
        Preconditions.checkNotNullParameter(database, "database");
        this.database = database;
        this.lock = new AtomicBoolean(false);
        this.stmt$delegate = kotlin.a.a(new IndexedLambda(this, 27));
    }

    public final CompiledStatement createNewStatement() {
        String query = createQuery();
        return database.compileStatement(query);
    }

    public CompiledStatement acquire() {
        assertNotMainThread();
        // Hand out the shared statement unless another caller holds it
        return this.lock.compareAndSet(false, true) ? (CompiledStatement) this.stmt$delegate.getValue() : createNewStatement();
    }

    public void assertNotMainThread() {
        database.assertNotMainThread();
    }

    public void release(CompiledStatement statement) {
        Preconditions.checkNotNullParameter(statement, "statement");
        // Only returning the shared instance frees it, and separately compiled statements leave
        // the flag unchanged.
        if (statement == (CompiledStatement) this.stmt$delegate.getValue()) {
            this.lock.set(false);
        }
    }

    public abstract String createQuery();
}
