package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** On the UI thread after a desktop page was removed (ShortcutArgs 0): the pager takes the new count. */
public final class ShortcutHolder implements Runnable {
    public final ShortcutArgs args;

    public ShortcutHolder(ShortcutArgs args) {
        this.args = args;
    }

    @Override
    public final void run() {
        ((MainActivity) args.activity).pageCount = args.mode;
        new DelegateHolder(this, (byte) 0).onDone();
    }
}
