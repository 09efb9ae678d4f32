package unnamed;

import android.graphics.Canvas;

import com.calroro.w10launcher.depth.DepthRenderContext;

/**
 * An overlay effect of a depth wallpaper (e.g. a lightning bolt): set up once, then drawn at the
 * times 0..duration.
 */
public abstract class DepthEffect {
    public float intensity = 1F;
    public int color;
    public float scale = 1F;
    public float duration;

    public abstract void setup(DepthRenderContext env);

    public abstract void draw(Canvas canvas, DepthRenderContext env, float t);
}
