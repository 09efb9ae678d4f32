/*
 * Touches drive the game: the first tap rolls, later taps pick a source and a target, and each
 * legal move goes through move. move hands over to phoneTurn once the player's dice are used up or
 * blocked, so the phone's whole turn runs inside that same tap. All rules work on shared arrays
 * indexed by side, 0 the player and 1 the phone, with board index 24 standing for the bar.
 * drawGame sets the geometry that handleTouch reads, so taps do nothing until the board has been
 * drawn once.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Backgammon against the phone. The player's checkers (light) move from point 24 down to 1 and
 * bear off from the home board (1-6); the phone's move the other way. A point held by two or
 * more opponent checkers is closed; a single one is hit to the bar and must enter before any
 * other move. Doubles give four moves. Tap the dice to roll, then a point (or the bar) and a
 * target point (or the right edge to bear off). A win scores 10, a gammon 20.
 */
public final class BackgammonView extends DesktopView {
    /** Checkers per point: positive the player's, negative the phone's; index 0 is point 1. */
    public final int[] points = new int[24];
    /**
     * Indexed by side: 0 the player, 1 the phone.
     */
    public final int[] bar = new int[2];
    public final int[] off = new int[2];
    /**
     * Dice still to play; doubles put four equal entries here and each move removes one.
     */
    public final ArrayList<Integer> dice = new ArrayList<>();
    public final Random random;
    /**
     * -2 means nothing selected, 24 the bar, 0 to 23 a point.
     */
    public int selected = -2;
    /**
     * Set by drawGame and read by handleTouch to map taps to points.
     */
    public float pointW, boardH;

    public BackgammonView(GameActivity host) {
        super(host);
        // Rolls and the phone's scoring noise share this one generator, so each draw depends on
        // every earlier roll and phone choice.
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        java.util.Arrays.fill(points, 0);
        // The usual opening, 15 checkers a side: the player has 2 on point 24, 5 on 13, 3 on 8 and
        // 5 on 6; the phone mirrors it on points 1, 12, 17 and 19.
        points[23] = 2; points[12] = 5; points[7] = 3; points[5] = 5;
        points[0] = -2; points[11] = -5; points[16] = -3; points[18] = -5;
        bar[0] = bar[1] = 0;
        off[0] = off[1] = 0;
        dice.clear();
        selected = -2;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public int sign(int side) {
        return side == 0 ? 1 : -1;
    }

    /**
     * Home is indices 0-5 for the player and 18-23 for the phone; a checker on the bar means not
     * all are home.
     */
    public boolean allHome(int side) {
        if (bar[side] > 0) return false;
        for (int i = 0; i < 24; i++) {
            boolean home = side == 0 ? i < 6 : i > 17;
            if (!home && points[i] * sign(side) > 0) return false;
        }
        return true;
    }

    /** The target index of a move from index (24 = bar) by d for the side, 24/-1 meaning off. */
    public int target(int side, int from, int d) {
        // Entering from the bar with d=3 puts the player on index 21 (point 22) and the phone on
        // index 2. Results below 0 or above 23 mean bearing off and are not clamped.
        if (from == 24) return side == 0 ? 24 - d : d - 1;
        return side == 0 ? from - d : from + d;
    }

    public boolean legal(int side, int from, int d) {
        // With checkers on the bar only a bar move is legal, and a bar move needs a checker there.
        if ((bar[side] > 0) != (from == 24)) return false;
        if (from != 24 && points[from] * sign(side) <= 0) return false;
        int to = target(side, from, d);
        if (to < 0 || to > 23) {
            if (!allHome(side)) return false;
            // An exact die, landing just off the board, always bears off once all checkers are
            // home.
            if (to == -1 || to == 24) return true;
            // A higher die bears off only from the furthest checker.
            for (int i = 0; i < 24; i++) {
                boolean further = side == 0 ? i > from : i < from;
                if (further && points[i] * sign(side) > 0) return false;
            }
            return true;
        }
        // The target may be empty, hold own checkers, or hold one opponent checker to hit.
        return points[to] * sign(side) >= -1;
    }

    public void apply(int side, int from, int d) {
        int to = target(side, from, d);
        if (from == 24) bar[side]--;
        else points[from] -= sign(side);
        if (to < 0 || to > 23) {
            off[side]++;
        } else {
            // A lone opponent checker is cleared and sent to that side's bar before ours is
            // placed.
            if (points[to] == -sign(side)) {
                points[to] = 0;
                bar[1 - side]++;
                playEffect(FeedbackEffect.WOOD_CAPTURE);
            }
            points[to] += sign(side);
        }
        // Integer.valueOf selects remove(Object), taking out one die of that value rather than the
        // entry at that position.
        dice.remove(Integer.valueOf(d));
        playEffect(FeedbackEffect.TOKEN);
    }

    public boolean anyLegal(int side) {
        for (int d : dice) {
            if (legal(side, 24, d)) return true;
            for (int i = 0; i < 24; i++) if (legal(side, i, d)) return true;
        }
        return false;
    }

    public void throwDice() {
        dice.clear();
        int a = 1 + random.nextInt(6), b = 1 + random.nextInt(6);
        dice.add(a);
        dice.add(b);
        if (a == b) { dice.add(a); dice.add(a); }
        playEffect(FeedbackEffect.DICE_ROLL);
    }

    public boolean checkWin(int side) {
        if (off[side] < 15) return false;
        // A gammon scores 20 when the loser has borne off none, else 10; a phone win shows 0.
        int score = off[1 - side] == 0 ? 20 : 10;
        if (side == 0) showResult(score, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        else showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
        return true;
    }

    public void phoneTurn() {
        throwDice();
        // anyLegal checks the same from/die pairs as the inner loop, so a best move is always
        // found while this holds.
        while (!dice.isEmpty() && anyLegal(1)) {
            // Greedy choice per move: random 0-2, plus 40 for leaving the bar, 30 for bearing off,
            // 20 for hitting a player's lone checker, 10 for covering its own lone one. A hit with
            // noise 1 scores 21 and beats a quiet move with noise 2; strict > keeps the first
            // candidate on a tie.
            int bestFrom = -1, bestDie = 0, bestValue = Integer.MIN_VALUE;
            for (int d : dice) {
                for (int from = 0; from <= 24; from++) {
                    if (!legal(1, from, d)) continue;
                    int to = target(1, from, d);
                    int value = random.nextInt(3);
                    if (to > 23) value += 30;
                    else if (points[to] == 1) value += 20;
                    else if (points[to] == -1) value += 10;
                    if (from == 24) value += 40;
                    if (value > bestValue) { bestValue = value; bestFrom = from; bestDie = d; }
                }
            }
            apply(1, bestFrom, bestDie);
            if (checkWin(1)) return;
        }
        // Dice that cannot be played are dropped, ending the phone's turn.
        dice.clear();
    }

    /** Plays one of the player's moves; false when it is not legal. */
    public boolean move(int from, int d) {
        if (!dice.contains(d) || !legal(0, from, d)) return false;
        apply(0, from, d);
        // The shown score is the player's borne-off count until a win replaces it.
        updateScore(off[0]);
        if (checkWin(0)) return true;
        // The turn passes once no die is left or none can be played.
        if (dice.isEmpty() || !anyLegal(0)) {
            dice.clear();
            phoneTurn();
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only finger-up counts, and nothing happens before drawGame has sized the board.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || pointW <= 0) return;
        float x = event.getX(), y = event.getY();
        // With no dice any tap rolls; a roll with no legal move passes straight to the phone.
        if (dice.isEmpty()) {
            throwDice();
            if (!anyLegal(0)) {
                dice.clear();
                phoneTurn();
            }
            return;
        }
        // Columns right of the 12 board columns are the bear-off tray (-1). The lower half runs
        // right to left from point 1, the upper half left to right from point 13: lower column 0
        // is index 11 (point 12), upper column 0 is index 12.
        int col = (int) Math.floor((x - left) / pointW);
        int index;
        if (col >= 12) index = -1;
        else if (col < 0) return;
        else index = y > top + boardH / 2 ? 11 - col : 12 + col;
        if (selected == -2) {
            // Checkers on the bar force the bar as the source whatever was tapped.
            selected = bar[0] > 0 ? 24 : index;
            // A tap on the bear-off tray (-1) picks nothing.
            if (selected == -1) selected = -2;
            return;
        }
        // Iterates a copy because move removes dice; the first die reaching the tapped point, or
        // any bear-off target for a tray tap, is played.
        for (int d : new ArrayList<>(dice)) {
            int to = target(0, selected, d);
            if ((index == -1 && to < 0) || to == index) {
                if (move(selected, d)) break;
            }
        }
        // A failed or unmatched second tap still clears the selection.
        selected = -2;
    }

    @Override
    public void drawGame(Canvas canvas) {
        // 13 square columns across (12 points and the tray) and 9 rows down, centred in the view.
        pointW = Math.min(getWidth() / 13f, getHeight() / 9f);
        boardH = pointW * 9f;
        left = (getWidth() - pointW * 13f) / 2f;
        top = (getHeight() - boardH) / 2f;
        paint.setColor(0xFF8D6E63);
        canvas.drawRect(left, top, left + pointW * 12, top + boardH, paint);
        for (int i = 0; i < 24; i++) {
            boolean bottom = i < 12;
            int col = bottom ? 11 - i : i - 12;
            float x = left + col * pointW;
            // The selected point is drawn amber; the bar (24) has no triangle to highlight.
            paint.setColor(i == selected ? 0xFFFFC107 : (i % 2 == 0 ? 0xFFD7CCC8 : 0xFF5D4037));
            android.graphics.Path tri = new android.graphics.Path();
            float baseY = bottom ? top + boardH : top, tipY = bottom ? top + boardH * 0.6f : top + boardH * 0.4f;
            tri.moveTo(x, baseY);
            tri.lineTo(x + pointW, baseY);
            tri.lineTo(x + pointW / 2f, tipY);
            tri.close();
            canvas.drawPath(tri, paint);
            int n = Math.abs(points[i]);
            paint.setColor(points[i] > 0 ? 0xFFFAFAFA : 0xFF212121);
            // At most five checkers are drawn per point, however many it holds.
            for (int k = 0; k < Math.min(n, 5); k++) {
                float cy = bottom ? baseY - (k + 0.5f) * pointW * 0.8f : baseY + (k + 0.5f) * pointW * 0.8f;
                canvas.drawCircle(x + pointW / 2f, cy, pointW * 0.38f, paint);
            }
        }
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(pointW * 0.4f);
        // The player's borne-off and bar counts sit in the lower tray, the phone's in the upper.
        canvas.drawText("\u2191" + off[0] + " \u25CF" + bar[0], left + pointW * 12.5f, top + boardH * 0.75f, textPaint);
        canvas.drawText("\u2191" + off[1] + " \u25CF" + bar[1], left + pointW * 12.5f, top + boardH * 0.25f, textPaint);
        StringBuilder ds = new StringBuilder();
        for (int d : dice) ds.append(d).append(' ');
        textPaint.setTextSize(pointW * 0.6f);
        // With no dice a die symbol is shown, otherwise the remaining values.
        canvas.drawText(dice.isEmpty() ? "\uD83C\uDFB2" : ds.toString().trim(), left + pointW * 6, top + boardH / 2f + pointW * 0.2f, textPaint);
    }
}
