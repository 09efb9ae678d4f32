package unnamed;

/**
 * One crumb of the explorer's address bar: its label and what a tap opens (null: not clickable).
 */
public final class PathCrumb {
    public final String label;
    public final Runnable action;

    public PathCrumb(String label, Runnable action) {
        this.label = label;
        this.action = action;
    }
}
