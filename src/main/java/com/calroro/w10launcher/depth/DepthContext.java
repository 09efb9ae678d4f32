package com.calroro.w10launcher.depth;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** The context of one particle layer: where on the screen its image lies and its emit mask. */
public final class DepthContext extends DepthRenderContext {
    public final RectF bounds = new RectF();
    public Bitmap emitMask;

    public final float randomRange(float min, float max) {
        return randomBetween(min, max);
    }
}
