/*
 * Runs air hockey as a frame loop that drives itself. Each drawGame advances a three-disc
 * DiscPhysics rink in three substeps, draws the rink, and posts itself again until the game ends.
 * Touches only move the player's target point. step turns that target into the player mallet's
 * velocity, steers the phone's mallet and checks the goal mouths. goal then updates the tally and
 * either ends the game or restarts play with faceOff.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Air hockey against the phone: drag the mallet in the lower half to strike the puck into the
 * goal at the top; the phone's mallet guards its goal and strikes back. First to 7 goals wins;
 * the score is the player's goals times 10 minus the phone's.
 */
public final class HockeyView extends DesktopView {
    /**
     * The rink is W by H in rink units, and each goal mouth is GOAL wide, centred on the top or
     * bottom edge.
     */
    public static final float W = 1f, H = 1.6f, GOAL = 0.3f;
    public static final int PUCK = 0, PLAYER = 1, PHONE = 2;
    public final DiscPhysics rink = new DiscPhysics(3, W, H);
    public int mine, theirs;
    public float targetX = W / 2, targetY = H * 0.85f;
    public long lastFrame;
    public float scale;
    public final Runnable frame = this::invalidate;

    public HockeyView(GameActivity host) {
        super(host);
        rink.friction = 0.15f;
        rink.bounce = 0.95f;
        rink.mass[PLAYER] = 50f;
        rink.mass[PHONE] = 50f;
        resetGame();
    }

    @Override
    public void resetGame() {
        mine = 0;
        theirs = 0;
        faceOff(true);
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void faceOff(boolean towardPlayer) {
        // After a goal the puck restarts in the half of the side that conceded. The puck has
        // radius 0.04 and the mallets 0.07.
        rink.place(PUCK, W / 2, towardPlayer ? H * 0.6f : H * 0.4f, 0.04f);
        rink.place(PLAYER, W / 2, H * 0.85f, 0.07f);
        rink.place(PHONE, W / 2, H * 0.15f, 0.07f);
        targetX = W / 2;
        targetY = H * 0.85f;
    }

    public void goal(boolean forPlayer) {
        if (forPlayer) mine++;
        else theirs++;
        updateScore(mine);
        playEffect(FeedbackEffect.POINT);
        if (mine >= 7 || theirs >= 7) {
            boolean won = mine > theirs;
            // Example: a 7 : 4 win scores 70 - 4 = 66, and a 2 : 7 loss scores 20 - 7 = 13.
            showResult(Math.max(0, mine * 10 - theirs), getString(new Object[0], won ? R.string.game_you_win : R.string.game_phone_wins),
                    mine + " : " + theirs, won ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
        } else {
            faceOff(!forPlayer);
        }
    }

    public void step(float dt) {
        // Mallets are steered toward their targets; the physics moves them and the puck.
        rink.vx[PLAYER] = (targetX - rink.x[PLAYER]) / Math.max(dt, 0.016f);
        // The y target is held at H/2 + 0.07 or more, so the mallet stays out of the phone's half.
        rink.vy[PLAYER] = (Math.max(H / 2 + 0.07f, targetY) - rink.y[PLAYER]) / Math.max(dt, 0.016f);
        // When the puck is in the phone's half, the phone aims 0.05 above it, between the puck and
        // its goal; otherwise it goes back to 0.15H.
        float guardX = rink.x[PUCK], guardY = rink.y[PUCK] < H / 2 ? rink.y[PUCK] - 0.05f : H * 0.15f;
        // The phone steers at 6 times its offset per second, capped at 1.2 on each axis, and never
        // goes below H/2 - 0.07.
        rink.vx[PHONE] = Math.max(-1.2f, Math.min(1.2f, (guardX - rink.x[PHONE]) * 6f));
        rink.vy[PHONE] = Math.max(-1.2f, Math.min(1.2f, (Math.min(H / 2 - 0.07f, guardY) - rink.y[PHONE]) * 6f));
        if (rink.step(dt) >= 0) playEffect(FeedbackEffect.PUCK);
        float px = rink.x[PUCK], r = rink.radius[PUCK];
        // A goal needs the puck within GOAL/2 of the centre and touching the top wall (player
        // scores) or the bottom wall (phone scores), with 0.001 of slack.
        if (Math.abs(px - W / 2) < GOAL / 2) {
            if (rink.y[PUCK] <= r + 0.001f) goal(true);
            else if (rink.y[PUCK] >= H - r - 0.001f) goal(false);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // scale is 0 until the first draw. Every touch action, including moves, only updates the
        // target, and x keeps the mallet one radius off the side walls.
        if (scale <= 0) return;
        targetX = Math.max(0.07f, Math.min(W - 0.07f, (event.getX() - left) / scale));
        targetY = Math.min(H - 0.07f, (event.getY() - top) / scale);
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        if (lastFrame != 0 && !isGameOver && active) {
            // dt is capped at 0.03 s and split into three substeps. The first frame, game over and
            // an inactive view skip physics, but lastFrame still updates, so play resumes without
            // a jump.
            float dt = Math.min(0.03f, (now - lastFrame) / 1e9f);
            for (int s = 0; s < 3 && !isGameOver; s++) step(dt / 3);
        }
        lastFrame = now;
        scale = Math.min(getWidth() / W, getHeight() / H) * 0.96f;
        left = (getWidth() - W * scale) / 2f;
        top = (getHeight() - H * scale) / 2f;
        paint.setColor(0xFFE3F2FD);
        canvas.drawRect(left, top, left + W * scale, top + H * scale, paint);
        paint.setColor(0xFFEF5350);
        canvas.drawLine(left, top + H / 2 * scale, left + W * scale, top + H / 2 * scale, paint);
        paint.setColor(0xFF37474F);
        canvas.drawRect(left + (W - GOAL) / 2 * scale, top - dp(3), left + (W + GOAL) / 2 * scale, top + dp(3), paint);
        canvas.drawRect(left + (W - GOAL) / 2 * scale, top + H * scale - dp(3), left + (W + GOAL) / 2 * scale, top + H * scale + dp(3), paint);
        int[] colors = {0xFF212121, 0xFF3D7BFF, 0xFFFF7A45};
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(left + rink.x[i] * scale, top + rink.y[i] * scale, rink.radius[i] * scale, paint);
        }
        textPaint.setColor(0xFF90A4AE);
        textPaint.setTextSize(dp(24));
        canvas.drawText(theirs + " : " + mine, getWidth() / 2f, getHeight() / 2f - dp(8), textPaint);
        // Posting again through postOnAnimation keeps frames coming until the game ends.
        if (!isGameOver) postOnAnimation(frame);
    }
}
