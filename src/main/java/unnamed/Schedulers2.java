package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.List;

/**
 * Helper methods to schedule work.
 */
public abstract class Schedulers2 {

    public static final int DEFAULT_VALUE = 0;

    static {
        WorkLogger.tagWithPrefix("Schedulers");
    }

    /**
     * This method will help mark {@link WorkSpec}s as `scheduled`. Note that this
     * doesn't do the actual scheduling.
     */
    public static void markWorkSpecsScheduled(
            WorkSpecDao workSpecDao,
            IntCounter intCounter,
            List<WorkSpec> eligibleWorkSpecsForBatch) {
        // An empty list reads no timestamp. Every spec in one call gets the same scheduled time.
        if (eligibleWorkSpecsForBatch.size() > DEFAULT_VALUE) {
            long now = System.currentTimeMillis();
            for (WorkSpec workSpec : eligibleWorkSpecsForBatch) {
                workSpecDao.markWorkSpecScheduled(workSpec.id, now);
            }
        }
    }

    /**
     * This method will help mark {@link WorkSpec}s as `scheduled`. Note that this
     * doesn't do the actual scheduling. It also calls
     * {@link WorkScheduler} to proceed with scheduling
     * the work.
     *
     * @param configuration {@link WorkConfiguration}
     * @param workDatabase {@link WorkDatabase} database.
     * @param schedulersList {@link List} of {@link WorkScheduler} instances.
     */
    public static void scheduleEligibleWork(
            WorkConfiguration configuration,
            WorkDatabase workDatabase,
            List<WorkScheduler> schedulersList) {
        // With no schedulers, nothing is marked, so the work stays eligible for a later call.
        if (schedulersList == null || schedulersList.size() == 0) {
            return;
        }
        WorkSpecDao dao = workDatabase.workSpecDao();
        List<WorkSpec> eligibleWorkSpecsForBatch;
        List<WorkSpec> eligibleWorkSpecsForUnbatched;
        // Selecting and marking happen in one transaction, so the marks and the selected lists are
        // consistent.
        workDatabase.beginTransaction();
        try {
            eligibleWorkSpecsForBatch = dao.getEligibleWorkForSchedulingWithContentUris();
            markWorkSpecsScheduled(
                    dao,
                    configuration.clock,
                    eligibleWorkSpecsForBatch
            );
            // This query is capped at maxSchedulerLimit.
            eligibleWorkSpecsForUnbatched = dao.getEligibleWorkForScheduling(configuration.maxSchedulerLimit);
            markWorkSpecsScheduled(
                    dao,
                    configuration.clock,
                    eligibleWorkSpecsForUnbatched
            );
            // Content-URI work joins the capped list, and this merged list goes to limited-slot
            // schedulers.
            eligibleWorkSpecsForUnbatched.addAll(eligibleWorkSpecsForBatch);
            // The variable is reused for up to 200 specs for unlimited schedulers. These are not
            // marked scheduled here.
            eligibleWorkSpecsForBatch = dao.getAllEligibleWorkSpecsForScheduling(200);
            workDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction always runs. Without setTransactionSuccessful, for example after an
            // exception, the marks roll back.
            workDatabase.endTransaction();
        }
        if (eligibleWorkSpecsForUnbatched.size() > DEFAULT_VALUE) {
            WorkSpec[] eligibleArray = new WorkSpec[eligibleWorkSpecsForUnbatched.size()];
            eligibleArray = eligibleWorkSpecsForUnbatched.toArray(eligibleArray);
            // Delegate to the underlying scheduler(s).
            for (WorkScheduler scheduler : schedulersList) {
                // Limited-slot schedulers get only the marked specs. The next loop gives the
                // others the 200-item list.
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleArray);
                }
            }
        }
        if (eligibleWorkSpecsForBatch.size() > DEFAULT_VALUE) {
            WorkSpec[] eligibleArray = new WorkSpec[eligibleWorkSpecsForBatch.size()];
            eligibleArray = eligibleWorkSpecsForBatch.toArray(eligibleArray);
            // Delegate to the underlying scheduler(s).
            for (WorkScheduler scheduler : schedulersList) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleArray);
                }
            }
        }
    }
}
