package unnamed;

/**
 * What a PasteTask reports to while the file explorer moves the selected entries into the recycle
 * bin one at a time: each finished (or skipped) entry runs ActionTask 11 on the UI thread, which
 * sends the next one or, when none is left, ends the chain (ActionTask 10). The move is never
 * aborted part-way.
 */
public class PasteCallback {
    public final FileExplorerFragment fragment;

    public PasteCallback(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isAborted() {
        return false;
    }

    public void onComplete() {
        this.fragment.activity.runOnUiThread(new ActionTask(this, (byte) 11));
    }

    /** Nothing was pasted for this entry; the chain goes on with the next one. */
    public void onEmpty() {
        onComplete();
    }
}
