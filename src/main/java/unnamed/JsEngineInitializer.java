/*
 * Builds a JsExecutor from the injected dependencies and starts loading its engine in the
 * background, returning the executor before loading finishes. call() creates the executor and,
 * while holding its lock, reads a flag string from the shared FlagProvider registry. It then
 * submits an EngineLoader to the background executor and chains an EngineCallback onto it on the
 * supplied executor. The resulting future is stored in the executor's engineFuture field, and its
 * failures are logged under a fixed label.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class JsEngineInitializer implements Callable {
	public final Context context;
	public final Executor executor;
	public final EngineSettings settings;
	public final Config bridge;
	public final ActivityHolder2 loader;
	public final EventWriter clock;
	public final EngineLogger logger;
	public final NetworkClient consent;
	public final EngineTracker tracker;
	public final EngineConfig engineConfig;
	public final EngineFlags flags;

	public JsEngineInitializer(Context context, Executor executor, EngineSettings settings, Config bridge, ActivityHolder2 loader, EventWriter clock, EngineLogger logger, NetworkClient consent, EngineTracker tracker, EngineConfig engineConfig, EngineFlags flags) {
		this.context = context;
		this.executor = executor;
		this.settings = settings;
		this.bridge = bridge;
		this.loader = loader;
		this.clock = clock;
		this.logger = logger;
		this.consent = consent;
		this.tracker = tracker;
		this.engineConfig = engineConfig;
		this.flags = flags;
	}

	@Override
	public final Object call() {
		JsExecutor initializer = new JsExecutor(this);
		// engineFuture is assigned under the executor's monitor, so code that synchronizes on the
		// same object sees the field set once this block exits.
		synchronized (initializer) {
			String flagValue = (String) FlagProvider.instance.registry.get(ConfigKeys2.ENGINE_FLAG);
			// Three executors take part: the loader runs on the background one, the callback runs
			// on the caller-supplied one, and failure logging uses the direct one.
			FutureLogging.logFailure(initializer.engineFuture = FutureUtil.transform(FutureUtil.submit(
				new EngineLoader(initializer.context, initializer.settings, initializer.bridge, initializer.loader, initializer.tracker, initializer.engineConfig, initializer.consent, flagValue), ExecutorHolder.background
			), new EngineCallback(initializer, (byte) 2), initializer.executor),
				"NativeJavascriptExecutor.initializeEngine", ExecutorHolder.direct);
		}
		// The executor is returned at once while the engine may still be loading, so readiness has
		// to be observed through engineFuture.
		return initializer;
	}
}
