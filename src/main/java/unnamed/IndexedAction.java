package unnamed;

/**
 * Opens the launcher settings at one section (the index of settings_main_options): kind 0 from
 * an option row, kind 1 from an indexed setting of the search panel.
 */
public final class IndexedAction implements Runnable {
    public final SearchPanel panel;
    public final int index;
    public final byte kind;

    public IndexedAction(SearchPanel panel, int index, byte kind) {
        this.panel = panel;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                panel.activity.openSettings(index);
                return;
            default:
                return;
        }
    }
}
