package unnamed;

/**
 * Starts an AnimationLoader (kind 1: registers its network callback) off the main thread.
 */
public final class AnimationStartTask implements Runnable {
    public final AnimationLoader loader;
    public final byte kind;

    public AnimationStartTask(AnimationLoader loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        loader.register();
    }
}
