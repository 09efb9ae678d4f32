/*
 * Reacts after each edit according to its kind, storing or applying the parsed value on the target
 * tool. For the typing lesson, it scores the new keystrokes. Numeric fields go through parse,
 * which turns bad input into 0, so a single positive check rejects it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.games.ChallengesActivity;

/**
 * Text watcher of the tool inputs: 0 a breathing phase length, 1 the challenge join code, 4 the
 * custom side of the image resizer, 5 a QR maker field; the one-argument form is the typing
 * lesson's input.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final byte kind;
    public final Object target;
    public final Object extra;

    /**
     * A typing-lesson watcher is always kind 2 and carries no extra.
     */
    public TextWatcherAdapter(TypingLessonView view) {
        this.kind = 2;
        this.target = view;
        this.extra = null;
    }

    public TextWatcherAdapter(byte b, Object obj, Object obj2) {
        this.kind = b;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        switch (this.kind) {
            case 0: {
                // Blank or non-numeric text parses to 0 and is not saved, so the stored length
                // keeps its last positive value; extra is the preference key.
                int seconds = parse(text);
                if (seconds > 0) {
                    ((BreathingTool) this.target).prefs.edit().putInt((String) this.extra, seconds).apply();
                }
                return;
            }
            case 1: {
                ChallengesActivity activity = (ChallengesActivity) this.target;
                // The join button is dimmed until the 6-character code is complete.
                ((TextView) this.extra).setAlpha(text.trim().length() == 6 ? 1.0f : 0.45f);
                activity.errorText.setVisibility(View.GONE);
                return;
            }
            case 2:
                onTyped((TypingLessonView) this.target, text);
                return;
            case 4: {
                ImageResizePanel panel = (ImageResizePanel) this.target;
                int side = parse(text);
                // Zero, negative and unchanged sides return early, which also avoids saving again
                // when the field is set to the current side.
                if (side <= 0 || side == panel.side) {
                    return;
                }
                panel.side = side;
                ButtonRow row = (ButtonRow) this.extra;
                // Selects the preset button equal to the typed side, if there is one; a custom
                // value deselects them all.
                for (int i = 0; i < row.getChildCount() && i < ImageResizePanel.sidePresets.length; i++) {
                    ButtonFactory.setButtonSelected((TextView) row.getChildAt(i), ImageResizePanel.sidePresets[i] == side);
                }
                panel.saveSettings();
                return;
            }
            default: {
                QrMakerView view = (QrMakerView) this.target;
                // Each QR field is saved under "f_" plus the field name held in extra, and the
                // code is then rebuilt from the new text.
                view.prefs.edit().putString("f_".concat((String) this.extra), text).apply();
                view.regenerate();
                return;
            }
        }
    }

    /**
     * Surrounding spaces are ignored; empty, non-numeric or out-of-range text gives 0.
     */
    public static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Counts the new keystrokes against the target, starts the clock on the first one and ends
     * the lesson when the whole target is typed (the best score per lesson is kept).
     */
    public static void onTyped(TypingLessonView view, String text) {
        // Nothing is counted once the lesson has finished, when there is no target, or when the
        // text has not changed.
        if (view.finishTime > 0 || view.target.isEmpty() || text.equals(view.typed)) {
            return;
        }
        // Characters beyond the target's length are dropped before counting.
        if (text.length() > view.target.length()) {
            text = text.substring(0, view.target.length());
        }
        // Only characters past the previously typed length are counted, so deletions add nothing
        // while retyped characters count again. For example, typed "ab", new text "abx" and target
        // "abc" add 1 key and 1 error.
        for (int i = view.typed.length(); i < text.length(); i++) {
            view.keyCount++;
            if (text.charAt(i) != view.target.charAt(i)) {
                view.errorCount++;
            }
        }
        // The clock starts on the first non-empty text; removing the callback before posting keeps
        // a single refresh loop running.
        if (view.startTime == 0 && !text.isEmpty()) {
            view.startTime = System.currentTimeMillis();
            view.mainHandler.removeCallbacks(view.refreshTask);
            view.mainHandler.post(view.refreshTask);
        }
        view.typed = text;
        // Until the text reaches the target's length, progress is only redrawn and saved.
        if (text.length() < view.target.length()) {
            view.refreshText();
            view.savePrefs();
            return;
        }
        // The elapsed time is clamped to at least 1 ms so wpm always gets a positive duration.
        view.finishTime = Math.max(1, System.currentTimeMillis() - view.startTime);
        int wpm = view.wpm(view.finishTime);
        // A best is replaced only by a strictly higher speed, and its accuracy is stored with it;
        // the newBest flag is written on every finish.
        boolean newBest = wpm > view.prefs.getInt("best" + view.lessonIndex, 0);
        if (newBest) {
            view.prefs.edit().putInt("best" + view.lessonIndex, wpm).putInt("acc" + view.lessonIndex, view.accuracy()).apply();
        }
        view.prefs.edit().putBoolean("newBest", newBest).apply();
        view.savePrefs();
        view.rebuildViews();
    }
}
