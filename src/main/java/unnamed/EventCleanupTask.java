/*
 * Serves two roles, chosen by constructor. Built with a DelegatingScheduler, schedule() puts a
 * Runnable (kind 0) or a Callable (any other kind) on that scheduler's executor, wrapped together
 * with the FutureCompleter. Built with an UploadCoordinator, execute2() records a failed upload
 * batch in the event database and sets the backend's next request time. The generic owner, items
 * and unit fields are cast back to whatever type each role stored in them.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventCleanupTask implements CallbackRouter, GuardedBlock {

    /**
     * schedule() casts owner to DelegatingScheduler, so it works only on instances made by the
     * second constructor.
     */
    public final int kind;

    public final Object owner;
    public final Object items;
    public final Object unit;
    public final long delayMs;

    public EventCleanupTask(UploadCoordinator owner, Iterable failedEvents, TransportInfo backend,
                            long nextMaxWaitTime) {
        this.kind = 2;
        this.owner = owner;
        this.items = failedEvents;
        this.unit = backend;
        this.delayMs = nextMaxWaitTime;
    }

    public EventCleanupTask(DelegatingScheduler owner, Object items, long delay, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.delayMs = delay;
        this.unit = unit;
    }

    @Override
    public ScheduledFuture schedule(FutureCompleter callback) {
        switch (this.kind) {
            case 0: {
                DelegatingScheduler executor = (DelegatingScheduler) this.owner;
                Runnable command = (Runnable) this.items;
                TimeUnit unit = (TimeUnit) this.unit;
                ScheduledFuture<?> future =
                        executor.scheduler.schedule(
                                new ScheduledRunnable(executor, command, callback, 1),
                                this.delayMs,
                                unit);
                return future;
            }

            default: {
                DelegatingScheduler executor = (DelegatingScheduler) this.owner;
                Callable callable = (Callable) this.items;
                TimeUnit unit = (TimeUnit) this.unit;
                return executor.scheduler.schedule(new DispatchTask(2, executor, callable, callback), this.delayMs, unit);
            }
        }
    }

    @Override
    public Object execute2() {
        UploadCoordinator owner = (UploadCoordinator) this.owner;
        Iterable failedEvents = (Iterable) this.items;
        TransportInfo backend = (TransportInfo) this.unit;
        EventDatabase store = (EventDatabase) owner.store;
        // With no failed events the table is left alone and only the next request time is written.
        if (failedEvents.iterator().hasNext()) {
            String failedIds = EventDatabase.toIdList(failedEvents);
            String query = "DELETE FROM events WHERE num_attempts >= " + 16;
            String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + failedIds;
            SQLiteDatabase db = store.getDatabase();
            // The increment, the drop counting and the delete run in one transaction, so a failure
            // partway through leaves attempt counts and drop records unchanged.
            db.beginTransaction();

            try {
                db.compileStatement(update).execute();
                // Counting comes after the increment and before the delete, so events that just
                // reached 16 are recorded as dropped; for example, an event at 15 attempts becomes
                // 16, is counted, then deleted.
                Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= " + 16 + " GROUP BY transport_name", null);

                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        store.recordDropped(count, LogEventDropped$Reason.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    cursor.close();
                }

                db.compileStatement(query).execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        // For example, a clock time of 1000 with delayMs 500 stores 1500 for this backend.
        long nextRequestTime = ((TimeSource) owner.clock).getTime() + this.delayMs;
        store.inTransaction(new NextRequestTimeUpdate(nextRequestTime, backend));
        return null;
    }
}
