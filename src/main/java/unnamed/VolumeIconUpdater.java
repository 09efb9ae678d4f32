package unnamed;

import android.widget.ImageView;

/**
 * Sets a status icon on the main thread. Kind 1 (TaskRunnable kind 11): the taskbar's wifi icon
 * gets the drawable picked for the signal level.
 */
public final class VolumeIconUpdater implements Runnable {
    public final ImageView view;
    public final int resId;
    public final byte kind;

    public VolumeIconUpdater(ImageView view, int resId, byte kind) {
        this.view = view;
        this.resId = resId;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setImageResource(resId);
    }
}
