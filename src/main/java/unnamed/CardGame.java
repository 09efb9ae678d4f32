package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * The card table the multiplayer card games (WildEightsGame) are played on: the seats and their
 * hands, the draw and discard piles, the cards moving between them, the turn order, the phone
 * seats and the online match. A card is suit * 13 + rank (PlayingCards); on the wire it is its
 * rank and suit letter ("10H"). A seat's action goes through handleAction, which answers the
 * payload to play (null refused, "" wait); the payload is applied by applyRemoteAction, at once
 * offline, or when the games server hands it back to every seat of an online match
 * ("seat:payload", BoardController).
 */
public abstract class CardGame extends DesktopView implements MenuCallback {
    public static final long FLIGHT_MS = 320L;
    public final SharedPreferences prefs;
    public final Settings settings = new Settings();
    public final Random random;
    public final CardPainter cardPainter = new CardPainter();
    public final ArrayList<List<Integer>> hands = new ArrayList<>();
    public final ArrayList<Integer> drawPile = new ArrayList<>();
    public final ArrayList<Integer> discardPile = new ArrayList<>();
    /** Cards on their way: card, from x, from y, to x, to y, width, tilt, start (uptime ms), face up. */
    public final ArrayList<Object[]> flights = new ArrayList<>();
    public final RectF drawPileRect = new RectF();
    public final RectF discardPileRect = new RectF();
    public final RectF touchRect = new RectF();
    public final RectF cardRect = new RectF();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrowPath = new Path();
    public int currentPlayer;
    public int localSeat;
    public int bottomSeat;
    /** Raised by each new deal; steps posted for an earlier deal are dropped (MenuIconReady kind 5). */
    public int loadToken;
    public boolean isHost = true;
    public boolean online;
    public boolean canPass;
    /** Set while the cards are dealt. */
    public boolean busy;
    public boolean stopped;
    /** Set between a finished turn and the next seat's turn (update). */
    public boolean waiting;
    public String statusMessage = "";
    public float cardWidth;
    public float cardHeight;
    public float bottomHandY;

    /** The rule options kept in the game's preferences. */
    public static final class Settings {
        public int difficulty;
        public int players;
    }

    public CardGame(GameActivity host, String prefsName) {
        super(host);
        prefs = host.getSharedPreferences(prefsName, 0);
        settings.difficulty = prefs.getInt("difficulty", 2);
        settings.players = Math.max(2, Math.min(4, prefs.getInt("players", 2)));
        random = ChallengeSeed.random(challengeSeed);
        strokePaint.setStyle(Paint.Style.STROKE);
        board = new BoardController(this, this);
    }

    public abstract int getBackgroundColor();

    /** The cards dealt to each seat for n players. */
    public abstract int getLayoutColumns(int n);

    public abstract String getStatusText();

    public abstract String getHowToText();

    public abstract void applyState(JSONObject state);

    public abstract void applyMove(int player, String action, JSONObject state);

    public abstract boolean isCardDisabled(int card);

    public abstract int getHighlightColor(int card);

    public abstract float getGlowSize(int card);

    public abstract void selectCard(int card);

    public abstract void handleDrawTouch(float x, float y);

    public abstract boolean handleSuitTouch(float x, float y);

    public abstract String handleAction(String action);

    public abstract boolean applyRemoteAction(int player, String payload);

    public abstract void playAiTurn();

    public abstract void drawSuitPicker(Canvas canvas);

    public abstract void drawFrame(Canvas canvas);

    /** A new deal: a shuffled deck, getLayoutColumns cards to each seat and a starter card. */
    @Override
    public void resetGame() {
        loadToken++;
        isGameOver = false;
        waiting = false;
        statusMessage = "";
        flights.clear();
        hands.clear();
        drawPile.clear();
        discardPile.clear();
        resetState();
        int n = online ? 2 : settings.players;
        for (int p = 0; p < n; p++) hands.add(new ArrayList<>());
        for (int c : PlayingCards.shuffled(random, 1)) drawPile.add(c);
        bottomSeat = localSeat;
        currentPlayer = 0;
        updateScore(0);
        busy = true;
        int deal = getLayoutColumns(n);
        for (int k = 0; k < deal; k++) {
            for (int p = 0; p < n; p++) animateDraw(p, (Integer) ListUtils.pick(1, drawPile), (k * n + p) * 90L);
        }
        long end = deal * n * 90L;
        setTopCard((Integer) ListUtils.pick(1, drawPile), end);
        playEffect(FeedbackEffect.CARD_SLIDE);
        postDelayed(new DelayedTurn(this, (byte) 2), end + FLIGHT_MS);
        invalidate();
    }

    /** The next seat's turn starts: a phone seat thinks, then plays. */
    public void update() {
        if (isGameOver) return;
        waiting = false;
        clearTurnState();
        if (isAiPlayer(currentPlayer)) {
            statusMessage = formatString(new Object[]{playerName(currentPlayer)}, R.string.g_mpcards_thinking);
            schedule(new DelayedTurn(this, (byte) 1), 700L);
        }
        invalidate();
    }

    public void clearTurnState() {
        statusMessage = "";
    }

    /** The turn passes to next once the delay (for the last play to be seen) is over. */
    public final void advanceTurn(int next, long delay) {
        currentPlayer = next;
        waiting = true;
        schedule(new SwitchRunnable(this, (byte) 10), delay);
        invalidate();
    }

    public final void schedule(Runnable step, long delay) {
        postDelayed(new MenuIconReady(this, loadToken, step, (byte) 5), delay);
    }

    /** A seat's action: refused, kept for later (""), or played. */
    public final void sendAction(String action) {
        if (isGameOver || busy || waiting) return;
        String payload = handleAction(action);
        if (payload == null) {
            if (isLocalTurn()) playEffect(FeedbackEffect.WRONG);
        } else if (payload.isEmpty()) {
            if (isAiPlayer(currentPlayer)) schedule(new DelayedTurn(this, (byte) 1), 650L);
        } else if (online) {
            waiting = true;
            board.sendMove(currentPlayer + ":" + payload);
        } else {
            applyPayload(currentPlayer, payload);
        }
        invalidate();
    }

    /** "draw" and "pass" are actions of their own; a card ("8H", "8H:S" with its called suit) is played. */
    public final boolean applyPayload(int seat, String payload) {
        String[] p = payload.split(":");
        if (decodeCard(p[0]) < 0) return applyRemoteAction(seat, payload);
        if (!applyRemoteAction(seat, "play:" + p[0])) return false;
        return p.length < 2 || applyRemoteAction(seat, "suit:" + p[1]);
    }

    public final void declareWinner(int player, String detail) {
        waiting = false;
        statusMessage = "";
        int left = 0;
        for (int p = 0; p < hands.size(); p++) if (p != player) left += hands.get(p).size();
        boolean won = player == localSeat;
        String title = won ? formatString(new Object[0], R.string.game_you_win)
                : formatString(new Object[]{playerName(player)}, R.string.online_opponent_wins);
        // The score of a won game is the cards left in the other hands; online games are not recorded.
        showResult(online ? -1 : won ? left : 0, title, detail, won ? FeedbackEffect.WIN : FeedbackEffect.LOSE);
    }

    public final boolean isLocalTurn() {
        return !isGameOver && !busy && !waiting && currentPlayer == localSeat && (!online || board.isConnected());
    }

    public final boolean isLocalPlayer(int player) {
        return player == localSeat;
    }

    public final boolean isAiPlayer(int player) {
        return !online && player != localSeat;
    }

    public final int playerCount() {
        return hands.size();
    }

    public final int nextSeat(int player, int direction) {
        int n = playerCount();
        return ((player + direction) % n + n) % n;
    }

    public final String playerName(int player) {
        if (player == localSeat) return formatString(new Object[0], R.string.lan_you);
        if (online) return board.opponentName();
        String phone = formatString(new Object[0], R.string.g_dotsboxes_phone);
        return playerCount() == 2 ? phone : phone + " " + player;
    }

    public final String formatString(Object[] args, int res) {
        return getString(args, res);
    }

    /** Ace 1 .. king 13. */
    public final int rank(int card) {
        return PlayingCards.rank(card) + 1;
    }

    public final String encodeCard(int card) {
        return PlayingCards.RANKS[PlayingCards.rank(card)] + "SHDC".charAt(PlayingCards.suit(card));
    }

    /** A card from its text ("10H"), or -1. */
    public final int decodeCard(String text) {
        if (text == null || text.length() < 2) return -1;
        int suit = "SHDC".indexOf(text.charAt(text.length() - 1));
        String rank = text.substring(0, text.length() - 1);
        for (int r = 0; r < 13; r++) if (suit >= 0 && PlayingCards.RANKS[r].equals(rank)) return suit * 13 + r;
        return -1;
    }

    /** The slight turn a card lies at on the discard pile, in degrees. */
    public final float cardTilt(int card) {
        return (card * 7 % 13 - 6) * 1.5f;
    }

    /** Turns card up as the new top of the discard pile (a card of the draw pile flies there). */
    public final void setTopCard(int card, long delay) {
        if (card < 0) {
            discardPile.clear();
            return;
        }
        if (!discardPile.isEmpty() && (Integer) ListUtils.pick(1, discardPile) == card) return;
        drawPile.remove(Integer.valueOf(card));
        discardPile.remove(Integer.valueOf(card));
        discardPile.add(card);
        fly(card, drawPileRect.centerX(), drawPileRect.centerY(), discardPileRect.centerX(), discardPileRect.centerY(),
                discardPileRect.width(), cardTilt(card) * 0.4f, delay, true);
    }

    /** Moves card from the draw pile into the player's hand. */
    public final void animateDraw(int player, int card, long delay) {
        drawPile.remove(Integer.valueOf(card));
        List<Integer> hand = hands.get(player);
        hand.add(card);
        float[] to = handSlot(player, hand.size() - 1, hand.size());
        fly(card, drawPileRect.centerX(), drawPileRect.centerY(), to[0], to[1], cardWidth, 0f, delay, player == bottomSeat);
        if (!busy) playEffect(FeedbackEffect.CARD_SLIDE);
    }

    public final void addDrawnCard(int player, int card) {
        animateDraw(player, card, 0L);
    }

    /** A card played from the player's hand (where it was card oldIndex of oldCount) flies to x, y. */
    public final void animatePlay(int player, int card, int oldIndex, int oldCount, float x, float y, float width,
            float tilt, long delay) {
        float[] from = handSlot(player, oldIndex, oldCount);
        fly(card, from[0], from[1], x, y, width, tilt, delay, true);
        playEffect(FeedbackEffect.CARD_PLACE);
    }

    /** Another seat's play: the card (or a hidden one) leaves that hand. */
    public final void animateRemotePlay(float x, float y, float width, float tilt, int player, int card) {
        List<Integer> hand = hands.get(player);
        int index = hand.contains(card) ? hand.indexOf(card) : hand.indexOf(-1);
        int count = hand.size();
        if (index >= 0) hand.remove(index);
        animatePlay(player, card, Math.max(0, index), count, x, y, width, tilt, 0L);
    }

    public final void fly(int card, float fromX, float fromY, float toX, float toY, float width, float tilt, long delay,
            boolean faceUp) {
        flights.add(new Object[]{card, fromX, fromY, toX, toY, width, tilt, SystemClock.uptimeMillis() + delay, faceUp});
        invalidate();
    }

    public final boolean isCardAnimating(int card) {
        long now = SystemClock.uptimeMillis();
        for (Object[] f : flights) if ((Integer) f[0] == card && now < (Long) f[7] + FLIGHT_MS) return true;
        return false;
    }

    /** Where a seat sits at the table (the bottom seat: the middle of its hand). */
    public final float[] seatPosition(int player) {
        int n = playerCount();
        int r = ((player - bottomSeat) % n + n) % n;
        if (r == 0) return new float[]{getWidth() / 2f, bottomHandY};
        if (n == 2 || n == 4 && r == 2) return new float[]{getWidth() / 2f, dp(70.0f)};
        return new float[]{r == 1 ? dp(48.0f) : getWidth() - dp(48.0f), getHeight() * 0.3f};
    }

    public final float[] handSlot(int player, int index, int count) {
        if (player != bottomSeat) return seatPosition(player);
        handCardRect(index, count, cardRect);
        return new float[]{cardRect.centerX(), cardRect.centerY()};
    }

    public final void handCardRect(int index, int count, RectF out) {
        float gap = count > 1 ? Math.min(cardWidth * 0.8f, (getWidth() - dp(16.0f) - cardWidth) / (count - 1)) : 0f;
        float left = (getWidth() - cardWidth - gap * (count - 1)) / 2 + gap * index;
        out.set(left, bottomHandY - cardHeight / 2, left + cardWidth, bottomHandY + cardHeight / 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cardWidth = Math.min(w / 7f, dp(76.0f));
        cardHeight = cardWidth * 1.4f;
        bottomHandY = h - cardHeight / 2 - dp(28.0f);
        float cy = h * 0.45f;
        drawPileRect.set(w / 2f - dp(10.0f) - cardWidth, cy - cardHeight / 2, w / 2f - dp(10.0f), cy + cardHeight / 2);
        discardPileRect.set(w / 2f + dp(10.0f), cy - cardHeight / 2, w / 2f + dp(10.0f) + cardWidth, cy + cardHeight / 2);
        if (hands.isEmpty()) resetGame();
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // Steps posted while stopped were dropped: the turn starts over.
        if (active && stopped && !busy) update();
        stopped = !active;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || hands.isEmpty()) return;
        float x = event.getX(), y = event.getY();
        if (handleSuitTouch(x, y) || !isLocalTurn()) return;
        List<Integer> hand = hands.get(bottomSeat);
        for (int i = hand.size() - 1; i >= 0; i--) {
            handCardRect(i, hand.size(), cardRect);
            if (cardRect.contains(x, y)) {
                if (!isCardDisabled(hand.get(i))) selectCard(hand.get(i));
                return;
            }
        }
        handleDrawTouch(x, y);
    }

    @Override
    public void drawGame(Canvas canvas) {
        canvas.drawColor(getBackgroundColor());
        if (hands.isEmpty()) return;
        fillPaint.setColor(cardPainter.tableColor);
        canvas.drawOval(dp(8.0f), drawPileRect.top - dp(70.0f), getWidth() - dp(8.0f), drawPileRect.bottom + dp(70.0f), fillPaint);
        drawFrame(canvas);
        float small = cardWidth * 0.6f;
        for (int p = 0; p < playerCount(); p++) {
            if (p == bottomSeat) continue;
            float[] s = seatPosition(p);
            int shown = Math.min(5, hands.get(p).size());
            for (int k = 0; k < shown; k++) {
                float x = s[0] - small / 2 + (k - (shown - 1) / 2f) * dp(6.0f);
                cardRect.set(x, s[1] - small * 0.7f, x + small, s[1] + small * 0.7f);
                cardPainter.drawCard(canvas, cardRect, -1, false);
            }
            drawCenteredText(canvas, playerName(p) + " · " + hands.get(p).size(), s[0], s[1] + small * 0.7f + dp(14.0f),
                    dp(12.0f), p == currentPlayer ? -14275 : -1);
        }
        List<Integer> hand = hands.get(bottomSeat);
        boolean localTurn = isLocalTurn();
        for (int i = 0; i < hand.size(); i++) {
            int card = hand.get(i);
            if (isCardAnimating(card)) continue;
            handCardRect(i, hand.size(), cardRect);
            float glow = getGlowSize(card);
            int highlight = getHighlightColor(card);
            if (glow > 0 && highlight != 0) painter.drawGlow(cardRect.centerX(), cardRect.centerY(), cardWidth * 0.5f + glow, 0.6f, highlight, canvas);
            cardPainter.drawCard(canvas, cardRect, card, true);
            if (localTurn && highlight != 0) {
                strokePaint.setColor(highlight);
                strokePaint.setStrokeWidth(dp(2.0f));
                canvas.drawRoundRect(cardRect, cardWidth * 0.1f, cardWidth * 0.1f, strokePaint);
            }
            if (localTurn && isCardDisabled(card)) {
                fillPaint.setColor(0x55000000);
                canvas.drawRoundRect(cardRect, cardWidth * 0.1f, cardWidth * 0.1f, fillPaint);
            }
        }
        if (drawFlights(canvas)) postInvalidateOnAnimation();
        String status = showHelp ? getHowToText() : !statusMessage.isEmpty() ? statusMessage : isGameOver ? "" : getStatusText();
        drawCenteredText(canvas, status, getWidth() / 2f, drawPileRect.bottom + dp(52.0f), dp(15.0f), -1);
        drawSuitPicker(canvas);
    }

    /** Draws the cards in flight; returns whether any is still moving. */
    public final boolean drawFlights(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        flights.removeIf(f -> now >= (Long) f[7] + FLIGHT_MS);
        for (Object[] f : flights) {
            float t = (now - (Long) f[7]) / (float) FLIGHT_MS;
            if (t < 0) continue;
            t = 1 - (1 - t) * (1 - t);
            float x = (Float) f[1] + ((Float) f[3] - (Float) f[1]) * t, y = (Float) f[2] + ((Float) f[4] - (Float) f[2]) * t;
            float w = (Float) f[5];
            cardRect.set(x - w / 2, y - w * 0.7f, x + w / 2, y + w * 0.7f);
            canvas.save();
            canvas.rotate((Float) f[6] * t, x, y);
            cardPainter.drawCard(canvas, cardRect, (Integer) f[0], (Boolean) f[8]);
            canvas.restore();
        }
        return !flights.isEmpty();
    }

    public final void drawDrawPile(Canvas canvas, int highlight) {
        float r = cardWidth * 0.1f;
        for (int k = Math.min(2, drawPile.size() - 1); k >= 0; k--) {
            cardRect.set(drawPileRect);
            cardRect.offset(-k * dp(1.5f), -k * dp(1.5f));
            cardPainter.drawCard(canvas, cardRect, -1, false);
        }
        if (drawPile.isEmpty()) {
            strokePaint.setColor(0x55FFFFFF);
            strokePaint.setStrokeWidth(dp(1.5f));
            canvas.drawRoundRect(drawPileRect, r, r, strokePaint);
        }
        drawPileHighlight(canvas, drawPileRect, highlight);
    }

    /** The top card that has landed (one still flying in shows the card under it). */
    public final void drawDiscardPile(Canvas canvas, int highlight) {
        for (int i = discardPile.size() - 1; i >= 0; i--) {
            int card = discardPile.get(i);
            if (isCardAnimating(card)) continue;
            canvas.save();
            canvas.rotate(cardTilt(card) * 0.4f, discardPileRect.centerX(), discardPileRect.centerY());
            cardPainter.drawCard(canvas, discardPileRect, card, true);
            canvas.restore();
            break;
        }
        drawPileHighlight(canvas, discardPileRect, highlight);
    }

    public final void drawPileHighlight(Canvas canvas, RectF pile, int highlight) {
        if (highlight == 0) return;
        strokePaint.setColor(highlight);
        strokePaint.setStrokeWidth(dp(3.0f));
        cardRect.set(pile);
        cardRect.inset(-dp(3.0f), -dp(3.0f));
        canvas.drawRoundRect(cardRect, cardWidth * 0.12f, cardWidth * 0.12f, strokePaint);
    }

    public final void drawCenteredText(Canvas canvas, String text, float x, float y, float size, int color) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        canvas.drawText(text, x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    // The online match (BoardController): two seats, the host (seat 0) starts; both deal the same
    // deck from the match id and play every move in the order the server hands them back.

    @Override
    public String getSizeValue() {
        return String.valueOf(settings.players);
    }

    @Override
    public boolean playMove(String data) {
        return applyPayload(localSeat, data);
    }

    @Override
    public boolean playRemoteMove(String data) {
        int colon = data.indexOf(':');
        try {
            int seat = Integer.parseInt(data.substring(0, Math.max(0, colon)));
            waiting = false;
            boolean played = seat >= 0 && seat < playerCount() && applyPayload(seat, data.substring(colon + 1));
            invalidate();
            return played;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void startOnlineGame(int hostStarts, String boardSize) {
        online = true;
        localSeat = hostStarts == 2 ? 1 : 0;
        isHost = localSeat == 0;
        TimerState match = board.session.match;
        random.setSeed(match != null && match.id != null ? match.id.hashCode() : 0L);
        resetGame();
    }

    @Override
    public void reloadMode() {
        online = false;
        localSeat = 0;
        isHost = true;
        resetGame();
    }
}
