package unnamed;

import android.os.Process;

/** Worker thread of AdThreadFactory: runs the task at the factory's priority. */
public final class FactoryThread extends Thread {
    public final AdThreadFactory factory;
    public final Runnable task;

    public FactoryThread(AdThreadFactory factory, Runnable runnable, String name, Runnable task) {
        super(runnable, name);
        this.factory = factory;
        this.task = task;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.factory.priority);
        this.task.run();
    }
}
