package unnamed;

/** One tile of the customise grid: its key (sent back to the desktop), title, icon and two gradient colours. */
public final class CustomiseTile {
    public final String name;
    public final int titleRes;
    public final int iconRes;
    public final int startColor;
    public final int endColor;

    public CustomiseTile(String name, int titleRes, int iconRes, int startColor, int endColor) {
        this.name = name;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
