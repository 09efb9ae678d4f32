package unnamed;

/**
 * The widget look of a preset (WorkerHolder reads the applied preset id from the
 * "launcher_widgets_theme" preferences). MainActivity only declares a field of this type.
 */
public final class ThemeHelper {
}
