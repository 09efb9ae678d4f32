package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Parsed input of a stats job: the values or the first bad token (error); target and extra carry
 * the job's counters, items the entries recorded with their weight.
 */
public final class StatsInput {
    public final Context context;
    public final byte kind;
    public final ArrayList items = new ArrayList();
    public Object error;
    public Object target;
    public Object extra;

    public StatsInput(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public final void record(Object entry, int weight) {
        for (int i = 0; i < weight; i++) {
            items.add(entry);
        }
    }
}
