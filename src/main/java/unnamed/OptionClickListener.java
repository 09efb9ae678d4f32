package unnamed;

import android.view.View;

/**
 * (owner, value, kind) option-chip click. BreathingTool: kind 0 picks the pattern, kind 1 the session length in minutes.
 * StyleCustomizer (the style sheet): kind 0 picks the style, saved once its lock check lets it through (applyStyle then
 * redraws the sheet and the home); kind 1 picks the light, dark or auto mode.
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
}
