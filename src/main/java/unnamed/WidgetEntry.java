package unnamed;

/**
 * One widget of the picker: its widget type and its index in the picker. A locked entry needs
 * LockFeature.LAUNCHER_WIDGETS; a configurable one opens its configuration before it is added.
 */
public final class WidgetEntry {
    public short type;
    public int position;
    public boolean locked;
    public boolean configurable;
}
