package unnamed;

import android.view.View;

/**
 * The ABC tracing buttons (ToolPanelView), by kind: 0 opens or closes the character picker,
 * 1 previous character, 2 next character, 3 trace the same character again.
 */
public final class TracingButtonListener implements View.OnClickListener {
    public final ToolPanelView panel;
    public final byte kind;

    public TracingButtonListener(ToolPanelView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                panel.picking = !panel.picking;
                panel.buildUi();
                return;
            case 1:
                panel.stepIndex(-1);
                return;
            case 2:
                panel.stepIndex(1);
                return;
            default:
                panel.updateTracing();
        }
    }
}
