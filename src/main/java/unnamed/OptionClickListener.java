package unnamed;

import android.view.View;

/**
 * (owner, value, kind) option-chip click. BreathingTool: kind 0 picks the pattern, kind 1 the
 * session length in minutes. ToolPanelView: the watermark tool's buttons (onWatermarkClick).
 * StyleCustomizer (the style sheet): kind 0 picks the style, saved once its lock check lets it
 * through (applyStyle then redraws the sheet and the home); kind 1 picks the light, dark or auto mode.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int value;
    public final byte kind;

    public OptionClickListener(Object owner, byte kind) {
        this(owner, 0, kind);
    }

    public OptionClickListener(Object owner, int value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (owner instanceof ToolPanelView) {
            onWatermarkClick((ToolPanelView) owner);
            return;
        }
        if (owner instanceof StyleCustomizer) {
            StyleCustomizer customizer = (StyleCustomizer) owner;
            switch (kind) {
                case 0:
                    customizer.applyStyle(value, () -> {
                        ThemeConfig state = ThemeManager.loadTheme(customizer.activity);
                        ThemeManager.saveTheme(customizer.activity, value, state.mode, state.hue, state.intensity);
                    });
                    break;
                case 1: {
                    ThemeConfig state = ThemeManager.loadTheme(customizer.activity);
                    ThemeManager.saveTheme(customizer.activity, state.style, value, state.hue, state.intensity);
                    customizer.updateState(true);
                    customizer.scheduleUpdate();
                    StyleCustomizer.refreshHome(customizer.activity, null);
                    break;
                }
            }
            return;
        }
        if (owner instanceof BreathingTool) {
            BreathingTool tool = (BreathingTool) owner;
            switch (kind) {
                case 0:
                    tool.patternIndex = value;
                    tool.prefs.edit().putInt("pattern", value).apply();
                    tool.updatePatternOptions();
                    break;
                case 1:
                    tool.minutes = value;
                    tool.prefs.edit().putInt("minutes", value).apply();
                    tool.updateLengthOptions();
                    break;
            }
        }
    }

    /**
     * The watermark tool's buttons: 0 and 2 choose photos, 1 share all, 3 save all (to a document
     * the user names: the photo, or a zip of several), 4 choose the logo, 5 tiled on or off.
     */
    public void onWatermarkClick(ToolPanelView panel) {
        com.calroro.w10launcher.tools.ToolActivity activity = (com.calroro.w10launcher.tools.ToolActivity) panel.getContext();
        WatermarkSettings s = (WatermarkSettings) panel.settings;
        switch (kind) {
            case 1:
                if (panel.canSave()) panel.saveWatermark(true, null);
                return;
            case 3:
                if (panel.canSave()) {
                    boolean zip = panel.setIndex > 1;
                    activity.createDocument(AppUtils.newFileName("Watermark", zip ? "zip" : "jpg"), 3404, zip ? "application/zip" : "image/jpeg");
                }
                return;
            case 4:
                activity.pickImage(3402);
                return;
            case 5:
                // Leaving the tiling puts the mark back in its default corner (bottom right).
                s.position = s.position == 9 ? 8 : 9;
                panel.saveSettings();
                panel.buildWatermarkControls();
                panel.container.invalidate();
                return;
            default:
                activity.pickImage(3401);
        }
    }
}
