package unnamed;

/**
 * What a PasteTask reports to while the file explorer moves the selected entries into the recycle
 * bin one at a time: each finished (or skipped) entry runs ActionTask 11 on the UI thread, which
 * sends the next one or, when none is left, ends the chain (ActionTask 10). The move is never
 * aborted part-way.
 */
public class PasteCallback {
    public final FileExplorerFragment fragment;
    // The ActionTask kind run after each entry: 11 moves the next one into the bin, 9 pastes the
    // next copied or cut one (the fragment's widgetCallback).
    public final byte next;

    public PasteCallback(FileExplorerFragment fragment) {
        this(fragment, (byte) 11);
    }

    public PasteCallback(FileExplorerFragment fragment, byte next) {
        this.fragment = fragment;
        this.next = next;
    }

    public boolean isAborted() {
        return false;
    }

    public void onComplete() {
        this.fragment.activity.runOnUiThread(new ActionTask(this, this.next));
    }

    /** Nothing was pasted for this entry; the chain goes on with the next one. */
    public void onEmpty() {
        onComplete();
    }
}
