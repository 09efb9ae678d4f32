package unnamed;

/**
 * Background step by kind. Kind 5: the media volume changed, so VolumeObserver reads it and
 * shows it on the sound slider.
 */
public final class RingtoneTask implements Runnable {
    public final Object target;
    public final int kind;

    public RingtoneTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                VolumeObserver.showVolumeProgressOf((VolumeObserver) this.target);
                return;
            default:
                return;
        }
    }
}
