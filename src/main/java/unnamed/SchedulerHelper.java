/*
 * Hands eligible work items from the database to a list of schedulers. Inside one database
 * transaction it runs three queries, stamps the results of the first two with the current time
 * through markScheduled, and merges those two lists. After the transaction, the merged list goes
 * to schedulers that report limited slots, and the third query's result goes to the rest.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public abstract class SchedulerHelper {

    public static final String TAG = Logger.makeTag("Schedulers");

    public static void markScheduled(RoomQueryHelper queryHelper, WorkerConfig configuration, List<CacheEntry> workSpecs) {
        // An empty list skips the clock read, and every item in one call gets the same timestamp.
        if (workSpecs.size() > 0) {
            long now = System.currentTimeMillis();

            for (CacheEntry workSpec : workSpecs) {
                queryHelper.updateTimestamp(now, workSpec.id);
            }
        }
    }

    public static void scheduleEligibleWork(WorkRequestContext requestContext, WorkDatabase roomDatabase, List<SchedulerListener> schedulers) {
        // With a null or empty scheduler list, nothing is queried or marked.
        if (schedulers != null && schedulers.size() != 0) {
            List<CacheEntry> schedulable;
            List<CacheEntry> allEligibleWorkSpecs;
            RoomQueryHelper queryHelper = roomDatabase.z();
            // The queries and timestamp updates run between b() and o(); s() is reached only if
            // none of them throws.
            roomDatabase.b();

            try {
                RoomDatabase database = queryHelper.database;
                RoomDatabase appDatabase = queryHelper.database;

                List<CacheEntry> eligibleWorkSpecs = (List<CacheEntry>) RoomHelper.runQuery(database, true, false, new QueryFactory((byte) 17));

                markScheduled(queryHelper, requestContext.workerConfig, eligibleWorkSpecs);
                allEligibleWorkSpecs = (List<CacheEntry>) RoomHelper.runQuery(appDatabase, true, false, new QueryFactory((byte) 14));
                markScheduled(queryHelper, requestContext.workerConfig, allEligibleWorkSpecs);
                // The first query's items are appended after the second's, and both groups were
                // already stamped.
                allEligibleWorkSpecs.addAll(eligibleWorkSpecs);
                schedulable = (List<CacheEntry>) RoomHelper.runQuery(appDatabase, true, false, new QueryFactory((byte) 20));

                roomDatabase.s();
            } finally {
                // o() runs even when a query fails; the exception then propagates before any
                // scheduler is called.
                roomDatabase.o();
            }

            if (allEligibleWorkSpecs.size() > 0) {
                // One shared array is passed to every scheduler that reports limited slots.
                CacheEntry[] eligibleConstraintsProxies = allEligibleWorkSpecs.toArray(new CacheEntry[allEligibleWorkSpecs.size()]);
                for (SchedulerListener scheduler : schedulers) {
                    if (scheduler.hasLimitedSlots()) {
                        scheduler.schedule(eligibleConstraintsProxies);
                    }
                }
            }

            if (schedulable.size() > 0) {
                CacheEntry[] unconstraintConstraintsProxies = schedulable.toArray(new CacheEntry[schedulable.size()]);

                for (SchedulerListener scheduler : schedulers) {
                    if (!scheduler.hasLimitedSlots()) {
                        scheduler.schedule(unconstraintConstraintsProxies);
                    }
                }
            }
        }
    }
}
