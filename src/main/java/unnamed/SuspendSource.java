package unnamed;

/** An applied widget-theme preset id ("applied_preset_id" in "launcher_widgets_theme"). */
public final class SuspendSource {
    public final String id;

    public SuspendSource(String id) {
        this.id = id;
    }
}
