/*
 * Runs a Callable2 once for a TaskPool and posts the resulting TaskResult to the pool's blocking
 * result deque.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class QueuedTask extends BaseTask {
  public final Callable2 callable;
  public final TaskPool taskPool;

  public QueuedTask(String name, Callable2 callable, TaskPool taskPool) {
    super(name, true);
    this.callable = callable;
    this.taskPool = taskPool;
  }

  @Override
  public final long runOnce() {
    Callable2 object = callable;
    TaskResult result;
    try {
        result = object.call();
    } catch (Throwable t) {
        // Any throwable, errors included, becomes a result with code 2 that carries the callable,
        // so the pool still receives an outcome.
        result = new TaskResult(object, t, 2);
    }
    TaskPool taskPool = this.taskPool;
    // Only hand the result over while the callable is still registered with the pool.
    if (((CopyOnWriteArrayList<Callable2>) taskPool.pending).contains(object)) {
      // put blocks until the deque has room; an interrupt during that wait is rethrown unchecked.
      try {
        ((LinkedBlockingDeque<TaskResult>) taskPool.results).put(result);
      } catch (InterruptedException e) {
        throw QueuedTask.<RuntimeException>sneakyThrow(e);
      }
    }
    return -1L;
  }

  /**
   * The erased generic cast lets a checked exception leave a method that declares none; the
   * RuntimeException return type only lets callers write throw in front of the call.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
