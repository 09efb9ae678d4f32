// Stand-in: shortcut widget reveal step. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ShortcutRevealTask implements Runnable {
    public ShortcutRevealTask(ShortcutWidgetView view, byte kind) {
    }

    @Override
    public void run() {
    }
}
