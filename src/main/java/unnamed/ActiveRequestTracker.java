/*
 * Keeps one RequestState per LoadOptions so the current load statuses can be read back as a single
 * string. register seeds placeholder entries, startRequest replaces an entry with status 9 and
 * attaches a TrackedLoadTask to the request's future, and finishRequest moves a known entry to
 * status 8 unless paused. summarize joins every non-placeholder entry. Every method is
 * synchronized on the tracker, so the map and timing fields are only touched under that lock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActiveRequestTracker {
  public boolean paused;
  public long startTime;
  public long lastLoadTime;
  /**
   * Insertion order is kept, so summarize lists entries in the order their keys were first added.
   * Putting an existing key again replaces its state but keeps its place.
   */
  public final LinkedHashMap entries;
  public final TrackerOwner owner;
  public final TrackerConfig config;
  public final boolean preloadEnabled;
  public final BackgroundExecutor executor;
  public final EventReporter clock;

  public ActiveRequestTracker(TrackerOwner owner, TrackerConfig config,
      BackgroundExecutor executor, EventReporter clock) {
    this.entries = new LinkedHashMap();
    this.owner = owner;
    this.config = config;
    this.preloadEnabled = (Boolean) FlagProvider.instance.flags.get(ConfigKeys2.PRELOAD_ENABLED);
    this.executor = executor;
    this.clock = clock;
  }

  public final synchronized void register(List range) {
    this.owner.getClass();
    // Records when the latest batch was registered. startRequest takes its own timestamp instead.
    this.lastLoadTime = SystemClock.elapsedRealtime();
    Iterator iterator = range.iterator();
    while (iterator.hasNext()) {
      LoadOptions item = (LoadOptions) iterator.next();
      String key = item.key;
      // TextUtils.isEmpty is true for null and "", so items without a usable key are never
      // tracked.
      if (!TextUtils.isEmpty(key)) {
        // Integer.MAX_VALUE marks an entry as registered but not started. summarize leaves these
        // out.
        RequestState state = new RequestState(key, item.tag, Integer.MAX_VALUE,
            0L, null);
        this.entries.put(item, state);
      }
    }
  }

  public final synchronized void startRequest(SourcePair format,
      LoadOptions options, FutureWrapper future,
      ReportContext tracker) {
    RequestDetails quality = (RequestDetails) format.format.details;
    this.owner.getClass();

    long now = SystemClock.elapsedRealtime();

    String key = options.key;
    // Only a null key is turned away here, so an empty key is still tracked. With a null key
    // nothing is stored and no callback is attached.
    if (key != null) {

      entries.put(options, new RequestState(key, options.tag, 9, 0L, null));

      // The task gets the start time taken above, so it can measure from this call rather than
      // from when the future completes.
      TrackedLoadTask task = new TrackedLoadTask(this, now, quality, options, key, tracker, format);
      TaskExecutor executor = ExecutorHolder.DEFAULT;

      future.addCallback(new TaskRunnable2(future, task, (byte) 0), executor);
    }
  }

  public final synchronized void finishRequest(LoadOptions options) {
    RequestState state = (RequestState) this.entries.get(options);
    if (state == null) {
      // Options never registered or started are ignored rather than added late.
      return;
    }
    // While paused, the status stays where it was, so summarize keeps reporting the earlier state.
    if (!this.paused) {
      state.status = 8;
    }
  }

  public final synchronized String summarize() {
    ArrayList activeStatuses = new ArrayList();
    for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
      RequestState state = (RequestState) entry.getValue();
      // Example: with statuses MAX_VALUE, 9 and 8, only the last two are joined, giving their two
      // strings separated by "_"; an empty map yields "".
      if (state.status != Integer.MAX_VALUE) {
        activeStatuses.add(state.toString());
      }
    }
    return TextUtils.join("_", activeStatuses);
  }
}
