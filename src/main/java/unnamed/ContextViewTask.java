package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Kind 1, off the UI thread: reads the music volume and refreshes the sound icon (LauncherUtils.setSoundLevel). */
public final class ContextViewTask implements Runnable {
    public final Context context;
    public final ImageView imageView;
    public final int kind;

    public ContextViewTask(Context context, ImageView imageView, int kind) {
        this.context = context;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LauncherUtils.updateSoundIcon(this.context, this.imageView);
    }
}
