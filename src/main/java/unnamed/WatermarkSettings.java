package unnamed;

/**
 * The watermark tool's mark (ToolPanelView, saved in "app_watermark"): text or logo, colour,
 * position (0..8 on a 3x3 grid), size (% of the photo width), opacity (%) and angle (degrees).
 * copy() gives the save task a snapshot that later edits do not change.
 */
public final class WatermarkSettings {
    public boolean useLogo;
    public Object text = "";
    public int colour;
    public int position;
    public int size;
    public int opacity;
    public int angle;

    public WatermarkSettings copy() {
        WatermarkSettings copy = new WatermarkSettings();
        copy.useLogo = useLogo;
        copy.text = text;
        copy.colour = colour;
        copy.position = position;
        copy.size = size;
        copy.opacity = opacity;
        copy.angle = angle;
        return copy;
    }
}
