/*
 * Builds a seeded word-search grid on a worker thread and posts the finished grid back to the
 * view's UI thread. It then lets the player drag between two cells to claim a hidden word.
 * resetGame bumps layoutRequestId and passes that id along with the grid, so a result from an
 * earlier, slower generation can be told apart from the current one. drawGame recomputes cell,
 * left and top on each frame, and cellAt relies on them to map touches to flat cell indices (row *
 * N + col).
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Word search: eight words hidden in a 10x10 letter grid across, down or diagonally (also
 * backwards). The grid is laid out on a background thread and handed back by BackgroundTask2
 * kind 0. Drag across a word to find it; found letters stay marked. The score is the seconds
 * taken to find all words (lower is better).
 */
public final class TextLayoutView extends DesktopView {
    public static final int N = 10;
    /**
     * Twenty candidates, all five letters long; placement draws from them at random and skips any
     * word already placed.
     */
    public static final String[] WORDS = {"APPLE", "RIVER", "CLOUD", "TIGER", "PIANO", "OCEAN", "LEMON", "PLANT",
            "STONE", "HOUSE", "MOUSE", "BREAD", "GRAPE", "NIGHT", "WATER", "LIGHT", "DREAM", "SMILE", "TRAIN", "FIELD"};
    public char[] chars = new char[0];
    public boolean[] charMarks = new boolean[0];
    /** The hidden words: {word, start cell, step} as Object[]. */
    public ArrayList lines = new ArrayList<>();
    /**
     * False while a grid is being generated; drawing and touch handling do nothing until the grid
     * arrives.
     */
    public boolean layoutReady;
    /**
     * Incremented on every reset and captured by the generator thread, so each returned grid
     * carries the request it belongs to.
     */
    public int layoutRequestId;
    public long layoutTime;
    public int found;
    /**
     * Flat cell indices of the drag's start and current end; -1 means no drag is in progress.
     */
    public int dragFrom = -1, dragTo = -1;

    public TextLayoutView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        layoutReady = false;
        found = 0;
        isGameOver = false;
        updateScore(0);
        final int id = ++layoutRequestId;
        // A challenge supplies its own seed, so everyone playing it gets the same grid; otherwise
        // each game uses a fresh random seed.
        final long seed = challengeSeed != null ? challengeSeed.seed : new Random().nextLong();
        new Thread(() -> {
            Random random = new Random(seed);
            char[] grid = new char[N * N];
            ArrayList<Object[]> placed = new ArrayList<>();
            // Directions as {row step, column step}: right, down, down-right and up-right,
            // followed by their four reverses.
            int[][] steps = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};
            // Makes at most 2000 random tries to place 8 distinct words; on a crowded grid fewer
            // may fit, and the game then only asks for the number actually placed.
            for (int attempt = 0; attempt < 2000 && placed.size() < 8; attempt++) {
                String word = WORDS[random.nextInt(WORDS.length)];
                boolean used = false;
                for (Object[] p : placed) used |= p[0].equals(word);
                if (used) continue;
                int[] st = steps[random.nextInt(steps.length)];
                int r = random.nextInt(N), c = random.nextInt(N);
                boolean fits = true;
                for (int k = 0; k < word.length() && fits; k++) {
                    int rr = r + st[0] * k, cc = c + st[1] * k;
                    // A word may cross another word only where both have the same letter; cells
                    // still holding 0 are free.
                    fits = rr >= 0 && cc >= 0 && rr < N && cc < N && (grid[rr * N + cc] == 0 || grid[rr * N + cc] == word.charAt(k));
                }
                if (!fits) continue;
                for (int k = 0; k < word.length(); k++) grid[(r + st[0] * k) * N + c + st[1] * k] = word.charAt(k);
                // The step is stored as a flat delta of row step * N + column step, so up-right
                // {-1, 1} becomes -9. The trailing false is the found flag that select reads.
                placed.add(new Object[]{word, r * N + c, st[0] * N + st[1], false});
            }
            // Leftover cells are filled from the same seeded Random, so the whole grid can be
            // reproduced from the seed.
            for (int i = 0; i < grid.length; i++) if (grid[i] == 0) grid[i] = (char) ('A' + random.nextInt(26));
            post(new BackgroundTask2(this, id, grid, placed, (byte) 0));
        }).start();
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    /** Marks the word lying between two cells, if one is hidden there; returns whether it was. */
    public boolean select(int from, int to) {
        for (Object line : lines) {
            Object[] w = (Object[]) line;
            String word = (String) w[0];
            // end is the flat index of the last letter: a five-letter word starting at 23 with the
            // down-right step 11 ends at 23 + 44 = 67.
            int start = (int) w[1], step = (int) w[2], end = start + step * (word.length() - 1);
            // A drag in either direction counts, but only if it runs exactly end to end over a
            // word not yet found.
            if ((boolean) w[3] || !((from == start && to == end) || (from == end && to == start))) continue;
            w[3] = true;
            for (int k = 0; k < word.length(); k++) charMarks[start + step * k] = true;
            found++;
            playEffect(FeedbackEffect.MATCH);
            updateScore(found);
            if (found == lines.size()) {
                // The score is the time elapsed since layoutTime, in whole seconds and at least 1.
                int seconds = (int) Math.max(1, (SystemClock.uptimeMillis() - layoutTime) / 1000);
                showResult(seconds, getString(new Object[0], R.string.game_you_win), seconds + " s", FeedbackEffect.WIN);
            }
            return true;
        }
        return false;
    }

    public int cellAt(float x, float y) {
        // floor makes touches just left of or above the grid give negative values, which map to -1
        // instead of truncating to row or column 0.
        int col = (int) Math.floor((x - left) / cell), row = (int) Math.floor((y - top) / cell);
        return col < 0 || row < 0 || col >= N || row >= N ? -1 : row * N + col;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // cell is only set in drawGame, so touches that arrive before the first draw are ignored.
        if (!layoutReady || cell <= 0) return;
        int at = cellAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = at;
                dragTo = at;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving outside the grid keeps the last valid end cell instead of cancelling the
                // drag.
                if (at >= 0) dragTo = at;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger always clears the drag, whether or not a word matched.
                if (dragFrom >= 0 && dragTo >= 0) select(dragFrom, dragTo);
                dragFrom = -1;
                dragTo = -1;
                break;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Square cells sized so the grid fits within 94% of the width and 70% of the height,
        // leaving room below for the word list.
        cell = Math.min(getWidth() * 0.94f, getHeight() * 0.7f) / N;
        left = (getWidth() - cell * N) / 2f;
        top = dp(8);
        if (!layoutReady) return;
        textPaint.setTextSize(cell * 0.55f);
        for (int i = 0; i < chars.length; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            if (charMarks[i]) {
                paint.setColor(0x664CAF50);
                canvas.drawRect(x, y, x + cell, y + cell, paint);
            }
            textPaint.setColor(getColor(R.color.tg_text_primary));
            // Subtracting half of descent + ascent (ascent is negative) places the baseline so the
            // glyph sits at the cell's vertical middle.
            canvas.drawText(String.valueOf(chars[i]), x + cell / 2f, y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
        if (dragFrom >= 0 && dragTo >= 0) {
            paint.setColor(0x553D7BFF);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(cell * 0.8f);
            canvas.drawLine(left + (dragFrom % N + 0.5f) * cell, top + (dragFrom / N + 0.5f) * cell,
                    left + (dragTo % N + 0.5f) * cell, top + (dragTo / N + 0.5f) * cell, paint);
        }
        textPaint.setTextSize(dp(15));
        for (int k = 0; k < lines.size(); k++) {
            Object[] w = (Object[]) lines.get(k);
            textPaint.setColor((boolean) w[3] ? getColor(R.color.tg_text_secondary) : getColor(R.color.tg_text_primary));
            // The word list runs in rows of four, each word centred in a quarter of the width and
            // starting 28 dp below the grid; word 5, for example, sits in column 1 of row 1.
            canvas.drawText((String) w[0], getWidth() * ((k % 4) + 0.5f) / 4f, top + N * cell + dp(28) + (k / 4) * dp(24), textPaint);
        }
    }
}
