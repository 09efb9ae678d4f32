package unnamed;

import android.widget.ImageView;

/**
 * Applies a value on the UI thread. Kind 2: the volume seek bar of a VolumeObserver shows the
 * value; kind 5: an ImageView shows the sound icon resource.
 */
public final class AddItemSuccessRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public AddItemSuccessRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                VolumeObserver.applyProgressOf((VolumeObserver) this.target, this.value);
                return;
            default:
                LauncherUtils.setSoundIcon((ImageView) this.target, this.value);
                return;
        }
    }
}
