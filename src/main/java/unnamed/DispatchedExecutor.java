/*
 * Adapts a coroutine dispatcher to java.util.concurrent.Executor. Each command goes to the
 * dispatcher when it reports that dispatching is needed for the empty context, and otherwise runs
 * at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchedExecutor implements Executor {
  public final CoroutineDispatcher dispatcher;

  public DispatchedExecutor(CoroutineDispatcher dispatcher) {
    super();
    this.dispatcher = dispatcher;
  }

  @Override
  public void execute(Runnable command) {
    CoroutineDispatcher currentDispatcher = dispatcher;
    EmptyContext context = EmptyContext.INSTANCE;
    // Running inline skips a needless thread hop when the dispatcher says the current thread
    // already fits.
    if (currentDispatcher.isDispatchNeeded(context)) {
      dispatcher.dispatch(context, command);
   } else {
      command.run();
   }
  }

  @Override
  public String toString() {
      return dispatcher.toString();
   }
}
