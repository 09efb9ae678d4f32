/*
 * Base Runnable that stores wall-clock and elapsed-realtime creation times. On run it calls
 * onSkipped if the reporter is cancelled, and otherwise calls safeRun. Any Exception from safeRun
 * goes to the reporter with reportOnError, and onSkipped is then called. Subclasses can therefore
 * handle both the cancelled and the failed case in onSkipped.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class SafeRunnable implements Runnable {
    public final long creationTime;
    public final long startTimeElapsed;
    public final TaskExecutor reporter;
    public final boolean reportOnError;

    public SafeRunnable(TaskExecutor reporter, boolean reportOnError) {
        Objects.requireNonNull(reporter);
        this.reporter = reporter;
        this.creationTime = System.currentTimeMillis();
        this.startTimeElapsed = SystemClock.elapsedRealtime();
        this.reportOnError = reportOnError;
    }

    @Override
    public final void run() {
        if (reporter.cancelled) {
            onSkipped();
            return;
        }
        try {
            safeRun();
        } catch (Exception e) {
            reporter.report(e, false, reportOnError);
            onSkipped();
        }
    }

    public abstract void safeRun();

    public void onSkipped() { }
}
