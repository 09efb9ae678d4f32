/*
 * Runs a two-paddle ball game driven by the draw loop, with positions as fractions of the view
 * from 0 to 1. drawGame advances the game through step by the time since the last frame, draws it,
 * and posts frame to invalidate again until the game ends. step moves the ball and the phone's
 * paddle and bounces the ball off walls and paddles. It hands misses to point and serve.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Paddle duel: drag the bottom paddle to return the ball; the phone's paddle follows the ball
 * at a limited speed. The ball speeds up with every return. First to 7 points wins; the score
 * is the player's points times 10 minus the phone's.
 */
public final class PaddleDuelView extends DesktopView {
    public static final int TARGET = 7;
    public float ballX, ballY, velX, velY;
    public float playerX = 0.5f, phoneX = 0.5f;
    public int playerPoints, phonePoints;
    public long lastFrame;
    public final Runnable frame = this::invalidate;

    public PaddleDuelView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        playerPoints = 0;
        phonePoints = 0;
        serve(1f);
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void serve(float towardPlayer) {
        ballX = 0.5f;
        ballY = 0.5f;
        // Sideways speed is random in -0.25 to 0.25 widths per second. towardPlayer 1 sends the
        // ball down toward the player, and -1 sends it up toward the phone.
        velX = (float) (Math.random() - 0.5) * 0.5f;
        velY = 0.45f * towardPlayer;
        // Zero makes the next drawGame skip the step and only take a fresh timestamp.
        lastFrame = 0;
    }

    public void step(float dt, float aspect) {
        ballX += velX * dt;
        // Dividing by the height/width aspect keeps vertical speed in view widths. On a 2:1
        // screen, velY 0.45 crosses 0.225 of the height per second.
        ballY += velY * dt / aspect;
        if (ballX < 0.02f || ballX > 0.98f) { velX = -velX; ballX = Math.max(0.02f, Math.min(0.98f, ballX)); }
        // The phone's paddle moves at most half the width per second toward the ball.
        float chase = Math.max(-0.5f * dt, Math.min(0.5f * dt, ballX - phoneX));
        phoneX = Math.max(0.1f, Math.min(0.9f, phoneX + chase));
        if (velY > 0 && ballY >= 0.92f && ballY <= 0.95f && Math.abs(ballX - playerX) < 0.12f) {
            // Each return speeds the ball up by 5%; after ten returns, 0.45 has grown to about
            // 0.73.
            velY = -velY * 1.05f;
            // A hit 0.1 right of the paddle centre adds 0.2 to the sideways speed.
            velX += (ballX - playerX) * 2f;
            playEffect(FeedbackEffect.BALL_HIT);
        } else if (velY < 0 && ballY <= 0.08f && ballY >= 0.05f && Math.abs(ballX - phoneX) < 0.12f) {
            velY = -velY * 1.05f;
            velX += (ballX - phoneX) * 2f;
            playEffect(FeedbackEffect.BALL_HIT);
        }
        // A ball past the bottom scores for the phone and is served toward the phone; past the
        // top, the reverse.
        if (ballY > 1f) { phonePoints++; point(); serve(-1f); }
        else if (ballY < 0f) { playerPoints++; point(); serve(1f); }
    }

    public void point() {
        updateScore(playerPoints);
        if (playerPoints >= TARGET || phonePoints >= TARGET) {
            boolean won = playerPoints > phonePoints;
            // A 7 : 3 win scores 67 and a 2 : 7 loss scores 13; Math.max stops a 0 : 7 loss from
            // going below 0.
            showResult(Math.max(0, playerPoints * 10 - phonePoints), getString(new Object[0],
                    won ? R.string.game_you_win : R.string.game_phone_wins), playerPoints + " : " + phonePoints,
                    won ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
        } else {
            playEffect(FeedbackEffect.POINT);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (getWidth() > 0) playerX = Math.max(0.1f, Math.min(0.9f, event.getX() / getWidth()));
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        float w = getWidth(), h = getHeight();
        // dt is capped at 0.05 s so a long gap between frames cannot carry the ball through a
        // paddle.
        if (lastFrame != 0 && !isGameOver && active && w > 0) step(Math.min(0.05f, (now - lastFrame) / 1e9f), h / w);
        lastFrame = now;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getColor(R.color.tg_text_secondary));
        canvas.drawLine(0, h / 2f, w, h / 2f, paint);
        paint.setColor(0xFF3D7BFF);
        canvas.drawRect((playerX - 0.12f) * w, 0.93f * h, (playerX + 0.12f) * w, 0.95f * h, paint);
        paint.setColor(0xFFFF7A45);
        canvas.drawRect((phoneX - 0.12f) * w, 0.05f * h, (phoneX + 0.12f) * w, 0.07f * h, paint);
        paint.setColor(getColor(R.color.tg_text_primary));
        canvas.drawCircle(ballX * w, ballY * h, dp(8), paint);
        textPaint.setColor(getColor(R.color.tg_text_secondary));
        textPaint.setTextSize(dp(28));
        canvas.drawText(String.valueOf(phonePoints), w / 2f, h / 2f - dp(16), textPaint);
        canvas.drawText(String.valueOf(playerPoints), w / 2f, h / 2f + dp(40), textPaint);
        // Posting frame on each draw keeps the loop running; once the game is over, drawing stops
        // until something else invalidates the view.
        if (!isGameOver) postOnAnimation(frame);
    }
}
