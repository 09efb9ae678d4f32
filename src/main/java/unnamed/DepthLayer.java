package unnamed;

import android.graphics.Canvas;

import com.calroro.w10launcher.depth.DepthContext;

/** An animated layer of a depth wallpaper, repopulated each time its duration has run out. */
public abstract class DepthLayer {
    public float duration;
    public int color;
    public float depth;
    public float size;

    public abstract void populate(DepthContext t);

    public abstract void draw(Canvas canvas, DepthContext t, float u);
}
