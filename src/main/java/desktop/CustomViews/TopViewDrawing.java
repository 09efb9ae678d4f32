/*
 * Overlay layout that draws on its own canvas, either one bitmap at a set position and scale or a
 * list of Particle objects that it advances one step per draw. Other code fills the public fields
 * and requests redraws. onDraw never invalidates the view itself, so each animation frame needs a
 * new draw request.
 */
package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.Particle;

public class TopViewDrawing extends FrameLayout {
    public Bitmap bitmap;
    public int bitmapX;
    public int bitmapY;
    public float touchX, touchY;

    /**
     * When set, the next draw skips the bitmap and then resets the flag, leaving that frame empty.
     */
    public boolean clearPending;
    // the removal effect HomeScreenView plays over an icon: effect id, stop flag, snapshot centre
    public int effect;
    public boolean finished;
    public float centerX, centerY;

    public boolean particlesMode = false;
    /**
     * Values other than 1 scale the bitmap about its own centre, at bitmapX plus half its width
     * and bitmapY plus half its height.
     */
    public float bitmapScale = 1.0f;
    public int particleLimit = 1;
    public final ArrayList particles = new ArrayList();
    public final Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public TopViewDrawing(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        // Layouts skip onDraw by default; this turns it back on.
        setWillNotDraw(false);
    }

    public TopViewDrawing(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        if (!particlesMode) {
            if (!clearPending && bitmap != null && !bitmap.isRecycled()) {
                if (bitmapScale != 1.0f) {
                    canvas.save();
                    float cx = bitmapX + bitmap.getWidth() / 2f;
                    float cy = bitmapY + bitmap.getHeight() / 2f;
                    canvas.scale(bitmapScale, bitmapScale, cx, cy);
                    canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
                    canvas.restore();
                } else {
                    canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
                }
            }

            if (clearPending) {
                canvas.drawColor(Color.TRANSPARENT);
                clearPending = false;
            }

        } else {

            // Each particle is drawn at its current state and moved afterwards, so each change
            // shows on the following frame.
            for (Object obj : particles) {
                Particle p = (Particle) obj;
                particlePaint.setColor(p.color);
                canvas.drawCircle(p.x, p.y, 5, particlePaint);

                if (p.delayFrames > 0) {
                    // Delayed particles only fall, without fading
                    p.delayFrames--;
                    p.y += p.delayFallSpeed;
                    if (p.groundY > 0 && p.y >= p.groundY) {
                        p.y = p.groundY;
                    }
                    continue;
                } else {
                    // An orbit centre of exactly (0,0) means no orbit, and the particle falls
                    // under gravity. Otherwise its velocity is replaced by a speed-3 step whose
                    // direction turns 0.05 rad per frame, tracing a circle.
                    if (p.orbitCenterX == 0 && p.orbitCenterY == 0) {
                        p.velocityY += p.gravity * 0.1f;
                    } else {
                        p.orbitAngle += 0.05f;
                        float cx = p.x - p.orbitCenterX;
                        float cy = p.y - p.orbitCenterY;
                        float radius = (float) Math.sqrt(cx * cx + cy * cy);
                        p.velocityX = (float) (Math.cos(p.orbitAngle) * 3.0);
                        p.velocityY = (float) (Math.sin(p.orbitAngle) * 3.0);
                    }

                    p.x += p.velocityX;
                    p.y += p.velocityY;
                    // Both velocity components lose 10% per frame. Reaching groundY reverses the
                    // vertical speed at half strength and halves the horizontal speed.
                    p.velocityX *= 0.9f;
                    p.velocityY *= 0.9f;

                    if (p.groundY > 0 && p.y >= p.groundY) {
                        p.y = p.groundY;
                        p.velocityY = -p.velocityY * 0.5f;
                        p.velocityX = p.velocityX * 0.5f;
                    }
                }

                // With alpha 255 and fadeStep 15, a particle vanishes after 17 frames. The new
                // alpha is written into color, which the next draw uses.
                if (p.alpha > 0) {
                    p.alpha -= p.fadeStep;
                    if (p.alpha < 0) p.alpha = 0;
                }

                p.color = Color.argb((int) p.alpha, Color.red(p.color), Color.green(p.color), Color.blue(p.color));
            }
        }
        super.onDraw(canvas);
    }

    public void setScale(float scale) {
        this.bitmapScale = scale;
    }
}
