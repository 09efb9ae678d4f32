/*
 * Plays the game on three containers that every method shares: columns, the free cells and the
 * foundations, each holding PlayingCards codes. resetGame deals the cards. handleTouch maps a tap
 * to a slot number; the first tap picks a card or run and the second calls moveTo. moveTo checks
 * the run and the target, moves the cards and then calls placed, which scores and checks for a
 * win. drawGame sets cardW, cardH and gap, and handleTouch ignores taps until the first draw has
 * set them.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * FreeCell: all 52 cards dealt face up to 8 columns; 4 free cells hold one card each; the
 * foundations build up by suit from the ace. A column builds down in alternating colours; a run
 * moves when there are enough free cells and empty columns for it. Tap a card (with the cards on
 * it) and then a free cell, foundation or column. Each card on a foundation scores 5.
 */
public final class FreeCellsView extends DesktopView {
    /**
     * Each column lists its cards from the bottom up, so the last element is the exposed card.
     */
    public final ArrayList<ArrayList<Integer>> columns = new ArrayList<>();
    /**
     * Each free cell holds one card code, or -1 when empty.
     */
    public final int[] cells = new int[4];
    public final ArrayList<ArrayList<Integer>> foundations = new ArrayList<>();
    /** Picked: -1 none, 0..7 column, 8..11 free cell. */
    public int picked = -1;
    /**
     * For a picked column, the list index where the run starts; moveTo ignores it when the source
     * is a free cell.
     */
    public int pickedIndex;
    public int score;
    public float cardW, cardH, gap;

    public FreeCellsView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        int[] deck = PlayingCards.shuffled(ChallengeSeed.random(challengeSeed), 1);
        columns.clear();
        foundations.clear();
        for (int c = 0; c < 8; c++) columns.add(new ArrayList<>());
        for (int f = 0; f < 4; f++) foundations.add(new ArrayList<>());
        // Cards are dealt round-robin, card i to column i % 8, so columns 0..3 get 7 cards and
        // columns 4..7 get 6 (52 = 8 * 6 + 4).
        for (int i = 0; i < 52; i++) columns.get(i % 8).add(deck[i]);
        java.util.Arrays.fill(cells, -1);
        picked = -1;
        score = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /**
     * True when card lower may lie on card upper: the colours differ and upper is one rank higher,
     * for example a red 6 on a black 7.
     */
    public static boolean stacks(int lower, int upper) {
        return PlayingCards.isRed(lower) != PlayingCards.isRed(upper) && PlayingCards.rank(upper) == PlayingCards.rank(lower) + 1;
    }

    /**
     * Gives the longest run one move may carry: (free cells + 1) doubled once for each empty
     * column. With 2 free cells and 1 empty column that is 3 << 1 = 6. When the target is that
     * empty column it is not counted, which gives 3 << 0 = 3.
     */
    public int maxRun(boolean toEmpty) {
        int free = 0, empty = 0;
        for (int c : cells) if (c < 0) free++;
        for (ArrayList<Integer> col : columns) if (col.isEmpty()) empty++;
        if (toEmpty) empty--;
        return (free + 1) << Math.max(0, empty);
    }

    /**
     * Adds 5 for each card sent to a foundation. The game ends once all 52 cards sit on the
     * foundations.
     */
    public void placed(boolean toFoundation) {
        if (toFoundation) score += 5;
        playEffect(FeedbackEffect.CARD_PLACE);
        updateScore(score);
        int done = 0;
        for (ArrayList<Integer> f : foundations) done += f.size();
        if (done == 52) showResult(score, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
    }

    /** Moves the picked cards to a target: 0..7 column, 8..11 free cell, 12..15 foundation. */
    public boolean moveTo(int source, int index, int target) {
        // The run is copied first, so the source changes only after the target has accepted the
        // cards.
        ArrayList<Integer> run = new ArrayList<>();
        if (source < 8) {
            ArrayList<Integer> col = columns.get(source);
            if (index < 0 || index >= col.size()) return false;
            run.addAll(col.subList(index, col.size()));
            // Each card must lie on the one before it, or the run cannot move as a unit.
            for (int k = 1; k < run.size(); k++) if (!stacks(run.get(k), run.get(k - 1))) return false;
        } else {
            if (cells[source - 8] < 0) return false;
            run.add(cells[source - 8]);
        }
        int first = run.get(0);
        if (target >= 12) {
            ArrayList<Integer> f = foundations.get(target - 12);
            // A foundation takes only single cards, checked against the pile by
            // SolitaireView.canFound.
            if (run.size() != 1 || !SolitaireView.canFound(first, f)) return false;
            f.add(first);
        } else if (target >= 8) {
            // A free cell takes only a single card, and only when it is empty.
            if (run.size() != 1 || cells[target - 8] >= 0) return false;
            cells[target - 8] = first;
        } else {
            if (target == source) return false;
            ArrayList<Integer> dst = columns.get(target);
            // An empty column takes any run of up to maxRun(true) cards. A non-empty column needs
            // the run's first card to stack on its top card, and the run to be no longer than
            // maxRun(false).
            if (dst.isEmpty() ? run.size() > maxRun(true) : !stacks(first, dst.get(dst.size() - 1)) || run.size() > maxRun(false)) return false;
            dst.addAll(run);
        }
        // Clearing the tail sublist removes the run from the source column.
        if (source < 8) columns.get(source).subList(index, columns.get(source).size()).clear();
        else cells[source - 8] = -1;
        placed(target >= 12);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cardW <= 0) return;
        // The board is 8 slots of cardW + gap. For example, width 1000 gives gap 12 and cardW
        // (1000 - 108) / 8 = 111.5, so x 130 maps to slot floor((130 - 6) / 123.5) = 1.
        int slot = (int) Math.floor((event.getX() - gap / 2f) / (cardW + gap));
        if (slot < 0 || slot > 7) return;
        int target, index = 0;
        // In the top row, slots 0..3 are free cells 8..11 and slots 4..7 are foundations 12..15.
        if (event.getY() < gap + cardH) {
            target = slot < 4 ? 8 + slot : 12 + slot - 4;
        } else {
            target = slot;
            ArrayList<Integer> col = columns.get(slot);
            float colTop = gap * 2 + cardH;
            // Cards in a column are stacked a quarter card height apart, so the tap's depth
            // selects the card index, clamped to the exposed card.
            index = col.isEmpty() ? 0 : Math.min(col.size() - 1, Math.max(0, (int) ((event.getY() - colTop) / (cardH * 0.25f))));
        }
        // The second tap always clears the pick, whether or not the move succeeded.
        if (picked >= 0) {
            moveTo(picked, pickedIndex, target);
            picked = -1;
        } else if (target < 8 && !columns.get(target).isEmpty()) {
            picked = target;
            pickedIndex = index;
        } else if (target >= 8 && target < 12 && cells[target - 8] >= 0) {
            picked = target;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        // These values are the layout that handleTouch uses to map taps back to slots.
        gap = getWidth() * 0.012f;
        cardW = (getWidth() - gap * 9) / 8f;
        cardH = cardW * 1.4f;
        for (int s = 0; s < 8; s++) {
            scratchRect.set(gap + s * (cardW + gap), gap, gap + s * (cardW + gap) + cardW, gap + cardH);
            // The slot shows the free cell's card or the foundation's top card; -1 draws an empty
            // outline.
            int card = s < 4 ? cells[s] : foundations.get(s - 4).isEmpty() ? -1 : foundations.get(s - 4).get(foundations.get(s - 4).size() - 1);
            if (card >= 0) PlayingCards.draw(canvas, scratchRect, card, true, paint, textPaint);
            else {
                paint.setStyle(android.graphics.Paint.Style.STROKE);
                paint.setColor(getColor(R.color.tg_text_secondary));
                canvas.drawRoundRect(scratchRect, cardW * 0.1f, cardW * 0.1f, paint);
                paint.setStyle(android.graphics.Paint.Style.FILL);
            }
        }
        float colTop = gap * 2 + cardH;
        for (int c = 0; c < 8; c++) {
            ArrayList<Integer> col = columns.get(c);
            for (int k = 0; k < col.size(); k++) {
                float x = gap + c * (cardW + gap), y = colTop + k * cardH * 0.25f;
                scratchRect.set(x, y, x + cardW, y + cardH);
                PlayingCards.draw(canvas, scratchRect, col.get(k), true, paint, textPaint);
                // The picked card and every card on it are tinted.
                if (picked == c && k >= pickedIndex) {
                    paint.setColor(0x55FFC107);
                    canvas.drawRoundRect(scratchRect, cardW * 0.1f, cardW * 0.1f, paint);
                }
            }
        }
    }
}
