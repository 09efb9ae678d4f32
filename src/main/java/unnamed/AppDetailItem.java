package unnamed;

/** A gesture and the name of the app or function it runs (GestureSettings' list). */
public class AppDetailItem {
    public String key;
    public String value;
    // The action a gesture runs (TaskRunnable2 kind 24): "shortcut", "app" or "function", and its target.
    public String actionType;
    public String packageName;
    public String shortcutId;
    public String name;
    public String extraA;
    public boolean extraB;
    public boolean extraC;
}
