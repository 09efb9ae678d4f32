package unnamed;

/**
 * Views of the colour picker dialog layout, looked up once by ColorPickerDialogBuilder.
 */
public final class ColorPickerDialogViews {
    public Object root;
    public Object alphaFrame;
    public Object brightnessBar;
    public Object brightnessFrame;
    public Object colorPickerFrame;
    public Object bottomSpace;
}
