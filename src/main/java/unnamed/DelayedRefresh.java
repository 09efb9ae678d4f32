package unnamed;

/**
 * Posted 500 ms after a new folder is made in the file explorer: reloads the folder once more, so
 * a directory that only appears after the media scan is listed too. Kind is the call site (0: made
 * directly, 1: made through the document tree, 2: made without an SD card).
 */
public final class DelayedRefresh implements Runnable {
    public final ClickHandler handler;
    public final byte kind;

    public DelayedRefresh(ClickHandler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FileExplorerFragment fragment = (FileExplorerFragment) this.handler.first;
        fragment.loadFolder(fragment.currentDir, null);
    }
}
