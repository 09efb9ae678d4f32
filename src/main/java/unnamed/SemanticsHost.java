package unnamed;

/**
 * Stand-in for Compose's accessibility delegate (library internal): checks the semantics tree
 * for changes once a check was scheduled (SwitchRunnable kind 3).
 */
public abstract class SemanticsHost {
    public ComposeHostView composeView;
    public boolean semanticsCheckScheduled;

    public abstract void checkForSemanticsChanges();
}
