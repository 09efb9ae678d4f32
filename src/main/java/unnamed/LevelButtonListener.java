package unnamed;

import android.view.View;

/**
 * The level's buttons. Kind 0 (calibrate) takes the current angles as the new zero; kind 1
 * (reset) clears the offsets. Both persist them under "x", "y" and "edge".
 */
public final class LevelButtonListener implements View.OnClickListener {
    public final LevelToolView level;
    public final byte kind;

    public LevelButtonListener(LevelToolView level, byte kind) {
        this.level = level;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LevelToolView level = this.level;
        switch (kind) {
            case 0:
                // The shown angles already have the old offsets taken off, so they are added on.
                if (level.isFlat) {
                    level.offsetX += level.rollAngle;
                    level.offsetY += level.pitchAngle;
                } else {
                    level.edgeOffset += level.flatAngle;
                }
                break;
            default:
                level.offsetX = 0f;
                level.offsetY = 0f;
                level.edgeOffset = 0f;
                break;
        }
        level.prefs.edit().putFloat("x", level.offsetX).putFloat("y", level.offsetY)
            .putFloat("edge", level.edgeOffset).apply();
    }
}
