/*
 * A touch goes through handleTouch, which maps it to a key, and then through key, which edits the
 * typed word or calls submit. submit stores the guess, updates the score and ends the round on a
 * match or on the sixth try. drawGame recomputes the key layout fields that handleTouch reads, so
 * touches before the first draw are ignored. Letter marks are not stored; they are derived from
 * answer and guesses on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

/**
 * Word guess: find the hidden five-letter word in six tries. Type with the on-screen letters
 * (the last key row holds delete and enter); each guess marks letters green (right place),
 * yellow (in the word elsewhere) or grey. The score is 7 minus the tries used.
 */
public final class WordGameView extends DesktopView {
    public static final String[] WORDS = {"APPLE", "BEACH", "CHAIR", "DANCE", "EAGLE", "FLAME", "GRAPE", "HOUSE",
            "IVORY", "JELLY", "KNIFE", "LEMON", "MOUSE", "NIGHT", "OCEAN", "PIANO", "QUEEN", "RIVER", "STONE",
            "TIGER", "UNCLE", "VOICE", "WATER", "YOUTH", "ZEBRA", "BREAD", "CLOUD", "DREAM", "FIELD", "GLASS",
            "HEART", "LIGHT", "MONEY", "PLANT", "SMILE", "TRAIN", "WORLD", "SPOON", "BRICK", "CANDY"};
    public static final String[] KEYS = {"QWERTYUIOP", "ASDFGHJKL", "<ZXCVBNM>"};
    public String answer;
    /**
     * resetGame does not clear this array; only indices below tries are ever read.
     */
    public final String[] guesses = new String[6];
    public int tries;
    public String typing = "";
    /**
     * Written by drawGame from the view size; keyW stays 0 until the first draw.
     */
    public float keyW, keyTop;

    public WordGameView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        answer = WORDS[ChallengeSeed.random(challengeSeed).nextInt(WORDS.length)];
        tries = 0;
        typing = "";
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    /** 2 green, 1 yellow, 0 grey for each letter of the guess. */
    public static int[] marks(String answer, String guess) {
        int[] marks = new int[5];
        int[] left = new int[26];
        // Exact matches come first, and the answer's unmatched letters are counted. Yellows then
        // use up those counts, so a repeated guess letter turns yellow only as often as it remains
        // unmatched. Example: answer APPLE, guess PAPER gives yellow, yellow, green, yellow, grey.
        // Only uppercase A-Z is valid input, which the keys supply.
        for (int i = 0; i < 5; i++) {
            if (guess.charAt(i) == answer.charAt(i)) marks[i] = 2;
            else left[answer.charAt(i) - 'A']++;
        }
        for (int i = 0; i < 5; i++) {
            if (marks[i] == 0 && left[guess.charAt(i) - 'A'] > 0) {
                marks[i] = 1;
                left[guess.charAt(i) - 'A']--;
            }
        }
        return marks;
    }

    public void submit() {
        // Any five typed letters are accepted; there is no word-list check.
        if (typing.length() != 5) return;
        guesses[tries++] = typing;
        typing = "";
        playEffect(FeedbackEffect.TILE_SLIDE);
        updateScore(tries);
        if (guesses[tries - 1].equals(answer)) {
            // The score is 7 minus the tries used: a win on the third try scores 4, a first-try
            // win scores 6.
            showResult(7 - tries, getString(new Object[0], R.string.game_you_win), answer, FeedbackEffect.WIN);
        } else if (tries == 6) {
            showResult(0, getString(new Object[0], R.string.game_over), answer, FeedbackEffect.LOSE);
        }
    }

    public void key(char c) {
        // '<' and '>' are the delete and enter keys of the last row.
        if (c == '<') {
            if (!typing.isEmpty()) typing = typing.substring(0, typing.length() - 1);
        } else if (c == '>') {
            submit();
        } else if (typing.length() < 5) {
            typing += c;
            playEffect(FeedbackEffect.TAP);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || keyW <= 0 || event.getY() < keyTop) return;
        // Each key row is 1.4 key widths tall. Example: a width of 1050 gives keyW 100 and rows
        // 140 high.
        int row = (int) ((event.getY() - keyTop) / (keyW * 1.4f));
        if (row < 0 || row > 2) return;
        String keys = KEYS[row];
        float start = (getWidth() - keys.length() * keyW) / 2f;
        // Rows are centred, so with keyW 100 the nine-key row starts at x 75. floor turns a touch
        // at x 74 into -1, which is ignored, whereas a plain cast would round it to key 0.
        int index = (int) Math.floor((event.getX() - start) / keyW);
        if (index >= 0 && index < keys.length()) key(keys.charAt(index));
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Dividing by 10.5 leaves a quarter key of margin each side of the ten-key row.
        keyW = getWidth() / 10.5f;
        keyTop = getHeight() - keyW * 1.4f * 3 - dp(8);
        // A cell fits 6.5 times both across the width and in the space above the keyboard, and the
        // grid starts dp(8) from the top.
        float cell = Math.min(getWidth() / 6.5f, (keyTop - dp(16)) / 6.5f);
        float left = (getWidth() - cell * 5) / 2f;
        textPaint.setTextSize(cell * 0.55f);
        for (int r = 0; r < 6; r++) {
            String word = r < tries ? guesses[r] : r == tries ? typing : "";
            int[] m = r < tries ? marks(answer, guesses[r]) : null;
            for (int i = 0; i < 5; i++) {
                float x = left + i * cell, y = dp(8) + r * cell;
                // The typed row and empty rows use a neutral theme colour; submitted rows are
                // coloured from their marks.
                paint.setColor(m == null ? (isDarkTheme() ? 0xFF2A2F3A : 0xFFE0E0E0) : m[i] == 2 ? 0xFF43A047 : m[i] == 1 ? 0xFFF9A825 : 0xFF757575);
                scratchRect.set(x + 3, y + 3, x + cell - 3, y + cell - 3);
                canvas.drawRoundRect(scratchRect, dp(6), dp(6), paint);
                if (i < word.length()) {
                    textPaint.setColor(m == null ? getColor(R.color.tg_text_primary) : 0xFFFFFFFF);
                    // Subtracting half of descent plus ascent centres the glyph vertically on the
                    // cell.
                    canvas.drawText(String.valueOf(word.charAt(i)), x + cell / 2f, y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
                }
            }
        }
        textPaint.setTextSize(keyW * 0.45f);
        for (int r = 0; r < 3; r++) {
            String keys = KEYS[r];
            float start = (getWidth() - keys.length() * keyW) / 2f;
            for (int k = 0; k < keys.length(); k++) {
                float x = start + k * keyW, y = keyTop + r * keyW * 1.4f;
                paint.setColor(isDarkTheme() ? 0xFF3A3F4A : 0xFFCFD8DC);
                scratchRect.set(x + 2, y + 2, x + keyW - 2, y + keyW * 1.4f - 2);
                canvas.drawRoundRect(scratchRect, dp(4), dp(4), paint);
                char c = keys.charAt(k);
                textPaint.setColor(getColor(R.color.tg_text_primary));
                canvas.drawText(c == '<' ? "\u232B" : c == '>' ? "\u21B5" : String.valueOf(c), x + keyW / 2f,
                        y + keyW * 0.7f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }
    }
}
