package unnamed;

/**
 * The home look (ThemeManager keeps it in the "home_look" preferences): the icon style (0 default,
 * 1 dark, 2 clear, 3 bubble, 4 tinted), the mode (0 light, 1 dark, 2 following the system), the
 * tint hue in degrees and its intensity, and whether the system is dark. key() names the look in
 * icon cache keys.
 */
public final class ThemeConfig {
    public final int style;
    public final int mode;
    public final float hue;
    public final float intensity;
    public final boolean darkMode;
    /** The dark variant of the style is drawn: dark mode, or the system's when following it. */
    public final boolean alternate;
    public final boolean useDarkText;
    public final boolean preferOuter;
    public final boolean dimEnabled;

    public ThemeConfig(int style, int mode, float hue, float intensity, boolean darkMode) {
        this.style = style;
        this.mode = mode;
        this.hue = hue;
        this.intensity = intensity;
        this.darkMode = darkMode;
        this.alternate = mode == 1 || (mode == 2 && darkMode);
        this.useDarkText = !alternate;
        this.preferOuter = alternate;
        this.dimEnabled = style != 0;
    }

    public boolean isDefault() {
        return style == 0;
    }

    /** Icons are restyled: any style but the default. */
    public boolean isThemed() {
        return style != 0;
    }

    /** The dark and tinted styles recolor the icons, and the labels take the look's colors. */
    public boolean hasCustomColors() {
        return style == 1 || style == 4;
    }

    /** The tinted style takes a hue. */
    public boolean hasHue() {
        return style == 4;
    }

    /** The bubble style gives the icons its own shape. */
    public boolean isCustomShape() {
        return style == 3;
    }

    public String key() {
        return style + "_" + mode + "_" + hue + "_" + intensity + "_" + alternate;
    }
}
