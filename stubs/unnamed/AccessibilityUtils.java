package unnamed;

import java.util.WeakHashMap;

// Stand-in: view registries of the UI library, read only by branches that no code constructs
// (ActionRunnable kind 5, ActionTask kind 24) and by ComposeViewAttacher. The tool screen itself is
// not in this tree; only branches that no code constructs name it.
public class AccessibilityUtils {
    public static WeakHashMap viewMap = new WeakHashMap();
    public static WeakHashMap viewStates = new WeakHashMap();
    public static WeakHashMap registry = new WeakHashMap();
}
