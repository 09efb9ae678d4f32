package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

/**
 * The 15-puzzle: tiles 1..15 and a gap on a 4x4 board, shuffled by random legal slides so it
 * is always solvable. A tap on a tile in the gap's row or column slides it toward the gap.
 * Solved when the tiles read 1..15 in order; fewer moves is better.
 */
public final class SlidePuzzleView extends DesktopView {
    public static final int N = 4;
    public final int[] tiles = new int[N * N];
    public int gap;

    public SlidePuzzleView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        for (int i = 0; i < N * N - 1; i++) tiles[i] = i + 1;
        tiles[N * N - 1] = 0;
        gap = N * N - 1;
        Random random = ChallengeSeed.random(challengeSeed);
        for (int i = 0; i < 300 || isSolved(); i++) {
            int r = gap / N;
            int c = gap % N;
            int[] options = {r > 0 ? gap - N : -1, r < N - 1 ? gap + N : -1, c > 0 ? gap - 1 : -1, c < N - 1 ? gap + 1 : -1};
            int next = options[random.nextInt(4)];
            if (next >= 0) swapGap(next);
        }
        moves = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    @Override
    public int par() {
        return 80;
    }

    public void swapGap(int index) {
        tiles[gap] = tiles[index];
        tiles[index] = 0;
        gap = index;
    }

    public boolean isSolved() {
        for (int i = 0; i < N * N - 1; i++) if (tiles[i] != i + 1) return false;
        return true;
    }

    /** Slides the tiles between the index and the gap; false when it is not in line with the gap. */
    public boolean slide(int index) {
        if (index == gap || (index / N != gap / N && index % N != gap % N)) return false;
        int step = index / N == gap / N ? (index > gap ? 1 : -1) : (index > gap ? N : -N);
        while (gap != index) swapGap(gap + step);
        moves++;
        playEffect(FeedbackEffect.TILE_SLIDE);
        updateScore(moves);
        if (isSolved()) {
            showResult(moves, getString(new Object[0], R.string.game_you_win),
                    getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.WIN);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int index = cellAt(event, N);
        if (index >= 0) slide(index);
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.9f);
        float pad = cell * 0.05f;
        textPaint.setTextSize(cell * 0.4f);
        textPaint.setFakeBoldText(true);
        for (int i = 0; i < N * N; i++) {
            if (tiles[i] == 0) continue;
            float x = left + (i % N) * cell;
            float y = top + (i / N) * cell;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tiles[i] == i + 1 ? 0xFF4CAF50 : 0xFF3D7BFF);
            scratchRect.set(x + pad, y + pad, x + cell - pad, y + cell - pad);
            canvas.drawRoundRect(scratchRect, cell * 0.15f, cell * 0.15f, paint);
            textPaint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(tiles[i]), x + cell / 2f,
                    y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
