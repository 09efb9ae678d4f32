/*
 * Callable whose result depends on the kind byte. Kind 0 checks the cached entry and returns TRUE
 * when it is not ENQUEUED or is running ahead of schedule, and FALSE when it may run now. Any
 * other kind moves an ENQUEUED record to RUNNING, runs a blocking FolderIconQuery, passes -256 to
 * insertWithCode, and returns whether that transition took place.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkerTask
    implements Callable
{

    @Override
    public final Object call()
    {
        PageRecord pagerecord = PageRecord.ENQUEUED;
        switch(kind)
        {
        case 0: {
            CacheEntry newEntry = workSpec.cacheEntry;
            String name = newEntry.name;
            Boolean result;
            if(newEntry.state != pagerecord)
            {
                String tag = FutureUtils.TAG;
                Logger.get().info(tag, name + " is not in ENQUEUED state. Nothing more to do");
                result = Boolean.TRUE;
            } else
            if(!newEntry.isPeriodic() && (newEntry.state != pagerecord || newEntry.runAttemptCount <= 0) || System.currentTimeMillis() >= newEntry.nextRunTime())
            {
                result = Boolean.FALSE;
            } else
            {
                Logger.get().info(FutureUtils.TAG, "Delaying execution for " + name + " because it is being executed before schedule.");
                result = Boolean.TRUE;
            }
            return result;
        }

        default: {
            RoomQueryHelper adapterhelpers = workSpec.database;
            String s = workSpec.id;
            PageRecord current = adapterhelpers.findRecord(s);
            boolean flag = false;
            // Only an ENQUEUED record is changed; any other state leaves it untouched and returns
            // false.
            if(current == pagerecord)
            {
                adapterhelpers.updateEntry(PageRecord.RUNNING, s);
                ((Number)ViewFactory2.performBlocking(adapterhelpers.database, false, true, new FolderIconQuery(s, (byte)11))).intValue();
                adapterhelpers.insertWithCode(-256, s);
                flag = true;
            }
            return flag;
        }
        }
    }

    /**
     * Zero selects the schedule check in call; every other value selects the state transition.
     */
    public final byte kind;
    public final Model workSpec;

    public WorkerTask(Model workSpec1, byte kind1)
    {
        super();
        kind = kind1;
        workSpec = workSpec1;
    }
}
