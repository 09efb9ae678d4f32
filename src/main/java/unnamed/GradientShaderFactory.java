package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Gradients of the intro background, spread evenly over their colour stops: kind 0 the glass
 * tint from top to bottom, kind 1 the sheen from the top-left to the bottom-right corner.
 */
public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int[] stops;
    public final byte kind;

    public GradientShaderFactory(int[] stops, byte kind) {
        this.stops = stops;
        this.kind = kind;
    }

    @Override
    public final Shader resize(int width, int height) {
        switch (kind) {
            case 0:
                return new LinearGradient(0f, 0f, 0f, height, stops, null, Shader.TileMode.CLAMP);
            default:
                return new LinearGradient(0f, 0f, width, height, stops, null, Shader.TileMode.CLAMP);
        }
    }
}
