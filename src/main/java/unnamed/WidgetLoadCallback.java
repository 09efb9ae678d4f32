package unnamed;

/** Kind 0 (ClickDispatcher 21): once the widgets are unlocked, the picked entry is added. */
public final class WidgetLoadCallback implements Runnable {
    public final WorldClockView view;
    public final WidgetEntry entry;
    public final byte kind;

    public WidgetLoadCallback(WorldClockView view, WidgetEntry entry, byte kind) {
        this.view = view;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.addEntry(entry);
    }
}
