/*
 * Keeps positions and widths as fractions of the view width. drawGame advances the moving block by
 * the elapsed time, draws the tower, and reposts itself with postOnAnimation until the game ends,
 * so it is also the frame loop. A press calls drop, which keeps only the overlap with the top
 * block and narrows the mover to it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Stack: a block slides back and forth above the tower; tap to drop it. The part hanging over
 * the block below is cut off; missing completely ends the game. The score is the blocks
 * stacked; the slide speeds up as the tower grows.
 */
public final class StackView extends DesktopView {
    /**
     * Each entry is {left, width}. The first entry is the base and does not count toward the
     * score.
     */
    public final java.util.ArrayList<float[]> blocks = new java.util.ArrayList<>();
    public float moverX;
    public float moverWidth;
    public float direction = 1f;
    public long lastFrame;
    public final Runnable frame = this::invalidate;

    public StackView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        blocks.clear();
        moverWidth = 0.5f;
        moverX = 0f;
        direction = 1f;
        lastFrame = 0;
        // The base is half the width, centred.
        blocks.add(new float[]{0.25f, 0.5f});
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** Drops the moving block; returns whether any part of it landed. */
    public boolean drop() {
        float[] below = blocks.get(blocks.size() - 1);
        float from = Math.max(below[0], moverX);
        float to = Math.min(below[0] + below[1], moverX + moverWidth);
        // Example: with the block below at 0.25..0.75 and the mover at 0.6 with width 0.5, the
        // overlap is 0.6..0.75, so both the new block and the mover become 0.15 wide.
        if (to <= from) {
            showResult(blocks.size() - 1, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
            return false;
        }
        blocks.add(new float[]{from, to - from});
        moverWidth = to - from;
        moverX = 0f;
        playEffect(FeedbackEffect.THUNK);
        updateScore(blocks.size() - 1);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) drop();
    }

    @Override
    public void drawGame(Canvas canvas) {
        long now = System.nanoTime();
        // The first frame after a reset only records the time, so the block does not jump.
        if (lastFrame != 0 && !isGameOver && active) {
            // Speed is in view widths per second: 0.45 plus 0.02 per block, so 10 blocks give
            // 0.65.
            float speed = 0.45f + blocks.size() * 0.02f;
            moverX += direction * speed * (now - lastFrame) / 1e9f;
            if (moverX + moverWidth > 1f) { moverX = 1f - moverWidth; direction = -1f; }
            if (moverX < 0f) { moverX = 0f; direction = 1f; }
        }
        lastFrame = now;
        float w = getWidth();
        float h = dp(22);
        float base = getHeight() - dp(40);
        // Only as many of the newest blocks as fit in 70% of the height are drawn, so older ones
        // drop off the bottom.
        int shown = Math.min(blocks.size(), (int) ((getHeight() * 0.7f) / h));
        paint.setStyle(Paint.Style.FILL);
        for (int k = 0; k < shown; k++) {
            float[] b = blocks.get(blocks.size() - shown + k);
            // The hue steps 12° by absolute block index, so each block keeps its colour as the
            // tower scrolls.
            paint.setColor(android.graphics.Color.HSVToColor(new float[]{(blocks.size() - shown + k) * 12 % 360, 0.55f, 0.95f}));
            canvas.drawRect(b[0] * w, base - (k + 1) * h, (b[0] + b[1]) * w, base - k * h, paint);
        }
        if (!isGameOver) {
            paint.setColor(0xFF3D7BFF);
            canvas.drawRect(moverX * w, base - (shown + 1) * h - dp(8), (moverX + moverWidth) * w, base - shown * h - dp(8), paint);
            // Frames keep coming while the game runs; when active is false the block stops moving
            // but redraws continue.
            postOnAnimation(frame);
        }
    }
}
