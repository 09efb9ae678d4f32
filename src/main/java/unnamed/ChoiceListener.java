package unnamed;

/**
 * The image resizer's choice rows: kind 0 resize by (percent, side, preset), 1 the preset,
 * 2 the output format. Mode and format change which options show, so those rebuild the options.
 */
public final class ChoiceListener implements IndexSelectedListener {
    public final ImageResizePanel panel;
    public final byte kind;

    public ChoiceListener(ImageResizePanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onIndexSelected(int index) {
        switch (this.kind) {
            case 0:
                this.panel.mode = index;
                this.panel.rebuildOptions();
                break;
            case 1:
                this.panel.preset = index;
                break;
            default:
                this.panel.format = index;
                this.panel.rebuildOptions();
                break;
        }
        this.panel.saveSettings();
    }
}
