package unnamed;

/**
 * Sort-menu direction entry: kind 0 ascending, 1 descending, on the field key of the current sort.
 */
public final class SortOrderListener implements Runnable {
    public final FileExplorerFragment fragment;
    public final String key;
    public final byte kind;

    public SortOrderListener(FileExplorerFragment fragment, String key, byte kind) {
        this.fragment = fragment;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.setSortOrder(key, kind == 1);
    }
}
