package unnamed;

import android.graphics.RectF;

/**
 * The photo editor's adjustments (-100..100 each), rotation in quarter turns, the mirror flag and
 * the crop rectangle, normalised 0..1 to the image. A snapshot is the flat copy kept in history.
 */
public final class EditState {
    public int brightness, contrast, saturation, warmth, sharpness;
    public int rotation;
    public boolean flipped;
    public final RectF cropRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);

    public final float[] toSnapshot() {
        return new float[]{brightness, contrast, saturation, warmth, sharpness, rotation, flipped ? 1 : 0,
                cropRect.left, cropRect.top, cropRect.right, cropRect.bottom};
    }

    public static EditState fromSnapshot(float[] s) {
        EditState state = new EditState();
        state.brightness = (int) s[0];
        state.contrast = (int) s[1];
        state.saturation = (int) s[2];
        state.warmth = (int) s[3];
        state.sharpness = (int) s[4];
        state.rotation = (int) s[5];
        state.flipped = s[6] != 0;
        state.cropRect.set(s[7], s[8], s[9], s[10]);
        return state;
    }
}
