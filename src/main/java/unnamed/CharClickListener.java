package unnamed;

import android.view.View;

/**
 * The ABC tracing picker (ToolPanelView), by kind: 0 picks the set (ABC, abc, 123) at its saved
 * character, 1 picks a character of the shown set and leaves the picker for tracing.
 */
public final class CharClickListener implements View.OnClickListener {
    public final ToolPanelView panel;
    public final int index;
    public final byte kind;

    public CharClickListener(ToolPanelView panel, int index, byte kind) {
        this.panel = panel;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ToolPanelView p = panel;
        if (kind == 0) {
            p.setIndex = index;
            p.charIndex = p.prefs.getInt("index" + index, 0);
            p.prefs.edit().putInt("set", index).apply();
        } else {
            p.charIndex = index;
            p.picking = false;
            p.prefs.edit().putInt("index" + p.setIndex, index).apply();
        }
        p.buildUi();
    }
}
