/*
 * Plays hangman on a canvas in three modes, picked from tabs at the top and kept in the
 * "game_hangman" preferences. The constructor builds the word pool from two word arrays and posts
 * it with the current loadToken, and no round starts while words is null. startRound picks an
 * upper-cased word and clears the guessed letters. Taps on the seven-wide keyboard go through
 * guess, and a solved or hanged word sets loading and posts a delayed MenuIconReady of kind 16 or
 * 17 with that token. drawGame lays out the tabs and keys, and handleTouch hit-tests the positions
 * from the last draw.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Hangman: guess the letters of a hidden word before the sixth miss. Mode 0 (vs phone): every
 * rescued word adds to a streak, a hanged one ends the game. Mode 1 (two players): the players
 * take turns to give the word; the guesser scores when the word is rescued, the giver when it
 * hangs. Mode 2 (duel): both guess in turns (a miss passes the turn); who completes the word
 * scores, a hanged word is a draw. The round's end is handled by MenuIconReady kinds 16/17.
 */
public final class HangmanView extends DesktopView {
    /**
     * Six misses hang the word, which matches the six body parts drawn in drawGame.
     */
    public static final int MAX_MISSES = 6;
    public final SharedPreferences prefs;
    /**
     * Hit areas of the three mode tabs, filled again on every draw and tested by handleTouch in
     * the same order as the mode numbers.
     */
    public final RectF[] modeRects = {new RectF(), new RectF(), new RectF()};
    /**
     * Per-player tally shown in modes 1 and 2; it is cleared only when the mode changes.
     */
    public final int[] scores = new int[2];
    /**
     * One flag per letter A..Z, indexed by the letter minus 'A'.
     */
    public final boolean[] guessed = new boolean[26];
    public final Random random;
    public List words;
    public String word;
    public int mode;
    public int misses;
    public int streak;
    public int currentPlayer;
    public int roundsPlayed;
    /**
     * Raised by every startRound, so a callback posted with an earlier value carries a stale
     * token.
     */
    public int loadToken;
    /**
     * Starts true, so taps below the tabs are ignored until the first round starts, and again
     * while a finished round's callback is pending.
     */
    public boolean loading = true;
    public boolean rescued;
    public String message;
    public String messageDetail;
    /**
     * Keyboard geometry from the last draw. keySize stays 0 until the keys are first drawn, and
     * handleTouch treats that as no keyboard.
     */
    public float keyTop, keySize, keyLeft;

    public HangmanView(GameActivity host) {
        super(host);
        prefs = host.getSharedPreferences("game_hangman", Context.MODE_PRIVATE);
        mode = PrefsUtil.readInt(prefs, "mode", 0, 2, 0);
        // Seeded from challengeSeed, so the same seed gives the same sequence of words.
        random = ChallengeSeed.random(challengeSeed);
        List list = new ArrayList<>(Arrays.asList(WordGameView.WORDS));
        list.addAll(Arrays.asList(TextLayoutView.WORDS));
        // Both arrays are copied into one mutable list, which is posted with loadToken in a
        // kind-18 callback instead of being set here.
        post(new MenuIconReady(this, loadToken, list, (byte) 18));
    }

    @Override
    public void resetGame() {
        streak = 0;
        isGameOver = false;
        updateScore(0);
        // With no word list yet there is no round to start, so only the streak and score are
        // cleared.
        if (words != null) startRound();
        invalidate();
    }

    public void startRound() {
        loadToken++;
        loading = false;
        rescued = false;
        message = null;
        messageDetail = null;
        misses = 0;
        Arrays.fill(guessed, false);
        // Picks any word of the pool. words must not be empty, because Random.nextInt(0) throws.
        word = ((String) words.get(random.nextInt(words.size()))).toUpperCase();
        // mode 1: the word giver changes every round; the guesser is the other player
        currentPlayer = mode == 1 ? roundsPlayed % 2 : 0;
    }

    public String format(Object[] args, int res) {
        return getString(args, res);
    }

    public void showMessage(String title, String detail) {
        message = title;
        messageDetail = detail;
        playEffect(FeedbackEffect.WIN);
        invalidate();
    }

    public void endRound(int score, String title, String detail, FeedbackEffect effect) {
        showResult(score, title, detail, effect);
    }

    /**
     * Only letters A..Z need guessing. Spaces and other characters count as already shown, and an
     * empty word counts as solved.
     */
    public boolean solved() {
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (ch >= 'A' && ch <= 'Z' && !guessed[ch - 'A']) return false;
        }
        return true;
    }

    public void guess(int letter) {
        // A repeated letter is ignored and costs no miss.
        if (guessed[letter]) return;
        guessed[letter] = true;
        if (word.indexOf('A' + letter) >= 0) {
            playEffect(FeedbackEffect.MATCH);
            if (solved()) {
                // Setting loading blocks further taps while the 500 ms callback is pending; the
                // word and the player who completed it go with it as a HangmanRound.
                loading = true;
                postDelayed(new MenuIconReady(this, loadToken, new HangmanRound(word, currentPlayer), (byte) 16), 500);
            }
        } else {
            misses++;
            playEffect(FeedbackEffect.WRONG);
            if (misses >= MAX_MISSES) {
                // The sixth miss ends the round the same way, but hands over only the word.
                loading = true;
                postDelayed(new MenuIconReady(this, loadToken, word, (byte) 17), 500);
            } else if (mode == 2) {
                currentPlayer = 1 - currentPlayer;
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        float x = event.getX(), y = event.getY();
        for (int i = 0; i < 3; i++) {
            // Tabs are checked before the loading and rescued states, so the mode can change at
            // any time. Tapping the current mode's tab only consumes the tap.
            if (modeRects[i].contains(x, y)) {
                if (mode != i) {
                    mode = i;
                    prefs.edit().putInt("mode", i).apply();
                    // A new mode starts from a clean tally, and in mode 1 the giver order starts
                    // again from the first player.
                    Arrays.fill(scores, 0);
                    roundsPlayed = 0;
                    playEffect(FeedbackEffect.TAP);
                    resetGame();
                }
                return;
            }
        }
        if (words == null || loading) return;
        if (rescued) {
            // mode 0: the next word keeps the streak going
            streak++;
            updateScore(streak);
            startRound();
            return;
        }
        // Taps above the keyboard, or before the keyboard was drawn, are ignored.
        if (keySize <= 0 || y < keyTop) return;
        int col = (int) Math.floor((x - keyLeft) / keySize);
        int row = (int) Math.floor((y - keyTop) / keySize);
        // Keys run row by row, seven per row. Example: with keyLeft 12, keySize 60 and keyTop 500,
        // a tap at (140, 630) gives col floor(128/60) = 2, row floor(130/60) = 2 and letter 2*7+2
        // = 16, which is 'Q'.
        int letter = row * 7 + col;
        // Four rows hold 28 slots, so slots 26 and 27 in the last row and taps outside the seven
        // columns do nothing.
        if (col < 0 || col >= 7 || row < 0 || letter >= 26) return;
        guess(letter);
    }

    @Override
    public void drawGame(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        boolean dark = isDarkTheme();
        int textPrimary = getColor(R.color.tg_text_primary);
        painter.drawBackground(canvas, width, height, dark);
        String[] modeLabels = {
                getString(new Object[0], R.string.game_vs_phone),
                getString(new Object[0], R.string.game_two_players),
                getString(new Object[0], R.string.g_hangman_duel)};
        // The three tabs share at most 360dp, keep at least 16dp free on each side, and are
        // centred.
        float tabWidth = Math.min(width - dp(32), dp(360)) / 3f;
        float tabLeft = (width - tabWidth * 3) / 2f;
        for (int i = 0; i < 3; i++) {
            modeRects[i].set(tabLeft + i * tabWidth + dp(3), dp(12), tabLeft + (i + 1) * tabWidth - dp(3), dp(44));
            DrawHelper.drawTab(canvas, this, modeRects[i], modeLabels[i], i == mode);
        }
        // Before the first round only the tabs are drawn.
        if (word == null) return;
        textPaint.setColor(textPrimary);
        textPaint.setTextSize(dp(15));
        if (mode != 0) {
            canvas.drawText(format(new Object[]{scores[0], scores[1]}, R.string.g_hangman_tally), width / 2f, dp(68), textPaint);
        }
        // the gallows and as many body parts as misses
        float gx = width / 2f, gy = dp(90), gs = Math.min(width, height) * 0.3f;
        // The gallows scale with gs, which is 30% of the view's smaller side, and start 90dp down.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(3));
        paint.setColor(textPrimary);
        canvas.drawLine(gx - gs / 2, gy + gs, gx + gs / 4, gy + gs, paint);
        canvas.drawLine(gx - gs / 4, gy + gs, gx - gs / 4, gy, paint);
        canvas.drawLine(gx - gs / 4, gy, gx + gs / 4, gy, paint);
        canvas.drawLine(gx + gs / 4, gy, gx + gs / 4, gy + gs * 0.15f, paint);
        float hx = gx + gs / 4, hy = gy + gs * 0.25f, hr = gs * 0.1f;
        // Each miss adds one part: the head, the body, two arms and then two legs.
        if (misses > 0) canvas.drawCircle(hx, hy, hr, paint);
        if (misses > 1) canvas.drawLine(hx, hy + hr, hx, hy + gs * 0.6f, paint);
        if (misses > 2) canvas.drawLine(hx, hy + gs * 0.2f, hx - gs * 0.15f, hy + gs * 0.35f, paint);
        if (misses > 3) canvas.drawLine(hx, hy + gs * 0.2f, hx + gs * 0.15f, hy + gs * 0.35f, paint);
        if (misses > 4) canvas.drawLine(hx, hy + gs * 0.6f, hx - gs * 0.12f, hy + gs * 0.8f, paint);
        if (misses > 5) canvas.drawLine(hx, hy + gs * 0.6f, hx + gs * 0.12f, hy + gs * 0.8f, paint);
        paint.setStyle(Paint.Style.FILL);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            // Game over reveals every letter. Until then an unguessed letter shows as '_' and any
            // other character shows as itself.
            shown.append(ch < 'A' || ch > 'Z' || guessed[ch - 'A'] || isGameOver ? ch : '_').append(' ');
        }
        textPaint.setTextSize(dp(28));
        float wordY = gy + gs + dp(48);
        canvas.drawText(shown.toString().trim(), width / 2f, wordY, textPaint);
        // A round message replaces the keyboard; keyTop and keySize keep their values from the
        // last keyboard draw.
        if (message != null) {
            textPaint.setTextSize(dp(20));
            canvas.drawText(message, width / 2f, wordY + dp(48), textPaint);
            textPaint.setTextSize(dp(15));
            canvas.drawText(messageDetail, width / 2f, wordY + dp(74), textPaint);
            return;
        }
        // the letter keys, seven a row
        keySize = Math.min(width - dp(24), dp(420)) / 7f;
        keyLeft = (width - keySize * 7) / 2f;
        // The four rows sit 48dp above the bottom edge, but never closer than 24dp below the word.
        keyTop = Math.max(wordY + dp(24), height - keySize * 4 - dp(48));
        textPaint.setTextSize(keySize * 0.45f);
        for (int i = 0; i < 26; i++) {
            float kx = keyLeft + (i % 7) * keySize, ky = keyTop + (i / 7) * keySize;
            scratchRect.set(kx + dp(2), ky + dp(2), kx + keySize - dp(2), ky + keySize - dp(2));
            // Used letters are drawn grey on the cell colour, and unused ones white on the accent
            // colour.
            painter.drawRoundRect(canvas, scratchRect, dp(6), guessed[i] ? getColor(R.color.tg_sheet_cell) : getColor(R.color.tg_accent), false);
            textPaint.setColor(guessed[i] ? getColor(R.color.tg_text_secondary) : 0xFFFFFFFF);
            canvas.drawText(String.valueOf((char) ('A' + i)), scratchRect.centerX(), scratchRect.centerY() + keySize * 0.16f, textPaint);
        }
    }
}
