package com.calroro.w10launcher.depth;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import unnamed.EffectMath;

/** A glowing dot that drifts up from a point of its layer's emit mask, fading in and out. */
public final class DepthParticle {
    public int color;
    public float depth;
    public float size;
    public float duration;
    public float x;
    public float y;
    public float vx;
    public float vy;

    /** Picks the start point (an opaque point of the emit mask when there is one) and a speed in dp per second scaled by speed. */
    public final void spawn(DepthContext t, float speed) {
        for (int i = 0; i < 12; i++) {
            float fx = t.random.nextFloat();
            float fy = t.random.nextFloat();
            x = t.bounds.left + fx * t.bounds.width();
            y = t.bounds.top + fy * t.bounds.height();
            if (t.emitMask == null || Color.alpha(t.emitMask.getPixel(
                    Math.min(t.emitMask.getWidth() - 1, (int) (fx * t.emitMask.getWidth())),
                    Math.min(t.emitMask.getHeight() - 1, (int) (fy * t.emitMask.getHeight())))) > 0) {
                break;
            }
        }
        vx = t.randomRange(-4F, 4F) * speed * t.density;
        vy = -t.randomRange(6F, 14F) * speed * t.density;
    }

    public final void draw(Canvas canvas, DepthContext t, float age) {
        float life = age / duration;
        float alpha = life < 0.2F ? life / 0.2F : (1F - life) / 0.8F;
        Paint paint = t.getPaint();
        paint.setColor(EffectMath.withAlpha(alpha, color));
        canvas.drawCircle(x + vx * age, y + vy * age, size * t.density * (0.6F + 0.4F * alpha), paint);
    }
}
