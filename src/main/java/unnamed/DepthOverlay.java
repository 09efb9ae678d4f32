package unnamed;

import android.graphics.Canvas;

/**
 * The animated overlay over a depth wallpaper: a lightning bolt now and then, each a new
 * LightningBoltEffect drawn for its duration, with 3 to 8 seconds between bolts.
 */
public final class DepthOverlay {
    public final String kind;
    public DepthEffect current;
    public float startTime;
    public float nextTime = 1F;

    public DepthOverlay(String kind) {
        this.kind = kind;
    }

    public final void draw(Canvas canvas, DepthRenderParams params) {
        float t = params.time;
        if (current == null && t >= nextTime) {
            current = new LightningBoltEffect();
            current.color = 0xB8C8FF;
            current.setup(params);
            startTime = t;
        }
        if (current != null) {
            if (t - startTime > current.duration) {
                current = null;
                nextTime = t + params.randomBetween(3F, 8F);
            } else {
                current.draw(canvas, params, t - startTime);
            }
        }
    }
}
