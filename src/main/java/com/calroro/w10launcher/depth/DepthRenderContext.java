package com.calroro.w10launcher.depth;

import android.graphics.Paint;

import java.util.Random;

/** What a depth effect draws against: the screen size and density, a random source and a paint. */
public class DepthRenderContext {
    public int width;
    public int height;
    public float density = 1F;
    public final Random random = new Random();
    public final Paint paint = new Paint();

    /** The shared paint, reset to an anti-aliased fill. */
    public final Paint getPaint() {
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        return paint;
    }

    public final float randomBetween(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
