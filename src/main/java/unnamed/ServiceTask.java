package unnamed;

/**
 * A Runnable chosen by kind. Kind 15 runs the wrapped task; it is how MainActivity hands database
 * work to AppDatabase2.runInBackground.
 */
public final class ServiceTask implements Runnable {
    public final byte kind;
    public final Object target;

    public ServiceTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 15:
                ((Runnable) this.target).run();
                return;
            default:
                return;
        }
    }
}
