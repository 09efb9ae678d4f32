package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Draw dominoes (double-six) for the player and one to three phones. A tile is high * 7 + low.
 * Each starts with 7 tiles; a player who cannot match an end of the line draws from the
 * boneyard, and passes when it is empty. Emptying one's hand wins the round, scoring the pips
 * left in the other hands; a blocked round goes to the lowest hand. Tap a tile to play it (tap
 * the left or right half of the table to pick the end when it fits both); tap anywhere to draw
 * or pass when nothing fits. The phones' moves are chosen by MoveSelectTask.
 */
public final class DominoesView extends DesktopView {
    public final Random random;
    /** The line: [left, right] ends of each tile from head to tail. */
    public final ArrayList<int[]> chain = new ArrayList<>();
    public final ArrayList<List<Integer>> hands = new ArrayList<>();
    public final ArrayList<Integer> boneyard = new ArrayList<>();
    /** Numbers each player was seen lacking (drew or passed on them). */
    public final boolean[][] missingNumbers = new boolean[4][7];
    public int players = 2;
    public int difficulty = 2;
    public int currentPlayer;
    public int passes;
    public int selected = -1;
    public float tileW, handTop;

    public DominoesView(GameActivity host) {
        super(host);
        random = ChallengeSeed.random(challengeSeed);
        resetGame();
    }

    @Override
    public void resetGame() {
        ArrayList<Integer> all = new ArrayList<>();
        for (int h = 0; h <= 6; h++) for (int l = 0; l <= h; l++) all.add(h * 7 + l);
        Collections.shuffle(all, random);
        chain.clear();
        hands.clear();
        for (boolean[] m : missingNumbers) java.util.Arrays.fill(m, false);
        for (int p = 0; p < 4; p++) hands.add(new ArrayList<>());
        for (int p = 0; p < players; p++) for (int k = 0; k < 7; k++) hands.get(p).add(all.remove(all.size() - 1));
        boneyard.clear();
        boneyard.addAll(all);
        currentPlayer = 0;
        passes = 0;
        selected = -1;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public boolean isInGame(int player) {
        return player < players;
    }

    public int headEnd() {
        return chain.get(0)[0];
    }

    public int tailEnd() {
        return chain.get(chain.size() - 1)[1];
    }

    public boolean canPlay(int tile, boolean atHead) {
        if (chain.isEmpty()) return true;
        int end = atHead ? headEnd() : tailEnd();
        return tile / 7 == end || tile % 7 == end;
    }

    public boolean canPlayAny(int player) {
        for (int t : hands.get(player)) if (canPlay(t, true) || canPlay(t, false)) return true;
        return false;
    }

    /**
     * Plays a move for the player: "draw", "pass", or "high-low:h" / "high-low:t" for a tile at
     * the head or tail. Returns false for an illegal move.
     */
    public boolean play(int player, String move) {
        if (isGameOver || player != currentPlayer) return false;
        List<Integer> hand = hands.get(player);
        if (move.equals("draw")) {
            if (boneyard.isEmpty() || canPlayAny(player)) return false;
            if (!chain.isEmpty()) {
                missingNumbers[player][headEnd()] = true;
                missingNumbers[player][tailEnd()] = true;
            }
            hand.add(boneyard.remove(boneyard.size() - 1));
            playEffect(FeedbackEffect.TILE_SLIDE);
            nextTurn();
            return true;
        }
        if (move.equals("pass")) {
            if (!boneyard.isEmpty() || canPlayAny(player)) return false;
            passes++;
            if (passes >= players) {
                endRound(-1);
                return true;
            }
            currentPlayer = (currentPlayer + 1) % players;
            nextTurn();
            return true;
        }
        String[] parts = move.split("[-:]");
        int tile = Integer.parseInt(parts[0]) * 7 + Integer.parseInt(parts[1]);
        boolean atHead = parts.length > 2 && parts[2].equals("h");
        if (!hand.contains(tile) || !canPlay(tile, atHead)) return false;
        hand.remove(Integer.valueOf(tile));
        int high = tile / 7, low = tile % 7;
        if (chain.isEmpty()) chain.add(new int[]{high, low});
        else if (atHead) chain.add(0, headEnd() == low ? new int[]{high, low} : new int[]{low, high});
        else chain.add(tailEnd() == high ? new int[]{high, low} : new int[]{low, high});
        passes = 0;
        playEffect(FeedbackEffect.BLOCK_PLACE);
        if (hand.isEmpty()) {
            endRound(player);
            return true;
        }
        currentPlayer = (currentPlayer + 1) % players;
        nextTurn();
        return true;
    }

    public int pips(int player) {
        int n = 0;
        for (int t : hands.get(player)) n += t / 7 + t % 7;
        return n;
    }

    /** Ends the round; a negative winner means blocked, won by the lowest hand. */
    public void endRound(int winner) {
        if (winner < 0) {
            winner = 0;
            for (int p = 1; p < players; p++) if (pips(p) < pips(winner)) winner = p;
        }
        int points = 0;
        for (int p = 0; p < players; p++) if (p != winner) points += pips(p);
        updateScore(winner == 0 ? points : 0);
        showResult(winner == 0 ? points : 0, getString(new Object[0], winner == 0 ? R.string.game_you_win : R.string.game_phone_wins),
                null, winner == 0 ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
    }

    /** Lets a phone take its turn after a short pause. */
    public void nextTurn() {
        invalidate();
        if (isGameOver || currentPlayer == 0) return;
        byte kind = (byte) (canPlayAny(currentPlayer) ? 0 : boneyard.isEmpty() ? 2 : 1);
        postDelayed(new MoveSelectTask(this, kind), 600L);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || currentPlayer != 0 || tileW <= 0) return;
        if (!canPlayAny(0)) {
            play(0, boneyard.isEmpty() ? "pass" : "draw");
            return;
        }
        List<Integer> hand = hands.get(0);
        if (event.getY() >= handTop) {
            int index = (int) Math.floor(event.getX() / tileW);
            if (index < 0 || index >= hand.size()) return;
            int tile = hand.get(index);
            boolean head = canPlay(tile, true), tail = canPlay(tile, false);
            if (head && tail && !chain.isEmpty() && headEnd() != tailEnd()) selected = tile;
            else if (head || tail) play(0, tile / 7 + "-" + tile % 7 + ":" + (tail ? "t" : "h"));
        } else if (selected >= 0) {
            play(0, selected / 7 + "-" + selected % 7 + ":" + (event.getX() < getWidth() / 2f ? "h" : "t"));
            selected = -1;
        }
    }

    public void drawTile(Canvas canvas, float x, float y, float w, int a, int b, boolean highlight) {
        paint.setColor(highlight ? 0xFFFFE082 : 0xFFFAFAFA);
        scratchRect.set(x, y, x + w, y + w * 2f);
        canvas.drawRoundRect(scratchRect, w * 0.15f, w * 0.15f, paint);
        paint.setColor(0xFF424242);
        canvas.drawLine(x + w * 0.1f, y + w, x + w * 0.9f, y + w, paint);
        textPaint.setColor(0xFF212121);
        textPaint.setTextSize(w * 0.55f);
        canvas.drawText(String.valueOf(a), x + w / 2f, y + w * 0.7f, textPaint);
        canvas.drawText(String.valueOf(b), x + w / 2f, y + w * 1.7f, textPaint);
    }

    @Override
    public void drawGame(Canvas canvas) {
        canvas.drawColor(0xFF1B5E20);
        List<Integer> hand = hands.get(0);
        tileW = Math.min(getWidth() / Math.max(7f, hand.size()), dp(44));
        handTop = getHeight() - tileW * 2f - dp(12);
        for (int k = 0; k < hand.size(); k++) {
            int t = hand.get(k);
            drawTile(canvas, k * tileW + 2, handTop, tileW - 4, t / 7, t % 7, t == selected);
        }
        float small = Math.min(getWidth() / 14f, dp(28));
        int perRow = Math.max(1, (int) (getWidth() / small));
        for (int k = 0; k < chain.size(); k++) {
            drawTile(canvas, (k % perRow) * small, dp(40) + (k / perRow) * small * 2.2f, small - 2, chain.get(k)[0], chain.get(k)[1], false);
        }
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(dp(14));
        StringBuilder info = new StringBuilder();
        for (int p = 1; p < players; p++) info.append("\u25A0").append(hands.get(p).size()).append("  ");
        info.append("\u25A1").append(boneyard.size());
        canvas.drawText(info.toString(), getWidth() / 2f, dp(24), textPaint);
    }
}
