/*
 * Typing tutor view that shows one of three screens chosen by its saved state: a lesson menu when
 * lessonIndex is negative, a result card when finishTime is positive, and the live drill
 * otherwise. The constructor restores the session from the "app_typing" preferences. startLesson
 * generates a new target, saves it with savePrefs and calls rebuildViews, which clears and
 * recreates the whole view tree. On the drill screen, refreshText paints the target with spans,
 * moves the keyboard hint and calls refreshStats. mainHandler runs refreshTask and a delayed start
 * task, and onPause drops every pending callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class TypingLessonView extends BaseToolView {
    /**
     * Eight titles indexed by lessonIndex, so valid lessons are 0 to 7. Even indices are key
     * drills and odd ones are word drills in startLesson, and the menu lays them out as four rows
     * of two.
     */
    public static final int[] LESSON_TITLES = {
            com.real.launcher.wp.ten.R.string.ap_typing_home_keys, com.real.launcher.wp.ten.R.string.ap_typing_home_words, com.real.launcher.wp.ten.R.string.ap_typing_top_keys, com.real.launcher.wp.ten.R.string.ap_typing_top_words,
            com.real.launcher.wp.ten.R.string.ap_typing_bottom_keys, com.real.launcher.wp.ten.R.string.ap_typing_bottom_words, com.real.launcher.wp.ten.R.string.ap_typing_numbers, com.real.launcher.wp.ten.R.string.ap_typing_all_words};
    /**
     * Back-press callback registered on the activity; rebuildViews enables it only while
     * lessonIndex is not negative.
     */
    public final ClassLoaderCheck navigator;
    public final SharedPreferences prefs;
    public final FrameLayout container;
    /**
     * Runs refreshTask and the delayed start task on the main thread; onPause clears everything
     * queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    public final ChallengeTicker refreshTask = new ChallengeTicker(this, (byte) 13);
    /**
     * Index into LESSON_TITLES, or -1 for the menu.
     */
    public int lessonIndex;
    public String target = "";
    /**
     * Characters typed so far; wpm and refreshText compare them to target position by position.
     */
    public String typed = "";
    /**
     * Keystroke and error totals behind accuracy().
     */
    public int keyCount, errorCount;
    /**
     * A startTime of 0 means timing has not begun. A finishTime above 0 selects the result screen,
     * where it is read as a duration in milliseconds.
     */
    public long startTime, finishTime;
    /**
     * Set by rebuildViews when the screen is under 520 dp tall; refreshText then shows only a
     * sliding slice of the target.
     */
    public boolean compactLayout;
    public TextView targetText, statsView;
    public EditText inputField;
    public TypingKeyboardView keyboardView;

    public TypingLessonView(ToolActivity activity) {
        super(activity);
        // Restores the last session so a drill or result survives the view being recreated; the
        // defaults give the menu with empty counters.
        prefs = activity.getSharedPreferences("app_typing", Context.MODE_PRIVATE);
        lessonIndex = prefs.getInt("lesson", -1);
        target = prefs.getString("target", "");
        typed = prefs.getString("typed", "");
        keyCount = prefs.getInt("keys", 0);
        errorCount = prefs.getInt("errors", 0);
        startTime = prefs.getLong("started", 0);
        finishTime = prefs.getLong("finished", 0);
        // && binds tighter than ||. An index past the titles, or a lesson index whose saved target
        // is empty, falls back to the menu; for example, lesson 3 with target "" becomes -1.
        if (lessonIndex >= LESSON_TITLES.length || lessonIndex >= 0 && target.isEmpty()) lessonIndex = -1;

        container = new FrameLayout(activity);
        addView(container);

        // Created before rebuildViews, which reads navigator to set its enabled state.
        navigator = new ClassLoaderCheck(this, (byte) 29);
        ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(), navigator);
        rebuildViews();
    }

    @Override
    public final void onPause() {
        // Passing null removes every callback and message, stopping refreshTask and any pending
        // start task while paused.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        // targetText is non-null only on the drill screen, so the ticker restarts only there;
        // removing it first keeps a single copy queued.
        if (targetText != null) {
            mainHandler.removeCallbacks(refreshTask);
            mainHandler.post(refreshTask);
        }
    }

    /**
     * Counts typed characters that match target at the same index, treats five as one word and
     * divides by minutes. For example, 100 matches in 30000 ms give 20 words / 0.5 min = 40. Times
     * under one second return 0.
     */
    public final int wpm(long time) {
        if (time < 1000) {
            return 0;
        }
        int correctTypedCount = 0;
        for (int i = 0; i < typed.length() && i < target.length(); i++) {
            if (typed.charAt(i) == target.charAt(i)) {
                correctTypedCount++;
            }
        }
        return Math.round((correctTypedCount / 5f) / (time / 60000f));
    }

    /**
     * Rounded share of keystrokes that were not errors, and 100 before any key. For example, 50
     * keys with 5 errors give 90.
     */
    public final int accuracy() {
        return keyCount == 0 ? 100 : Math.round(100f * (keyCount - errorCount) / keyCount);
    }

    /**
     * Resets counters and timers, builds a new target for index, saves and rebuilds. A negative
     * index leaves the target empty and shows the menu.
     */
    public final void startLesson(int index) {
        lessonIndex = index;
        typed = "";
        keyCount = errorCount = 0;
        startTime = finishTime = 0;
        StringBuilder exercise = new StringBuilder();
        if (index >= 0) {
            // Odd indices are word lessons; even ones drill random letter groups.
            boolean wordsLesson = index == 1 || index == 3 || index == 5 || index == 7;
            // rowKeys are the keys the lesson focuses on; the last branch covers lesson 7.
            String rowKeys = index == 0 || index == 1 ? "asdfghjkl" : index == 2 || index == 3 ? "qwertyuiop" : index == 4 || index == 5 ? "zxcvbnm" : index == 6 ? "1234567890" : "asdfghjklqwertyuiopzxcvbnm";
            // letterPool is every allowed character, adding earlier rows to the focus row; lessons
            // 4, 5 and 7 fall through to the full alphabet.
            String letterPool = index == 0 || index == 1 ? "asdfghjkl" : index == 2 || index == 3 ? "asdfghjklqwertyuiop" : index == 6 ? "1234567890" : "asdfghjklqwertyuiopzxcvbnm";

            if (wordsLesson) {
                String[] words = "a as ask add all alas dad fad fall flag flask gal gas glad glass had half hall has hash lad lag lash lass sad salad shall dash flash sash sag ash jag the that this they there here where what with word work world water quiet quick power paper people story little light right write great keep said side tree free house horse sugar purple yellow happy party pretty forty thirty three tea sea seat site sport report idea fire fish girl goes good help hope just kite late left life like look poke road rope sight these those today trust truth upper usual yard year yes you your outside fruit shirt speak start step stop strike table their though thought man can van zoo box next much cream climb clean clock cool dance every games given jump kind know make many maybe milk mind money move never night noon number open place plant quiz river seven small smile snow some sound space spring summer town travel very voice wave week winter zebra zero calm brave bring brown music movie dream drive sing song bike book coffee cookie lemon melon".split(" ");
                ArrayList<String> pool = new ArrayList<>();
                ArrayList<String> rowPool = new ArrayList<>();
                for (String word : words) {
                    boolean allowed = true, rowWord = false;
                    for (int i = 0; i < word.length(); i++) {
                        // A word is allowed only if every letter is in letterPool, and it is a row
                        // word if any letter is in rowKeys. For lesson 1, "glass" is both, while
                        // "the" is dropped.
                        allowed &= letterPool.indexOf(word.charAt(i)) >= 0;
                        rowWord |= rowKeys.indexOf(word.charAt(i)) >= 0;
                    }
                    if (allowed) {
                        pool.add(word);
                        if (rowWord) {
                            rowPool.add(word);
                        }
                    }
                }
                // Adds whole words until the text reaches 48 characters, so the last word can run
                // past 48. A row word is drawn two times in three unless rowPool is empty. pool
                // must not be empty here, since nextInt(0) throws.
                while (exercise.length() < 48) {
                    ArrayList<String> source = rowPool.isEmpty() || random.nextInt(3) <= 0 ? pool : rowPool;
                    String word = source.get(random.nextInt(source.size()));
                    if (exercise.length() > 0) {
                        exercise.append(' ');
                    }
                    exercise.append(word);
                }
            } else {
                while (exercise.length() < 44) {
                    // Groups of 3 to 5 characters, separated by spaces, are added until the text
                    // has at least 44 characters.
                    int groupSize = 3 + random.nextInt(3);
                    if (exercise.length() > 0) {
                        exercise.append(' ');
                    }
                    for (int i = 0; i < groupSize; i++) {
                        // nextInt(4) > 0 picks the focus row three times in four, and otherwise
                        // any allowed character.
                        String primary = random.nextInt(4) > 0 ? rowKeys : letterPool;
                        exercise.append(primary.charAt(random.nextInt(primary.length())));
                    }
                }
            }
        }
        target = exercise.toString();
        // Saved before rebuilding so the new drill survives a restart.
        savePrefs();
        rebuildViews();
    }

    public final void refreshText() {
        // Does nothing on the menu and result screens, where rebuildViews left targetText null.
        if (targetText == null) {
            return;
        }

        Context context = getContext();
        int typedCount = typed.length();
        int windowStart = 0;
        int windowEnd = target.length();
        // On short screens only a slice of the target around the cursor is shown.
        if (compactLayout) {
            // Starts at the word holding the character 8 before the cursor. lastIndexOf returns -1
            // when no space exists, and the +1 turns that into 0. For example, typed 20 with a
            // space at 10 gives a start of 11.
            windowStart = Math.max(0, target.lastIndexOf(' ', Math.max(0, typedCount - 8)) + 1);
            // Keeps the cursor at most 12 characters from the left edge. With start 11 and typed
            // 20 the gap is 9, so the start stays and the slice ends at 35.
            if (typedCount - windowStart > 12) {
                windowStart = Math.max(0, typedCount - 12);
            }
            windowEnd = Math.min(target.length(), windowStart + 24);
        }
        SpannableStringBuilder spanned = new SpannableStringBuilder(target.substring(windowStart, windowEnd));
        // Typed characters in the window turn green when they match and white on red when they
        // don't; indices shift by windowStart into the slice.
        for (int i = windowStart; i < typed.length() && i < windowEnd; i++) {
            boolean correct = typed.charAt(i) == target.charAt(i);
            int position = i - windowStart;
            spanned.setSpan(new ForegroundColorSpan(correct ? 0xFF2E7D32 : 0xFFFFFFFF),
                    position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!correct) {
                spanned.setSpan(new BackgroundColorSpan(0xFFE53935),
                        position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // If the next character to type lies in the window, it gets primary-coloured text, an
        // underline and a faint background: the accent colour with its alpha replaced by 0x40.
        if (typedCount < windowEnd) {
            int position = typedCount - windowStart;
            int accent = context.getColor(com.real.launcher.wp.ten.R.color.tg_accent);
            spanned.setSpan(new ForegroundColorSpan(context.getColor(com.real.launcher.wp.ten.R.color.tg_text_primary)),
                    position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanned.setSpan(new BackgroundColorSpan((accent & 0x00FFFFFF) | 0x40000000),
                    position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanned.setSpan(new UnderlineSpan(),
                    position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        targetText.setText(spanned);
        if (keyboardView != null) {
            // The on-screen keyboard hints the next expected character, or 0 once the whole target
            // is typed.
            keyboardView.nextKey = typedCount < target.length() ? target.charAt(typedCount) : 0;
            keyboardView.invalidate();
        }
        refreshStats();
    }

    public final void refreshStats() {
        if (statsView == null) {
            return;
        }

        // Elapsed time runs from startTime, or is 0 before typing starts, which makes wpm return
        // 0.
        long elapsed = startTime != 0 ? System.currentTimeMillis() - startTime : 0;
        // Progress is typed length as a percent of target length. max(1) avoids dividing by zero
        // on an empty target; for example, 12 of 48 gives 25.
        statsView.setText(getFormattedString(new Object[]{wpm(elapsed), accuracy(),
                Math.round(100f * typed.length() / Math.max(1, target.length()))}, com.real.launcher.wp.ten.R.string.ap_typing_live));
    }

    public final void savePrefs() {
        // Writes the same keys the constructor reads; apply() saves asynchronously.
        prefs.edit().putInt("lesson", lessonIndex).putString("target", target).putString("typed", typed).putInt("keys", keyCount)
                .putInt("errors", errorCount).putLong("started", startTime).putLong("finished", finishTime).apply();
    }

    public final void rebuildViews() {
        boolean inLesson = lessonIndex >= 0;
        // The back callback is active on both the drill and the result screens.
        navigator.setEnabled(inLesson);
        container.removeAllViews();
        // Cleared so that refreshText and onResume do nothing unless the drill screen recreates
        // them.
        targetText = null;
        inputField = null;
        keyboardView = null;

        if (!inLesson) {
            // Menu: hide any soft keyboard left open from a drill.
            InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (input != null) {
                input.hideSoftInputFromWindow(getWindowToken(), 0);
            }

            Context context = getContext();
            ScrollView scroll = new ScrollView(context);
            LinearLayout content = UiHelper2.createLayout(context);
            content.setPadding(dp(16), dp(4), dp(16), dp(24));
            scroll.addView(content);
            container.addView(scroll);

            content.addView(ViewFactory2.createDescription(context, getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_intro)));
            int[] groupTitles = {com.real.launcher.wp.ten.R.string.ap_typing_row_home, com.real.launcher.wp.ten.R.string.ap_typing_row_top, com.real.launcher.wp.ten.R.string.ap_typing_row_bottom, com.real.launcher.wp.ten.R.string.ap_typing_row_more};
            for (int group = 0; group < groupTitles.length; group++) {
                content.addView(ViewFactory2.createSectionHeader(context, getFormattedString(new Object[]{}, groupTitles[group])));
                LinearLayout row = UiHelper2.createHorizontalLayout(context);
                row.setGravity(Gravity.TOP);
                content.addView(row);
                for (int column = 0; column < 2; column++) {
                    // Two cards per row map group and column to a lesson index; for example, row
                    // 2, column 1 is lesson 5. Column 0 holds the key drill and column 1 the word
                    // drill.
                    int index = group * 2 + column;
                    LinearLayout cell = ViewFactory2.createCard(context);
                    cell.setPadding(dp(16), dp(14), dp(16), dp(14));
                    cell.setMinimumHeight(dp(76));
                    TextView name = ViewFactory2.createLabel(context, 16, com.real.launcher.wp.ten.R.color.tg_text_primary, true);
                    name.setText(LESSON_TITLES[index]);
                    cell.addView(name);
                    TextView best = ViewFactory2.createLabel(context, 13, com.real.launcher.wp.ten.R.color.tg_text_secondary, false);
                    // Per-lesson best speed and accuracy are read from "best" and "acc" plus the
                    // index; 0 means none yet.
                    int bestWpm = prefs.getInt("best" + index, 0);
                    best.setText(bestWpm > 0 ? getFormattedString(new Object[]{bestWpm, prefs.getInt("acc" + index, 0)}, com.real.launcher.wp.ten.R.string.ap_typing_best) : getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_not_yet));
                    best.setPadding(0, dp(4), 0, 0);
                    cell.addView(best);
                    cell.setOnClickListener(new ClickListener(this, index, (byte) 27));
                    ViewGroup.MarginLayoutParams params = UiHelper2.createWeightParams(1f);
                    // Inner margins of 6 dp on each cell give a 12 dp gap between the two columns.
                    params.setMargins(column == 0 ? 0 : dp(6), dp(4), column == 0 ? dp(6) : 0, dp(4));
                    row.addView(cell, params);
                }
            }
            return;
        }

        // Result screen: finishTime feeds both wpm and the seconds shown.
        if (finishTime > 0) {
            InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (input != null) {
                input.hideSoftInputFromWindow(getWindowToken(), 0);
            }

            Context context = getContext();
            ScrollView scroll = new ScrollView(context);
            LinearLayout content = UiHelper2.createLayout(context);
            content.setPadding(dp(16), dp(4), dp(16), dp(16));
            scroll.addView(content);
            container.addView(scroll);

            LinearLayout card = ViewFactory2.createCard(context);
            card.setPadding(dp(16), dp(20), dp(16), dp(20));
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView name = ViewFactory2.createLabel(context, 14, com.real.launcher.wp.ten.R.color.tg_accent, true);
            name.setText(LESSON_TITLES[lessonIndex]);
            card.addView(name);
            LinearLayout summary = UiHelper2.createHorizontalLayout(context);
            summary.setPadding(0, dp(12), 0, dp(12));
            summary.addView(createStatBox(String.valueOf(wpm(finishTime)), getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_wpm)), UiHelper2.createWeightParams(1));
            summary.addView(createStatBox(accuracy() + "%", getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_accuracy)), UiHelper2.createWeightParams(1));
            // Whole seconds, for example 42400 ms shows as "42 s".
            summary.addView(createStatBox(String.format(Locale.getDefault(), "%.0f s", finishTime / 1000f), getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_time)), UiHelper2.createWeightParams(1));
            card.addView(summary, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView bestLine = ViewFactory2.createLabel(context, 15, com.real.launcher.wp.ten.R.color.tg_text_secondary, false);
            bestLine.setGravity(Gravity.CENTER);
            // newBest is read from prefs, not computed here.
            if (prefs.getBoolean("newBest", false)) {
                bestLine.setText(com.real.launcher.wp.ten.R.string.ap_typing_new_best);
                bestLine.setTextColor(0xFF2E7D32);
            } else {
                bestLine.setText(getFormattedString(new Object[]{prefs.getInt("best" + lessonIndex, 0), prefs.getInt("acc" + lessonIndex, 0)}, com.real.launcher.wp.ten.R.string.ap_typing_best));
            }
            card.addView(bestLine);
            // Below 80% accuracy a slow-down hint is added.
            if (accuracy() < 80) {
                TextView hint = ViewFactory2.createLabel(context, 13, com.real.launcher.wp.ten.R.color.tg_text_secondary, false);
                hint.setGravity(Gravity.CENTER);
                hint.setText(com.real.launcher.wp.ten.R.string.ap_typing_slow_down);
                hint.setPadding(0, dp(6), 0, 0);
                card.addView(hint);
            }
            LinearLayout actions = UiHelper2.createHorizontalLayout(context);
            actions.setPadding(0, dp(16), 0, 0);
            actions.addView(UiHelper2.createLinkButton(context, getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_again), new TypingLessonButtonListener(this, (byte) 0)), new LinearLayout.LayoutParams(0, dp(50), 1));
            // Next is offered only when another lesson follows, so lesson 7 shows only the retry
            // button.
            if (lessonIndex + 1 < LESSON_TITLES.length) {
                TextView next = UiHelper2.createSheetButton(context, getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_next), new TypingLessonButtonListener(this, (byte) 1));
                UiHelper2.applyCellBackground(next);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(50), 1);
                params.setMarginStart(dp(10));
                actions.addView(next, params);
            }
            card.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content.addView(card);
            return;
        }

        Context context = getContext();
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        LinearLayout content = UiHelper2.createLayout(context);
        content.setPadding(dp(16), dp(4), dp(16), dp(16));
        scroll.addView(content);
        container.addView(scroll);

        // Under 520 dp tall, the drill switches to the compact layout.
        compactLayout = getResources().getConfiguration().screenHeightDp < 520;

        statsView = ViewFactory2.createLabel(context, 14, com.real.launcher.wp.ten.R.color.tg_text_primary, true);
        statsView.setPadding(dp(4), dp(8), dp(4), dp(8));
        // Compact mode puts the stats at the top; otherwise the title leads and the stats go below
        // the target card.
        if (compactLayout) {
            content.addView(statsView);
        } else {
            TextView name = ViewFactory2.createLabel(context, 14, com.real.launcher.wp.ten.R.color.tg_accent, true);
            name.setText(LESSON_TITLES[lessonIndex]);
            name.setPadding(dp(4), 0, 0, dp(6));
            content.addView(name);
        }

        LinearLayout paper = ViewFactory2.createCard(context);
        paper.setPadding(dp(16), compactLayout ? dp(8): dp(16), dp(16), compactLayout ? dp(8): dp(16));
        targetText = ViewFactory2.createLabel(context, compactLayout ? 20 : 22, com.real.launcher.wp.ten.R.color.tg_text_secondary, false);
        targetText.setTypeface(Typeface.MONOSPACE);
        targetText.setLineSpacing(dp(4), 1);
        if (compactLayout) {
            targetText.setSingleLine();
        }
        paper.addView(targetText);

        // In compact mode the target card (weight 1.3) and the input (weight 1) share one
        // horizontal row; otherwise both stack in content.
        LinearLayout inputRow = compactLayout ? UiHelper2.createHorizontalLayout(context) : content;
        if (compactLayout) {
            content.addView(inputRow);
            ViewGroup.MarginLayoutParams targetParams = UiHelper2.createWeightParams(1.3f);
            targetParams.setMarginEnd(dp(10));
            inputRow.addView(paper, targetParams);
        } else {
            content.addView(paper);
        }
        if (!compactLayout) {
            content.addView(statsView);
        }

        inputField = new EditText(context);
        inputField.setText(typed);
        inputField.setSelection(typed.length());
        inputField.setTypeface(Typeface.MONOSPACE);
        inputField.setTextSize(20);
        inputField.setSingleLine();
        // The visible-password variation plus the no-suggestions flag asks the keyboard for plain
        // characters without suggestions.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Asks the input method not to use its full-screen extract editor, so the target can stay
        // on screen.
        inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        inputField.setHint(com.real.launcher.wp.ten.R.string.ap_typing_type_here);
        inputField.setTextColor(context.getColor(com.real.launcher.wp.ten.R.color.tg_text_primary));
        inputField.setHintTextColor(context.getColor(com.real.launcher.wp.ten.R.color.tg_text_secondary));
        inputField.setBackground(UiHelper2.createRoundedBackground(dp(14), context.getColor(com.real.launcher.wp.ten.R.color.tg_sheet_cell)));
        inputField.setPadding(dp(14), dp(12), dp(14), dp(12));
        if (compactLayout) {
            inputRow.addView(inputField, UiHelper2.createWeightParams(1f));
        } else {
            content.addView(inputField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Text changes go to TextWatcherAdapter, which is given this view.
        inputField.addTextChangedListener(new TextWatcherAdapter(this));

        // Same 520 dp threshold as compactLayout, so the keyboard view appears only in the full
        // layout and keyboardView stays null otherwise.
        if (getResources().getConfiguration().screenHeightDp >= 520) {
            keyboardView = new TypingKeyboardView(this, context);
            content.addView(keyboardView, UiHelper2.createLayoutParams(context, ViewGroup.LayoutParams.MATCH_PARENT, dp(132), 0, 14, 0, 0));
        }

        LinearLayout bar = UiHelper2.createHorizontalLayout(context);
        bar.setPadding(0, dp(12), 0, 0);
        bar.addView(UiHelper2.createSheetButton(context, getFormattedString(new Object[]{}, com.real.launcher.wp.ten.R.string.ap_typing_new_drill), new TypingLessonButtonListener(this, (byte) 2)), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(bar);

        // Paints the restored progress before focusing the input.
        refreshText();
        inputField.requestFocus();
        // Queues StartDelayTask for 250 ms later, then restarts refreshTask, removing it first so
        // only one copy stays queued.
        mainHandler.postDelayed(new StartDelayTask(this, context, (byte) 3), 250);
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
    }

    /**
     * Builds a centred vertical pair, a large bold value over a small label, used for the three
     * result figures.
     */
    public final LinearLayout createStatBox(String value, String label) {
        Context context = getContext();
        LinearLayout box = UiHelper2.createLayout(context);
        box.setGravity(Gravity.CENTER);
        TextView valueView = ViewFactory2.createLabel(context, 30, com.real.launcher.wp.ten.R.color.tg_text_primary, true);
        valueView.setText(value);
        valueView.setGravity(Gravity.CENTER);
        TextView labelView = ViewFactory2.createLabel(context, 13, com.real.launcher.wp.ten.R.color.tg_text_secondary, false);
        labelView.setText(label);
        labelView.setGravity(Gravity.CENTER);
        box.addView(valueView);
        box.addView(labelView);
        return box;
    }

    /**
     * Resolves a string resource and formats it with args through Context.getString; an empty
     * array gives the plain string.
     */
    public final String getFormattedString(Object[] args, int formatId) {
        return getContext().getString(formatId, args);
    }
}
