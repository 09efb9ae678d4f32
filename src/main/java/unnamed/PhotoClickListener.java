package unnamed;

import android.view.View;

/**
 * Kind 1: a water amount button adds value ml. Kind 2: a watermark strip thumbnail shows photo
 * value in the preview (kept as "shown").
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final BaseToolView owner;
    public final int value;
    public final byte kind;

    public PhotoClickListener(BaseToolView owner, int value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((ToolPageView) owner).addWater(value);
                return;
            default: {
                ToolPanelView panel = (ToolPanelView) owner;
                panel.charIndex = value;
                panel.prefs.edit().putInt("shown", value).apply();
                panel.loadPreview();
                panel.buildWatermarkControls();
                return;
            }
        }
    }
}
