package unnamed;

/**
 * The widget look of a preset (WorkerHolder reads the applied preset id from the
 * "launcher_widgets_theme" preferences). MainActivity only declares a field of this type.
 */
public final class ThemeHelper {
    public final SuspendSource preset;

    public ThemeHelper(SuspendSource preset) {
        this.preset = preset;
    }

    /** The look of the preset (null: none applied). */
    public static ThemeHelper forPreset(SuspendSource preset) {
        return new ThemeHelper(preset);
    }
}
