/*
 * Holds the puzzle as a list of tubes, each a bottom-to-top list of indices into PALETTE.
 * resetGame deals 24 layers (six colours × four) into six full tubes plus two empty ones. A first
 * tap picks a source tube and a second tap calls pour. drawGame recomputes the tube width and the
 * inherited left and top offsets that handleTouch then uses to find the tapped tube. The move
 * count, the score and the result screen go through inherited DesktopView members.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Colour sort: tubes of four layers and two empty tubes. Tap a tube, then another: its top
 * colour pours onto an empty tube or onto the same colour while there is room. Solved when every
 * tube is empty or holds four of one colour; fewer pours is better.
 */
public final class ColourSortView extends DesktopView {
    public static final int COLOURS = 6;
    public static final int DEPTH = 4;
    public static final int[] PALETTE = {0xFFF44336, 0xFF3D7BFF, 0xFF4CAF50, 0xFFFFC107, 0xFF9C27B0, 0xFF00BCD4};
    public final ArrayList<ArrayList<Integer>> tubes = new ArrayList<>();
    /**
     * Index of the tube picked by the first tap, or -1 when none is picked.
     */
    public int selected = -1;
    public float tubeWidth;
    public float layer;

    public ColourSortView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        ArrayList<Integer> all = new ArrayList<>();
        for (int c = 0; c < COLOURS; c++) for (int k = 0; k < DEPTH; k++) all.add(c);
        // The shuffle draws from ChallengeSeed.random(challengeSeed), so the deal depends on that
        // seed.
        Random random = ChallengeSeed.random(challengeSeed);
        do {
            Collections.shuffle(all, random);
            tubes.clear();
            // Tube t copies elements t*4 to t*4+3 of the shuffled list, so later pours do not
            // write back into all.
            for (int t = 0; t < COLOURS; t++) tubes.add(new ArrayList<>(all.subList(t * DEPTH, t * DEPTH + DEPTH)));
            tubes.add(new ArrayList<>());
            tubes.add(new ArrayList<>());
        } while (isSolved());
        selected = -1;
        moves = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    public boolean isSolved() {
        for (ArrayList<Integer> tube : tubes) {
            if (tube.isEmpty()) continue;
            if (tube.size() != DEPTH) return false;
            for (int v : tube) if (v != tube.get(0)) return false;
        }
        return true;
    }

    /** Pours the top run of one tube onto another; false when nothing can pour. */
    public boolean pour(int from, int to) {
        ArrayList<Integer> a = tubes.get(from);
        ArrayList<Integer> b = tubes.get(to);
        // Pouring is refused onto the same tube, from an empty tube or onto a full tube.
        if (from == to || a.isEmpty() || b.size() >= DEPTH) return false;
        int colour = a.get(a.size() - 1);
        if (!b.isEmpty() && b.get(b.size() - 1) != colour) return false;
        // Moves the whole top run of one colour while there is room. For example, a source topped
        // by two 0s onto a target holding [3,0] moves both 0s and fills the target to four.
        while (!a.isEmpty() && a.get(a.size() - 1) == colour && b.size() < DEPTH) {
            b.add(a.remove(a.size() - 1));
        }
        // One pour counts as one move however many layers it moves.
        moves++;
        playEffect(FeedbackEffect.WATER_POUR);
        updateScore(moves);
        if (isSolved()) {
            showResult(moves, getString(new Object[0], R.string.game_you_win),
                    getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.WIN);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Acts only when the finger lifts, and only after a draw has set tubeWidth.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || tubeWidth <= 0) return;
        // Each tube owns a slot 1.5 widths wide, starting at left. With width 40, left 10 and
        // x=130, floor(120/60) gives tube 2. Taps in the gaps between tubes still count for the
        // slot's tube.
        int tube = (int) Math.floor((event.getX() - left) / (tubeWidth * 1.5f));
        if (tube < 0 || tube >= tubes.size()) return;
        if (selected < 0) {
            // The first tap selects only a non-empty tube. The second tap tries the pour and
            // clears the selection even if the pour is refused.
            if (!tubes.get(tube).isEmpty()) selected = tube;
        } else {
            pour(selected, tube);
            selected = -1;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        int count = tubes.size();
        // The width is chosen so every slot fits across the view, capped at 12% of the height.
        // Each layer is 1.1 widths tall.
        tubeWidth = Math.min(getWidth() / (count * 1.5f), getHeight() * 0.12f);
        layer = tubeWidth * 1.1f;
        // Centres the row horizontally and the four-layer stack vertically.
        left = (getWidth() - count * tubeWidth * 1.5f) / 2f;
        top = (getHeight() - layer * DEPTH) / 2f;
        for (int t = 0; t < count; t++) {
            // The tube sits in the middle of its slot, with a quarter-width margin on each side.
            float x = left + t * tubeWidth * 1.5f + tubeWidth * 0.25f;
            // The selected tube is drawn raised by half a layer.
            float lift = t == selected ? -layer * 0.5f : 0f;
            ArrayList<Integer> tube = tubes.get(t);
            paint.setStyle(Paint.Style.FILL);
            for (int k = 0; k < tube.size(); k++) {
                paint.setColor(PALETTE[tube.get(k)]);
                // Index 0 is the bottom layer, so layer k is drawn k places up from the lowest
                // row.
                float y = top + lift + (DEPTH - 1 - k) * layer;
                canvas.drawRect(x, y, x + tubeWidth, y + layer, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(getColor(R.color.tg_text_secondary));
            // The outline reaches 0.3 of a layer above the fourth layer, leaving an open-looking
            // neck.
            scratchRect.set(x, top + lift - layer * 0.3f, x + tubeWidth, top + lift + layer * DEPTH);
            canvas.drawRoundRect(scratchRect, tubeWidth * 0.3f, tubeWidth * 0.3f, paint);
        }
    }
}
