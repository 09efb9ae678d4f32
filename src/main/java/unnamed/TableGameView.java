/*
 * Runs a game of Nim on four rows of matches, holding each row's count in rows. A tap is mapped to
 * a row and a match index, and take cuts that row down. If matches remain, phoneTake answers at
 * once, and empty decides the winner after each side's move. drawGame sets rowHeight, matchWidth
 * and top, and handleTouch reuses them, so a touch that arrives before the first draw is ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Nim with rows of 1, 3, 5 and 7 matches against the phone: tap a match to take it and all to
 * its right in that row. Whoever takes the last match wins. The phone plays the nim-sum
 * strategy when it can. A win scores 10.
 */
public final class TableGameView extends DesktopView {
    public final int[] rows = new int[4];
    public float rowHeight, matchWidth;

    public TableGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // Gives rows of 1, 3, 5 and 7 matches.
        for (int i = 0; i < 4; i++) rows[i] = 2 * i + 1;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public boolean empty() {
        for (int r : rows) if (r > 0) return false;
        return true;
    }

    /**
     * The XOR of all row counts is the nim-sum. When it is non-zero, the first row whose count XOR
     * sum is smaller is cut to that value, which leaves a nim-sum of zero. For rows 1, 3, 5, 6 the
     * sum is 1, and row 0 becomes 1^1 = 0.
     */
    public void phoneTake() {
        int sum = 0;
        for (int r : rows) sum ^= r;
        for (int i = 0; i < 4; i++) {
            int target = rows[i] ^ sum;
            if (sum != 0 && target < rows[i]) {
                rows[i] = target;
                return;
            }
        }
        // With a nim-sum of zero, as at the 1, 3, 5, 7 start, no move can zero it, so the phone
        // takes one match from the last non-empty row.
        for (int i = 3; i >= 0; i--) {
            if (rows[i] > 0) {
                rows[i]--;
                return;
            }
        }
    }

    /** Leaves {@code keep} matches in the row; false when that takes none. */
    public boolean take(int row, int keep) {
        // keep must be below the current count, so at least one match is taken; keep 0 empties the
        // row.
        if (isGameOver || row < 0 || row > 3 || keep < 0 || keep >= rows[row]) return false;
        rows[row] = keep;
        playEffect(FeedbackEffect.TOKEN);
        // Taking the last match ends the game before the phone moves.
        if (empty()) {
            showResult(10, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
            return true;
        }
        phoneTake();
        if (empty()) showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || rowHeight <= 0) return;
        int row = (int) Math.floor((event.getY() - top) / rowHeight);
        if (row < 0 || row > 3) return;
        // Rows are centred, so this must match drawGame's start. In a row of 5, tapping index 2
        // calls take(row, 2), and the tapped match and the two to its right go.
        float start = (getWidth() - rows[row] * matchWidth) / 2f;
        int index = (int) Math.floor((event.getX() - start) / matchWidth);
        if (index >= 0 && index < rows[row]) take(row, index);
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Four rows share 80% of the height below a 10% margin. A ninth of the width fits the
        // widest row of 7 with a margin.
        rowHeight = getHeight() * 0.8f / 4f;
        matchWidth = getWidth() / 9f;
        top = getHeight() * 0.1f;
        for (int r = 0; r < 4; r++) {
            float start = (getWidth() - rows[r] * matchWidth) / 2f;
            for (int k = 0; k < rows[r]; k++) {
                float cx = start + (k + 0.5f) * matchWidth;
                paint.setColor(0xFFE0B66C);
                canvas.drawRect(cx - dp(3), top + r * rowHeight + rowHeight * 0.2f, cx + dp(3), top + (r + 1) * rowHeight - rowHeight * 0.1f, paint);
                paint.setColor(0xFFD32F2F);
                canvas.drawCircle(cx, top + r * rowHeight + rowHeight * 0.2f, dp(5), paint);
            }
        }
    }
}
