/*
 * A brick-breaker in which positions are fractions of the view's width and height. Each drawGame
 * call measures elapsed time and calls step, which moves the ball, bounces it, clears bricks and
 * takes lives. drawGame then draws the bricks, paddle, ball and lives, and reposts itself until
 * the game ends. handleTouch only moves paddleX, which step reads for paddle hits.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Bricks: drag the paddle to keep the ball up and knock out the wall of bricks. Each brick
 * scores 10; three lives; a cleared wall is rebuilt one row lower and faster.
 */
public final class CasualGameView extends DesktopView {
    public static final int COLS = 8, ROWS = 5;
    /**
     * Row-major grid: brick (row, col) is at row * COLS + col, with row 0 at the top.
     */
    public final boolean[] bricks = new boolean[COLS * ROWS];
    public float ballX, ballY, velX, velY, paddleX = 0.5f;
    /**
     * wall counts cleared walls and raises the serve speed.
     */
    public int lives, score, wall;
    public long lastFrame;
    public final Runnable frame = this::invalidate;

    public CasualGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        lives = 3;
        score = 0;
        wall = 0;
        java.util.Arrays.fill(bricks, true);
        serve();
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public void serve() {
        ballX = paddleX;
        ballY = 0.85f;
        velX = 0.25f;
        // Upward speed grows with each cleared wall, for example 0.5 + 2 × 0.08 = 0.66 after two
        // walls.
        velY = -(0.5f + wall * 0.08f);
        // Resetting lastFrame makes the next draw skip stepping, so the ball starts cleanly from
        // the paddle.
        lastFrame = 0;
    }

    public void step(float dt, float aspect) {
        ballX += velX * dt;
        // Dividing by h/w keeps vertical speed in width units. On a view twice as tall as wide, y
        // advances half as fast.
        ballY += velY * dt / aspect;
        if (ballX < 0.01f || ballX > 0.99f) { velX = -velX; ballX = Math.max(0.01f, Math.min(0.99f, ballX)); }
        if (ballY < 0.01f) { velY = Math.abs(velY); }
        // A paddle hit needs the ball falling, inside the y band 0.9 to 0.93, and within 0.12 (the
        // drawn half-width) of the paddle centre.
        if (velY > 0 && ballY >= 0.9f && ballY <= 0.93f && Math.abs(ballX - paddleX) < 0.12f) {
            velY = -Math.abs(velY);
            // The angle follows the hit offset: 0.05 right of centre gives velX 0.2.
            velX = (ballX - paddleX) * 4f;
            playEffect(FeedbackEffect.BALL_HIT);
        }
        float brickH = 0.04f, top = 0.1f;
        // Bricks start at y 0.1 in rows 0.04 tall. The ball's cell is found by dividing, and only
        // a cell inside the grid that still holds a brick counts.
        int row = (int) ((ballY - top) / brickH), col = (int) (ballX * COLS);
        if (row >= 0 && row < ROWS && col >= 0 && col < COLS && bricks[row * COLS + col]) {
            bricks[row * COLS + col] = false;
            velY = -velY;
            score += 10;
            updateScore(score);
            playEffect(FeedbackEffect.BRICK_BREAK);
            boolean any = false;
            for (boolean b : bricks) any |= b;
            // Once the last brick goes, the wall is refilled and the ball re-served faster.
            if (!any) {
                wall++;
                java.util.Arrays.fill(bricks, true);
                serve();
            }
        }
        if (ballY > 1f) {
            lives--;
            if (lives <= 0) showResult(score, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
            else serve();
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // The paddle follows the touch x, kept between 0.1 and 0.9 so it stays on screen.
        if (getWidth() > 0) paddleX = Math.max(0.1f, Math.min(0.9f, event.getX() / getWidth()));
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        float w = getWidth(), h = getHeight();
        // Time is capped at 0.05 s per step, and no step runs before a first frame, after game
        // over, while inactive, or with zero width.
        if (lastFrame != 0 && !isGameOver && active && w > 0) step(Math.min(0.05f, (now - lastFrame) / 1e9f), h / w);
        lastFrame = now;
        for (int i = 0; i < COLS * ROWS; i++) {
            if (!bricks[i]) continue;
            // Hue changes by 50° per row.
            paint.setColor(android.graphics.Color.HSVToColor(new float[]{(i / COLS) * 50f, 0.65f, 0.95f}));
            float x = (i % COLS) * w / COLS, y = (0.1f + (i / COLS) * 0.04f) * h;
            canvas.drawRect(x + 2, y + 2, x + w / COLS - 2, y + 0.04f * h - 2, paint);
        }
        paint.setColor(0xFF3D7BFF);
        canvas.drawRect((paddleX - 0.12f) * w, 0.91f * h, (paddleX + 0.12f) * w, 0.93f * h, paint);
        paint.setColor(getColor(R.color.tg_text_primary));
        canvas.drawCircle(ballX * w, ballY * h, dp(7), paint);
        textPaint.setColor(getColor(R.color.tg_text_secondary));
        textPaint.setTextSize(dp(14));
        canvas.drawText("\u2665 " + lives, w / 2f, 0.06f * h, textPaint);
        if (!isGameOver) postOnAnimation(frame);
    }
}
