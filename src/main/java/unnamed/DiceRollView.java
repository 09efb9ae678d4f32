/*
 * Animates a roll of two dice through fields that a separate frame runnable advances. roll arms
 * the state and posts that runnable once. stepPhysics supplies the fall and bounce, onDraw paints
 * the current faces, lift and spin, and notifyRollResult publishes the sum.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.HapticFeedbackConstants;
import android.view.View;

import java.util.Random;

/**
 * Two dice. A tap rolls them: state 1 spins them and swaps faces until rollTimeLeft runs out
 * (ActionRunnable kind 7 is the frame loop), state 2 shows the result while they bounce to rest.
 */
public final class DiceRollView extends View {
    public final Random random = new Random();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int state;
    public int dieOne = 1, dieTwo = 1;
    public int presetOne, presetTwo;
    public boolean hasPresetResult, holdRoll;
    public boolean paused, detached, busy, stopped;
    public boolean animationPosted;
    public int loadToken;
    public long lastFrameNanos, settleTime;
    public float rollTimeLeft, faceSwapTimer, spinAngle;
    public float bounce, bounceSpeed;
    public Runnable onResult;

    public DiceRollView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roll();
            }
        });
    }

    public final void roll() {
        // A second tap during a roll is ignored, so the timer is not restarted.
        if (state == 1) {
            return;
        }
        state = 1;
        rollTimeLeft = 1.2f;
        faceSwapTimer = 0.0f;
        bounceSpeed = 0.0f;
        // bounce 1 lifts the dice to their highest point; stepPhysics brings them down.
        bounce = 1.0f;
        // Only one frame callback is posted at a time; lastFrameNanos gives the first frame a dt
        // measured from now.
        if (!animationPosted) {
            animationPosted = true;
            lastFrameNanos = System.nanoTime();
            postOnAnimation(new ActionRunnable(this, (byte) 7));
        }
    }

    public final void onRollFinished() {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public final void notifyRollResult() {
        // The sum becomes the content description, so faces 3 and 4 give 7.
        setContentDescription(String.valueOf(dieOne + dieTwo));
        if (onResult != null) {
            onResult.run();
        }
    }

    /** Lets the dice fall and bounce; true while they still move. */
    public final boolean stepPhysics(float dt) {
        // Gravity is 6 units per second squared: from rest with dt 0.016, the speed becomes 0.096
        // and bounce falls to about 0.9985.
        bounceSpeed += 6.0f * dt;
        bounce -= bounceSpeed * dt;
        if (bounce < 0.0f) {
            bounce = 0.0f;
            // On hitting the floor the speed reverses at half size, so a fall at 3.4 comes back up
            // at 1.7 and each bounce is lower.
            bounceSpeed = -bounceSpeed * 0.5f;
        }
        // Motion counts as ended only when both height and speed are near zero, not merely when
        // the dice touch the floor.
        return bounce > 0.001f || Math.abs(bounceSpeed) > 0.05f;
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() / 2.5f, getHeight() * 0.6f);
        // bounce is a height from 0 to 1, mapped to at most a fifth of the view height above the
        // resting line.
        float lift = bounce * getHeight() * 0.2f;
        drawDie(canvas, getWidth() * 0.3f, getHeight() * 0.6f - lift, size, dieOne, spinAngle);
        // The opposite angle makes the two dice spin in mirror directions.
        drawDie(canvas, getWidth() * 0.7f, getHeight() * 0.6f - lift, size, dieTwo, -spinAngle);
    }

    private void drawDie(Canvas canvas, float cx, float cy, float size, int face, float angle) {
        canvas.save();
        canvas.rotate(angle % 360.0f, cx, cy);
        float half = size / 2;
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(cx - half, cy - half, cx + half, cy + half), size / 8, size / 8, paint);
        paint.setColor(Color.BLACK);
        float step = size / 4, r = size / 12;
        // Pip positions on a 3x3 grid, -1..1 from the centre, for faces 1 to 6.
        int[][] pips = {{0, 0}, {-1, -1, 1, 1}, {-1, -1, 0, 0, 1, 1}, {-1, -1, 1, -1, -1, 1, 1, 1},
                {-1, -1, 1, -1, 0, 0, -1, 1, 1, 1}, {-1, -1, 1, -1, -1, 0, 1, 0, -1, 1, 1, 1}};
        // face must be 1 to 6; any other value indexes outside the table.
        int[] p = pips[face - 1];
        for (int i = 0; i < p.length; i += 2) {
            // step is a quarter of the size, so the outer pips sit halfway between the centre and
            // the edge.
            canvas.drawCircle(cx + p[i] * step, cy + p[i + 1] * step, r, paint);
        }
        canvas.restore();
    }
}
