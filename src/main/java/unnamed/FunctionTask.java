/*
 * Wraps one of several small actions in a single Transformer, chosen by the kind byte and run by
 * apply against the argument it receives. Both constructors store an index and a payload whose
 * type depends on kind. apply casts the payload and the argument to the types its branch expects,
 * so a mismatched pair fails with ClassCastException when it runs.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import java.util.Collection;
import java.util.List;

public final class FunctionTask implements Transformer {

  public final byte kind;
  public final int index;
  public final Object payload;

  public FunctionTask(Object payload, int index, byte kind) {
    this.kind = kind;
    this.payload = payload;
    this.index = index;
  }

  /**
   * Fixes kind at 3, which no case names, so apply takes the default branch and inserts the
   * collection at index.
   */
  public FunctionTask(int index, Collection c) {
    this.kind = 3;
    this.index = index;
    this.payload = c;
  }

  @Override
  public final Object apply(Object to) {
    switch (kind) {
      case 0: {
        AppWidgetManager manager = (AppWidgetManager) payload;
        Context context = (Context) to;
        WidgetUpdater.update(context, manager, new int[]{index});
        return UnitValue.INSTANCE;
      }
      // Stores the check outcome in the shared holder and also returns it boxed, so a caller can
      // read it from either place.
      case 1: {
        BoolHolder holder = (BoolHolder) payload;
        boolean result = ((IndexChecker) to).check(index);
        holder.value = result;
        return result;
      }
      case 2: {
        PendingJobs jobs = (PendingJobs) to;
        StateSnapshot snapshot = SnapshotState.current();
        Transformer observer = snapshot != null ? snapshot.readObserver() : null;
        // Takes the current snapshot's read observer first, then passes it back with the entered
        // non-observable state to restore.
        SnapshotState.restoreNonObservable(snapshot, SnapshotState.enterNonObservable(snapshot), observer);
        int count = jobs.limit;
        // A limit of -1 falls back to two jobs, so with index 5 this enqueues 5 and 6; a limit of
        // 0 enqueues none.
        if (count == -1) {
          count = 2;
        }
        for (int i = 0; i < count; i++) {
          jobs.enqueue(index + i);
        }
        return UnitValue.INSTANCE;
      }
      // Handles kind 3 and every other value, returning whether List.addAll changed the list.
      default: {
        final Collection c = (Collection) payload;
        final int index = this.index;
        final List list = (List) to;
        boolean result = list.addAll(index, c);
        return result;
      }
    }
  }

}
