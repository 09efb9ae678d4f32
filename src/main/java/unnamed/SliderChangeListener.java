package unnamed;

import java.util.function.IntConsumer;

/**
 * The watermark controls (ToolPanelView), by kind: 0 size, 1 opacity, 2 angle, 3 text (0) or
 * logo (1) mark, 4 colour. Each change is saved and the preview redrawn; switching the mark kind
 * rebuilds the controls.
 */
public final class SliderChangeListener implements IntConsumer, IndexSelectedListener {
    public final ToolPanelView panel;
    public final byte kind;

    public SliderChangeListener(ToolPanelView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onIndexSelected(int index) {
        accept(index);
    }

    @Override
    public void accept(int value) {
        WatermarkSettings s = (WatermarkSettings) panel.settings;
        switch (kind) {
            case 0:
                s.size = value;
                break;
            case 1:
                s.opacity = value;
                break;
            case 2:
                s.angle = value;
                break;
            case 3:
                s.useLogo = value == 1;
                break;
            default:
                s.colour = value;
        }
        panel.saveSettings();
        if (kind == 3) panel.buildWatermarkControls();
        panel.loadPreview();
    }
}
