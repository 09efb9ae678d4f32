/*
 * Runs one Wild Eights table on top of the shared CardGame base and holds the turn state that both
 * the rules and the drawing read: direction, called suit, pending wild, drawn card and pass flag.
 * Touches and the AI turn become action strings through sendAction. handleAction screens these
 * into move strings, and applyRemoteAction applies a move for the current player and picks the
 * next seat. A non-host client follows the game through applyState snapshots and applyMove
 * announcements. Cards are ints whose suit is card / 13, an index into "SHDC", and drawFrame
 * renders the direction arrows, the piles and the called-suit badge.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wild Eights: play a card matching the top card's suit or rank; an 8 is wild and
 * calls a suit. A 2 makes the next player draw two and skips them, rank 12 skips,
 * an Ace reverses direction (in a two-player game it skips instead). A drawn card
 * that fits may be played at once, otherwise the turn passes. First empty hand wins.
 */
public final class WildEightsGame extends CardGame {
    /**
     * Holds +1 or -1. It is passed to nextSeat and also sets which way the arrows in drawFrame
     * spin.
     */
    public int direction = 1;
    /**
     * Suit index into "SHDC" called by the last wild, or -1 when there is none. While it is set,
     * matchesCurrent uses it instead of the top card's own suit.
     */
    public int calledSuit = -1;
    /**
     * True while a played wild waits for its suit. It blocks plays, draws and canPlayCard, and it
     * makes drawSuitPicker show the picker.
     */
    public boolean suitPending;
    /**
     * A drawn card that fits, or -1 when there is none. While it is set, canPlayCard accepts only
     * this card, and a tap on the draw pile becomes a pass.
     */
    public int drawnCard = -1;
    /**
     * Set when a drawn card did not fit. It blocks all plays until the scheduled pass clears it.
     */
    public boolean passedTurn;
    /**
     * Card code, not a hand position, of a wild that handleAction holds until a suit is chosen, or
     * -1 when there is none.
     */
    public int wildCardIndex = -1;
    /**
     * Hit rects of the four suit buttons in "SHDC" order. drawSuitPicker lays them out and
     * handleSuitTouch tests them, so they hold real positions only after the picker has been
     * drawn.
     */
    public final RectF[] suitButtons = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final RectF suitPanel = new RectF();
    /**
     * Uptime of the last direction change. drawFrame flares the arrows for 900 ms after it.
     */
    public long animStartTime;

    public WildEightsGame(GameActivity activity) {
        super(activity, "game_wild_eights");
        cardPainter.tableColor = -7459524;
    }

    @Override public final String getGameId() { return "WILD_EIGHTS"; }
    @Override public final int getBackgroundColor() { return -14849206; }
    /**
     * Seven cards per row when n is 2, five otherwise.
     */
    @Override public final int getLayoutColumns(int n) { return n == 2 ? 7 : 5; }
    /**
     * Checks in priority order: the suit choice first, then the drawn-card prompt (with the pass
     * wording only when canPass), then a play or draw hint for the current player.
     */
    @Override public final String getStatusText() {
        if (suitPending) return formatString(new Object[0], R.string.g_wild_eights_pick_suit);
        if (drawnCard >= 0)
            return formatString(new Object[0], canPass ? R.string.g_wild_eights_play_or_pass : R.string.g_wild_eights_play_drawn);
        return hasPlayableCard(currentPlayer) ? formatString(new Object[]{playerName(currentPlayer)}, R.string.g_wild_eights_your_turn) : formatString(new Object[]{playerName(currentPlayer)}, R.string.g_wild_eights_draw_hint);
    }
    @Override public final String getHowToText() { return formatString(new Object[0], R.string.g_wild_eights_how); }
    /**
     * Returns to a fresh deal: direction 1, and no call, wild, drawn card or pass.
     */
    @Override public final void resetState() { direction = 1; calledSuit = -1; suitPending = false; drawnCard = -1; passedTurn = false; wildCardIndex = -1; }
    /**
     * Drops the drawn card and the pass flag before the base class clears its own turn state.
     */
    @Override public final void clearTurnState() { drawnCard = -1; passedTurn = false; super.clearTurnState(); }

    @Override public final void applyState(JSONObject state) {
        // A null "top" means an empty discard pile, which is shown as -1.
        int top = state.isNull("top") ? -1 : decodeCard(state.optString("top"));
        setTopCard(top, 0);
        String suit = state.optString("suit");
        int suitIndex = suit.length() == 1 ? "SHDC".indexOf(suit.charAt(0)) : -1;
        // Keeps the call only when there is a top card and a valid letter. It drops the call when
        // the top is not an 8 and the letter just repeats the top's own suit. Example: a top 8
        // with "H" gives 1, but a non-8 spade top with "S" gives -1.
        calledSuit = top < 0 || suitIndex < 0 || rank(top) != 8 && suitIndex == top / 13 ? -1 : suitIndex;
        int newDirection = state.optInt("dir", 1) < 0 ? -1 : 1;
        // Only a client flares the arrows here, because the host set animStartTime itself when it
        // reversed in applyRemoteAction.
        if (newDirection != direction && !isHost) animStartTime = SystemClock.uptimeMillis();
        direction = newDirection;
        // A drawn card is kept only in the "drawn" phase and only for the local seat, since only
        // that player may play it.
        drawnCard = "drawn".equals(state.optString("phase")) && currentPlayer == localSeat && !state.isNull("drawn")
                ? decodeCard(state.optString("drawn")) : -1;
        passedTurn = false;
        // keep a wild card that is still waiting for its suit choice
        if (currentPlayer == localSeat && wildCardIndex >= 0 && ((List) hands.get(localSeat)).contains(wildCardIndex)) return;
        suitPending = false;
        wildCardIndex = -1;
    }

    /**
     * While the suit picker is up no card is greyed out. Otherwise a card is disabled whenever it
     * cannot be played now.
     */
    @Override public final boolean isCardDisabled(int i) { return !suitPending && !canPlayCard(currentPlayer, i); }
    @Override public final int getHighlightColor(int i) { return canPlayCard(currentPlayer, i) ? -14275 : 0; }
    /**
     * Playable cards glow at 8% of the card width, and only on the local turn.
     */
    @Override public final float getGlowSize(int i) { return (isLocalTurn() && canPlayCard(currentPlayer, i)) ? cardWidth * 0.08f : 0.0f; }

    public final boolean hasPlayableCard(int player) {
        // Stops at the first card that canPlayCard accepts. The result is false for every hand
        // while a suit is pending or a pass is due.
        for (int c : (List<Integer>) hands.get(player)) if (canPlayCard(player, c)) return true;
        return false;
    }

    /**
     * Draws one card for player through animateDraw after delay and returns it, or -1 when both
     * piles are exhausted. A requested card is used only if it is still in the draw pile;
     * otherwise ListUtils.pick chooses one.
     */
    public final int drawCardFromPile(int player, int card, long delay) {
        if (drawPile.isEmpty() && discardPile.size() > 1) {
            // reshuffle the discard pile, keeping its top card
            Integer top = discardPile.remove(discardPile.size() - 1);
            drawPile.addAll(discardPile);
            discardPile.clear();
            discardPile.add(top);
            Collections.shuffle(drawPile, random);
            playEffect(FeedbackEffect.CARD_SLIDE);
            floatText.spawnLabel(drawPileRect.centerX(), drawPileRect.top,
                    formatString(new Object[0], R.string.g_mpcards_shuffled), -1);
        }
        // The pile can still be empty here when the discard pile had one card or none, so nothing
        // can be drawn.
        if (drawPile.isEmpty()) return -1;
        if (card < 0 || !drawPile.contains(card)) card = (Integer) ListUtils.pick(1, drawPile);
        animateDraw(player, card, delay);
        return card;
    }

    @Override public final void selectCard(int cardIndex) {
        // Taps on the hand are ignored while the suit picker is open.
        if (suitPending) return;
        sendAction("play:" + encodeCard(cardIndex));
    }

    @Override public final void handleDrawTouch(float tx, float ty) {
        // The touch target is the draw pile grown by 12 dp on every side.
        touchRect.set(drawPileRect); touchRect.inset(-dp(12.0f), -dp(12.0f));
        if (touchRect.contains(tx, ty) && !suitPending) sendAction("draw");
    }

    /**
     * Returns true for any touch while the picker is open, even outside the buttons, so the tap is
     * consumed and never reaches the hand. The letter sent is the button's "SHDC" character.
     */
    @Override public final boolean handleSuitTouch(float tx, float ty) {
        if (!suitPending) return false;
        for (int i = 0; i < 4; i++) {
            if (suitButtons[i].contains(tx, ty)) {
                sendAction("suit:" + "SHDC".charAt(i));
                return true;
            }
        }
        return true;
    }

    /**
     * Screens a local action. null rejects it, "" accepts it with nothing to send yet, and any
     * other string is the resulting move. Example: "play" on a playable 8 stores the card and
     * returns "", and a later "suit:H" returns that card's code plus ":H".
     */
    @Override public final String handleAction(String payload) {
        String[] p = payload.split(":");
        switch (p[0]) {
            case "play":
                int card = p.length > 1 ? decodeCard(p[1]) : -1;
                if (suitPending || card < 0 || !canPlayCard(currentPlayer, card)) return null;
                if (rank(card) == 8) {
                    wildCardIndex = card;
                    suitPending = true;
                    statusMessage = formatString(new Object[0], R.string.g_wild_eights_pick_suit);
                    return ""; // buffer the wild; the suit choice completes the move
                }
                return encodeCard(card);
            case "suit":
                if (!suitPending || wildCardIndex < 0 || p.length < 2 || p[1].length() != 1 || "SHDC".indexOf(p[1].charAt(0)) < 0) return null;
                suitPending = false; statusMessage = "";
                String play = encodeCard(wildCardIndex) + ":" + p[1];
                wildCardIndex = -1;
                return play;
            case "draw":
                if (suitPending) return null;
                // Once a fitting card has been drawn, tapping the pile again means pass.
                if (drawnCard >= 0) return "pass";
                // Drawing is refused while any card in hand can be played.
                if (hasPlayableCard(currentPlayer)) return null;
                return "draw";
        }
        return null;
    }

    /**
     * Applies a move by the current player and returns false for anything illegal. Payloads are
     * "play:<card>", "suit:<letter>", "draw" with an optional card, and "pass".
     */
    @Override public final boolean applyRemoteAction(int player, String payload) {
        if (player != currentPlayer) return false;
        String[] p = payload.split(":");
        RectF centre = discardPileRect;
        switch (p[0]) {
            case "play": {
                int card = p.length > 1 ? decodeCard(p[1]) : -1;
                if (card < 0 || !canPlayCard(player, card)) return false;
                List hand = (List) hands.get(player);
                int oldIndex = hand.indexOf(card);
                int oldCount = hand.size();
                // The old index and count are read before removal because animatePlay needs them
                // to move the card out of its slot.
                hand.remove(oldIndex);
                discardPile.add(card);
                drawnCard = -1;
                // Any earlier call ends here; a new 8 sets its own call once the suit is picked.
                calledSuit = -1;
                animatePlay(player, card, oldIndex, oldCount, centre.centerX(), centre.centerY(),
                        centre.width(), cardTilt(card) * 0.4f, 0L);
                // Emptying the hand wins at once, before the card's effect, so a last 2 or skip
                // card does nothing.
                if (hand.isEmpty()) { declareWinner(player, null); return true; }
                int r = rank(card);
                int next = nextSeat(player, direction);
                // The turn stays with player until the "suit" move arrives. An AI player gets a
                // scheduled DelayedTurn after 650 ms.
                if (r == 8) {
                    suitPending = true;
                    statusMessage = isLocalPlayer(player) ? formatString(new Object[0], R.string.g_wild_eights_pick_suit)
                            : formatString(new Object[]{playerName(player)}, R.string.g_mpcards_thinking);
                    if (isAiPlayer(player)) schedule(new DelayedTurn(this, (byte) 1), 650L);
                    return true;
                }
                if (r == 2) {
                    // The two draws are staggered 120 ms apart so both cards animate. Each draw
                    // may return -1 if the piles run dry.
                    drawCardFromPile(next, -1, 300L);
                    drawCardFromPile(next, -1, 420L);
                    statusMessage = formatString(new Object[]{playerName(next)}, R.string.g_wild_eights_draws_two);
                    showBubble(next, "+2");
                    // Skips the victim: play goes to the seat after next.
                    advanceTurn(nextSeat(next, direction), 1300L);
                    return true;
                }
                if (r == 12) {
                    statusMessage = formatString(new Object[]{playerName(next)}, R.string.g_wild_eights_skipped);
                    showBubble(next, formatString(new Object[0], R.string.g_wild_eights_skip));
                    advanceTurn(nextSeat(next, direction), 1100L);
                    return true;
                }
                if (r == 1) {
                    // With two players a reversal would change nothing, so the Ace acts as a skip
                    // and player moves again.
                    if (playerCount() == 2) {
                        statusMessage = formatString(new Object[]{playerName(next)}, R.string.g_wild_eights_skipped);
                        showBubble(next, formatString(new Object[0], R.string.g_wild_eights_skip));
                        advanceTurn(player, 1100L);
                        return true;
                    }
                    // Reverses first and then counts from player in the new direction, so the next
                    // seat is found the other way round.
                    direction = -direction;
                    animStartTime = SystemClock.uptimeMillis();
                    statusMessage = formatString(new Object[0], R.string.g_wild_eights_reversed);
                    advanceTurn(nextSeat(player, direction), 1100L);
                    return true;
                }
                statusMessage = "";
                // A plain card passes the turn to the next seat.
                advanceTurn(next, 500L);
                return true;
            }
            case "suit": {
                // Unlike the check in handleAction, this one does not need wildCardIndex, because
                // the wild is already on the discard pile.
                if (!suitPending || p.length < 2 || p[1].length() != 1 || "SHDC".indexOf(p[1].charAt(0)) < 0) return false;
                suitPending = false;
                calledSuit = "SHDC".indexOf(p[1].charAt(0));
                playEffect(FeedbackEffect.TAP);
                statusMessage = formatString(new Object[]{playerName(player), getSuitName(calledSuit)}, R.string.g_wild_eights_calls);
                floatText.spawn(centre.centerX(), centre.centerY(), 180.0f,
                        calledSuit == 1 || calledSuit == 2 ? -2872772 : -12959648, 24);
                advanceTurn(nextSeat(player, direction), 900L);
                return true;
            }
            case "draw": {
                // A draw is allowed once per turn, and only when no card fits.
                if (suitPending || drawnCard >= 0 || passedTurn || hasPlayableCard(player)) return false;
                // A card named in the payload is drawn if it is still in the pile; otherwise
                // drawCardFromPile chooses one.
                int card = drawCardFromPile(player, p.length > 1 ? decodeCard(p[1]) : -1, 0L);
                // If both piles are empty, card is -1 and the player simply passes.
                if (card >= 0 && matchesCurrent(card)) {
                    drawnCard = card;
                    statusMessage = isLocalPlayer(player) ? formatString(new Object[0], R.string.g_wild_eights_play_drawn)
                            : formatString(new Object[]{playerName(player)}, R.string.g_mpcards_thinking);
                    if (isAiPlayer(player)) schedule(new DelayedTurn(this, (byte) 1), 700L);
                } else {
                    passedTurn = true;
                    statusMessage = formatString(new Object[]{playerName(player)}, R.string.g_wild_eights_passes);
                    // Schedules a DelayedTurn with flag 0 after 800 ms. Until then, passedTurn
                    // keeps the player from acting.
                    schedule(new DelayedTurn(this, (byte) 0), 800L);
                }
                return true;
            }
            case "pass":
                // A pass is legal after a failed draw, or after a fitting draw when canPass allows
                // it.
                if (!passedTurn && !(drawnCard >= 0 && canPass)) return false;
                passedTurn = false; drawnCard = -1;
                advanceTurn(nextSeat(player, direction), 200L);
                return true;
        }
        return false;
    }

    /**
     * An empty pile takes anything and an 8 always fits. Otherwise the card must match the called
     * suit (or the top's own suit when there is no call) or the top's rank. Example: on a 5 of
     * spades with no call, any spade or any 5 fits; after an 8 calling hearts, any heart fits.
     */
    public final boolean matchesCurrent(int card) {
        int top = getTopCard();
        if (top < 0 || rank(card) == 8) return true;
        int callSuit = calledSuit >= 0 ? calledSuit : (top / 13);
        return card / 13 == callSuit || rank(card) == rank(top);
    }

    public final boolean canPlayCard(int player, int card) {
        // Player must be on turn and hold the card, and no suit or pass may be pending.
        if (suitPending || passedTurn || player != currentPlayer || !((List) hands.get(player)).contains(card)) return false;
        // While a drawn card is pending, that card alone is considered.
        if (drawnCard >= 0) return card == drawnCard && matchesCurrent(card);
        return matchesCurrent(card);
    }

    /**
     * Replays a host move on a client for display; the host returns at once.
     */
    @Override public final void applyMove(int player, String action, JSONObject state) {
        if (isHost) return;
        if ("draw".equals(action) || "draw2".equals(action)) {
            // "drew" overrides the count, which defaults to 2 for "draw2" and 1 otherwise. Cards
            // missing from "cards" are added as -1.
            int n = state.optInt("drew", "draw2".equals(action) ? 2 : 1);
            JSONArray drawn = state.optJSONArray("cards");
            for (int i = 0; i < n; i++) addDrawnCard(player, drawn != null && i < drawn.length() ? decodeCard(drawn.optString(i)) : -1);
            if ("draw2".equals(action)) {
                showBubble(player, "+2");
                statusMessage = formatString(new Object[]{playerName(player)}, R.string.g_wild_eights_draws_two);
            }
            return;
        }
        int card = decodeCard(state.optString("card", null));
        if (card < 0) return;
        RectF c = discardPileRect;
        animateRemotePlay(c.centerX(), c.centerY(), c.width(), cardTilt(card) * 0.4f, player, card);
        discardPile.add(card);
        int r = rank(card);
        String suit = state.optString("suit");
        // "skipped" holds the skipped seat plus one, so an absent or 0 value gives -1 and no
        // bubble.
        int skipped = state.optInt("skipped") - 1;
        if (r == 8 && suit.length() == 1 && "SHDC".indexOf(suit.charAt(0)) >= 0) {
            floatText.spawn(c.centerX(), c.centerY(), 180.0f,
                    "SHDC".indexOf(suit.charAt(0)) == 1 || "SHDC".indexOf(suit.charAt(0)) == 2 ? -2872772 : -12959648, 24);
            statusMessage = formatString(new Object[]{playerName(player), getSuitName("SHDC".indexOf(suit.charAt(0)))}, R.string.g_wild_eights_calls);
        } else if ((r == 12 || r == 1) && skipped >= 0 && skipped < 4) {
            showBubble(skipped, formatString(new Object[0], R.string.g_wild_eights_skip));
        } else if (r == 1) {
            animStartTime = SystemClock.uptimeMillis();
            statusMessage = formatString(new Object[0], R.string.g_wild_eights_reversed);
        }
    }

    /**
     * Chooses the AI move for the current seat and sends it through sendAction, the same way a
     * touch would.
     */
    @Override public final void playAiTurn() {
        int ai = currentPlayer;
        List hand = (List) hands.get(ai);
        if (suitPending) {
            int[] counts = new int[4];
            // Eights are left out of the count, since they fit any suit.
            for (Object o : hand) if (rank((int) o) != 8) counts[(int) o / 13]++;
            int suit;
            // On the hardest level the AI calls the suit it holds most, keeping its random
            // starting suit on ties. Example: with counts {2,3,3,0}, a start of 2 stays 2, while a
            // start of 0 moves to 1 and stays there.
            if (settings.difficulty == 2) {
                suit = random.nextInt(4);
                for (int s = 0; s < 4; s++) if (counts[s] > counts[suit]) suit = s;
            } else {
                // Other levels call a random suit the AI holds, or any suit if it holds only
                // eights.
                ArrayList<Integer> have = new ArrayList<>();
                for (int s = 0; s < 4; s++) if (counts[s] > 0) have.add(s);
                suit = have.isEmpty() ? random.nextInt(4) : (int) have.get(random.nextInt(have.size()));
            }
            sendAction("suit:" + "SHDC".charAt(suit));
            return;
        }
        // A pass is already scheduled, so there is nothing to do.
        if (passedTurn) return;
        List<Integer> playable = new ArrayList<>();
        for (Object o : hand) if (canPlayCard(ai, (int) o)) playable.add((int) o);
        // With no playable card the AI draws, which applyRemoteAction allows only in exactly this
        // case.
        if (playable.isEmpty()) { sendAction("draw"); return; }
        int card;
        // The hardest level scores each playable card and plays the highest; on ties the card
        // earliest in the hand wins.
        if (settings.difficulty == 2) {
            card = playable.get(0);
            // next is the card count of the following player and measures how close they are to
            // going out.
            int next = ((List) hands.get(nextSeat(ai, direction))).size();
            float best = -1e9f;
            for (int c : playable) {
                float score = 0.0f;
                // An 8 scores -100 unless it is the only choice, so it is held back.
                if (rank(c) == 8) {
                    if (playable.size() != 1) score = -100f; // last resort
                } else {
                    // Each other non-8 card of the same suit left in hand adds 2 points, so the AI
                    // keeps a suit it can follow.
                    for (Object h : hand) if ((int) h != c && rank((int) h) != 8 && (int) h / 13 == c / 13) score += 2f;
                    // Action cards score most when the next player has two cards or fewer. They
                    // gain a little in a two-player game and lose a little otherwise.
                    if (rank(c) == 2 || rank(c) == 12 || rank(c) == 1) {
                        if (next <= 2) score += rank(c) == 2 ? 30 : 22; // next player is close to going out
                        else if (playerCount() == 2) score += 4;
                        else score -= 3;
                    }
                    // A tenth of the rank breaks ties toward higher ranks. Example: a 7 with two
                    // more cards of its suit in hand scores 4.7.
                    score += rank(c) * 0.1f;
                }
                if (score > best) { best = score; card = c; }
            }
        } else {
            // Lower levels play a random legal card.
            card = playable.get(random.nextInt(playable.size()));
        }
        sendAction("play:" + encodeCard(card));
    }

    @Override public final void drawSuitPicker(Canvas canvas) {
        // Drawn only for the local player while a suit is pending.
        if (!suitPending || !isLocalTurn()) return;
        // The panel is at most 380 dp wide, keeps 12 dp margins on each side, is 150 dp high and
        // sits 10 dp above the bottom.
        float w = Math.min(getWidth() - dp(24.0f), dp(380.0f));
        float h = dp(150.0f);
        float l = (getWidth() - w) / 2, t = getHeight() - h - dp(10.0f), r = (getWidth() + w) / 2, b = getHeight() - dp(10.0f);
        suitPanel.set(l, t, r, b);
        painter.drawShadow(canvas, suitPanel, dp(22.0f), dp(6.0f));
        fillPaint.setColor(getColor(R.color.tg_sheet_group));
        canvas.drawRoundRect(suitPanel, dp(22.0f), dp(22.0f), fillPaint);
        drawCenteredText(canvas, formatString(new Object[0], R.string.g_wild_eights_pick_suit), suitPanel.centerX(), suitPanel.top + dp(24.0f), dp(16.0f), getColor(R.color.tg_text_primary));
        int[] counts = new int[4];
        // This count includes eights, unlike the count the AI uses.
        for (Object o : (List) hands.get(currentPlayer)) counts[(int) o / 13]++;
        // Four equal buttons fill the width left after 12 dp padding on each side and three 8 dp
        // gaps. Example: w of 380 dp gives (380 - 24 - 24) / 4 = 83 dp per button.
        float bw = (w - dp(24.0f) - dp(8.0f) * 3) / 4;
        for (int i = 0; i < 4; i++) {
            suitButtons[i].set(suitPanel.left + dp(12.0f) + (bw + dp(8.0f)) * i, suitPanel.top + dp(44.0f),
                    suitPanel.left + dp(12.0f) + (bw + dp(8.0f)) * i + bw, suitPanel.bottom - dp(12.0f));
            painter.drawRoundRect(canvas, suitButtons[i], dp(16.0f), -1, true);
            cardPainter.drawSuit(suitButtons[i].centerX(), suitButtons[i].centerY() - dp(8.0f), Math.min(bw * 0.5f, dp(40.0f)), i,
                i == 1 || i == 2 ? -2872772 : -12959648, canvas);
            // Shows how many cards of that suit the player holds.
            drawCenteredText(canvas, "×" + counts[i], suitButtons[i].centerX(), suitButtons[i].bottom - dp(16.0f), dp(12.0f), -9736064);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void showBubble(int player, String text) {
        // The local bottom seat is placed at the centre of its hand; other seats use seatPosition.
        float[] s = player == bottomSeat ? new float[]{getWidth() / 2f, bottomHandY} : seatPosition(player);
        floatText.spawnLabel(s[0], s[1], text, -8062);
    }

    public final String getSuitName(int s) {
        // Index 3, and any other value, falls back to clubs.
        return s == 0 ? formatString(new Object[0], R.string.g_mpcards_spades) : s == 1 ? formatString(new Object[0], R.string.g_mpcards_hearts) : s == 2 ? formatString(new Object[0], R.string.g_mpcards_diamonds) : formatString(new Object[0], R.string.g_mpcards_clubs);
    }

    /**
     * Returns -1 for an empty pile.
     */
    public final int getTopCard() { return discardPile.isEmpty() ? -1 : (Integer) ListUtils.pick(1, discardPile); }

    @Override public final void drawFrame(Canvas canvas) {
        // Rotating direction arrows around the piles; they flare briefly after a reversal
        long now = SystemClock.uptimeMillis();
        // The arrows ring an ellipse centred between the piles, sized to enclose both with margins
        // of 26 dp across and 20 dp down.
        float cx = getWidth() / 2f, cy = (drawPileRect.top + drawPileRect.bottom) / 2f;
        float rx = (discardPileRect.right - drawPileRect.left) / 2 + dp(26.0f), ry = drawPileRect.height() / 2 + dp(20.0f);
        // One full turn every 12 s, with the sign taken from direction. Example: 3000 ms into the
        // cycle gives 90 degrees, or -90 after a reversal.
        float rot = (now % 12000) / 12000f * 360f * direction;
        // pulse is 1 at the moment of reversal and falls linearly to 0 over 900 ms. Example: 450
        // ms later it is 0.5, giving a 3.5 dp stroke at alpha 0.47.
        float pulse = MathUtil.clamp01(1f - (now - animStartTime) / 900f);
        strokePaint.setStrokeWidth(dp(2.5f) + pulse * dp(2.0f));
        strokePaint.setColor(MathUtil.withAlpha(0.22f + pulse * 0.5f, -1));
        RectF arc = new RectF(cx - rx, cy - ry, cx + rx, cy + ry);
        // Draws three 80-degree arcs spaced 120 degrees apart.
        for (int i = 0; i < 3; i++) {
            float start = rot + i * 120f;
            canvas.drawArc(arc, start, 80f, false, strokePaint);
            // arrowhead at the leading end of the arc
            double ang = Math.toRadians(direction > 0 ? start + 80f : start);
            float tx = cx + rx * (float) Math.cos(ang), ty = cy + ry * (float) Math.sin(ang);
            // This is the ellipse's tangent at ang, flipped by direction so it points the way the
            // arcs move.
            float tdx = -rx * (float) Math.sin(ang) * direction, tdy = ry * (float) Math.cos(ang) * direction;
            float len = (float) Math.hypot(tdx, tdy), head = dp(8.0f);
            arrowPath.reset();
            // The tip sits one head length ahead along the tangent. The two base corners sit 0.6
            // of a head back and 0.7 of a head to each side.
            arrowPath.moveTo(tx + tdx / len * head, ty + tdy / len * head);
            arrowPath.lineTo(tx - tdx / len * head * 0.6f - tdy / len * head * 0.7f, ty - tdy / len * head * 0.6f + tdx / len * head * 0.7f);
            arrowPath.lineTo(tx - tdx / len * head * 0.6f + tdy / len * head * 0.7f, ty - tdy / len * head * 0.6f - tdx / len * head * 0.7f);
            arrowPath.close();
            fillPaint.setColor(strokePaint.getColor());
            canvas.drawPath(arrowPath, fillPaint);
        }
        // Keeps the arrows moving by redrawing about every 50 ms until the game stops.
        if (!stopped) postInvalidateDelayed(50);

        // Highlights the draw pile when a local tap on it would act: a pass after a fitting draw,
        // or a draw when no card fits.
        drawDrawPile(canvas, (isLocalTurn() && !suitPending && !passedTurn &&
                (drawnCard >= 0 ? canPass : !hasPlayableCard(currentPlayer))) ? -14275 : 0);
        drawDiscardPile(canvas, 0);

        // The badge waits until the top card has finished animating, so it appears only after the
        // wild lands.
        if (calledSuit >= 0 && !isCardAnimating(getTopCard())) {
            float bx = discardPileRect.right + dp(26.0f), by = discardPileRect.centerY();
            fillPaint.setColor(855638016);
            // A slightly larger circle 2 dp lower is drawn first and serves as the badge's shadow.
            canvas.drawCircle(bx, by + dp(2.0f), dp(21.0f), fillPaint);
            fillPaint.setColor(-1);
            canvas.drawCircle(bx, by, dp(20.0f), fillPaint);
            strokePaint.setStrokeWidth(dp(2.5f));
            strokePaint.setColor(-14275);
            canvas.drawCircle(bx, by, dp(20.0f), strokePaint);
            cardPainter.drawSuit(bx, by, dp(22.0f), calledSuit, calledSuit == 1 || calledSuit == 2 ? -2872772 : -12959648, canvas);
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_wild_eights_called), bx, by + dp(32.0f), dp(11.0f), -637534209);
        }
    }
}
