/*
 * Loads a request by chaining the loaders named in a comma-separated flag, starting from a future
 * already failed with LoadFailure(3). Each named loader found in the map is attached as a fallback
 * that runs on the scheduler only when the chain so far failed with LoadFailure. A callback is
 * then attached on the shared executor before the future is returned.
 */
package unnamed;

import java.util.Map;

public final class ChainedLoader implements RequestLoader {
	public final Map map;
	public final TaskExecutor scheduler;
	public final RequestDispatcher dispatcher;

	public ChainedLoader(Map map, TaskExecutor scheduler, RequestDispatcher dispatcher) {
		this.map = map;
		this.scheduler = scheduler;
		this.dispatcher = dispatcher;
	}

	@Override
	public final FutureWrapper load(Parser2 request) {
		dispatcher.onRequest(request);
		FutureWrapper result = MapUtil.failed(new LoadFailure(3));
		ConfigKey2 namesKey = ConfigKeys2.LOADER_NAMES;
		// Each configured loader is tried in turn while the previous ones failed.
		for (String name : ((String) FlagProvider.instance.flags.get(namesKey)).split(",")) {
			// Names are trimmed, so "a, b" finds "b". Unknown names are skipped, and if none match
			// the caller gets the initial LoadFailure(3).
			Loader loader = (Loader) map.get(name.trim());
			if (loader != null) {
				result = MapUtil.catching(result, LoadFailure.class, new LoaderStep(loader, request, (byte) 8),
						scheduler);
			}
		}
		LoadCallback callback = new LoadCallback(this, (byte) 7);
		TaskExecutor executor = ExecutorHolder.executor;
		result.addListener(new TaskRunnable2(result, callback, (byte) 0), executor);
		return result;
	}
}
