package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * Tile match: 48 tiles of 12 symbols on a 6x8 table. A tile is free when its left or right
 * neighbour place is empty (or it is at the row's end); tap two free tiles with the same symbol
 * to remove them. The game ends when the table is clear or no free pair is left; each pair
 * scores 2.
 */
public final class TileGameView extends DesktopView {
    public static final int ROWS = 6, COLS = 8;
    public static final String[] SYMBOLS = {"\u2600", "\u2601", "\u2602", "\u2603", "\u2605", "\u2618",
            "\u2660", "\u2663", "\u2665", "\u2666", "\u266A", "\u2691"};
    /** Symbol index, or -1 for an empty place. */
    public final int[] tiles = new int[ROWS * COLS];
    public int selected = -1;
    public int score;

    public TileGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        for (int i = 0; i < tiles.length; i++) tiles[i] = i % SYMBOLS.length;
        Random random = ChallengeSeed.random(challengeSeed);
        for (int i = tiles.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = tiles[i];
            tiles[i] = tiles[j];
            tiles[j] = t;
        }
        selected = -1;
        score = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public boolean isFree(int i) {
        if (tiles[i] < 0) return false;
        int c = i % COLS;
        return c == 0 || c == COLS - 1 || tiles[i - 1] < 0 || tiles[i + 1] < 0;
    }

    public boolean anyPair() {
        for (int a = 0; a < tiles.length; a++) {
            if (!isFree(a)) continue;
            for (int b = a + 1; b < tiles.length; b++) if (isFree(b) && tiles[a] == tiles[b]) return true;
        }
        return false;
    }

    /** Removes the two tiles; false unless both are free and match. */
    public boolean match(int a, int b) {
        if (a == b || !isFree(a) || !isFree(b) || tiles[a] != tiles[b]) return false;
        tiles[a] = -1;
        tiles[b] = -1;
        score += 2;
        playEffect(FeedbackEffect.MATCH);
        updateScore(score);
        boolean clear = true;
        for (int t : tiles) clear &= t < 0;
        if (clear) showResult(score, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        else if (!anyPair()) showResult(score, getString(new Object[0], R.string.game_over), null, FeedbackEffect.LOSE);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / cell), row = (int) Math.floor((event.getY() - top) / (cell * 1.3f));
        if (col < 0 || row < 0 || col >= COLS || row >= ROWS) return;
        int i = row * COLS + col;
        if (!isFree(i)) return;
        if (selected >= 0 && match(selected, i)) selected = -1;
        else selected = i;
    }

    @Override
    public void drawGame(Canvas canvas) {
        cell = Math.min(getWidth() * 0.95f / COLS, getHeight() * 0.9f / (ROWS * 1.3f));
        left = (getWidth() - cell * COLS) / 2f;
        top = (getHeight() - cell * 1.3f * ROWS) / 2f;
        textPaint.setTextSize(cell * 0.6f);
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] < 0) continue;
            float x = left + (i % COLS) * cell, y = top + (i / COLS) * cell * 1.3f;
            paint.setColor(i == selected ? 0xFFFFE082 : isFree(i) ? 0xFFFFF8E1 : 0xFFD7CCC8);
            scratchRect.set(x + 2, y + 2, x + cell - 2, y + cell * 1.3f - 2);
            canvas.drawRoundRect(scratchRect, cell * 0.12f, cell * 0.12f, paint);
            textPaint.setColor(tiles[i] % 3 == 0 ? 0xFFC62828 : tiles[i] % 3 == 1 ? 0xFF2E7D32 : 0xFF263238);
            canvas.drawText(SYMBOLS[tiles[i]], x + cell / 2f, y + cell * 0.65f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
