/*
 * Runs a times-tables trainer with a learn page, table picking with per-table star bests,
 * ten-question practice, a one-minute challenge and a review of missed pairs. All of its state
 * lives in one SharedPreferences file, so a round survives the page being rebuilt. The constructor
 * reloads every field, then render() rebuilds the tab row and content from mode, tab and finished.
 * startSession fills questions and finishRound scores them, and both call saveState before render.
 * results holds one character per answered question, read by countCorrect, the star logic and the
 * recap, while the challenge ticker runs on mainHandler, which render clears and renderQuestion or
 * onResume restart.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Times tables tool: a learn page with a multiplication grid, a table picker for practice and
 * challenge rounds, star scores per table, a one-minute challenge with a personal best, and a
 * review of missed questions.
 */
public final class TimesTablesPage extends BaseToolView {

    /**
     * Single store for all persisted state, including the star bests under "stars1" to "stars12",
     * the challenge "best" and "newBest", and the JSON of missed pairs under "mistakes".
     */
    public final SharedPreferences prefs;
    public final LinearLayout tabsGroup;
    public final FrameLayout contentFrame;
    /**
     * Registered with the activity's back-press dispatcher in the constructor; render enables it
     * only while mode is non-zero, so it receives back presses during a round and not otherwise.
     */
    public final ClassLoaderCheck stateListener;
    /**
     * Main-thread handler that carries the challenge ticker; render removes every callback and
     * message on it each time the screen is rebuilt.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ParticleEmitter soundSynth = new ParticleEmitter();
    public final Random random = new Random();

    /**
     * Sample buffers built once in onResume from the synth's sample rate; they stay null until
     * then, which is why finishRound checks finishSound before playing.
     */
    public short[] correctSound;
    public short[] wrongSound;
    public short[] finishSound;

    // Persisted state.
    public int tab;            // active tab when mode == 0
    public int tablesMask;     // bit n set = table n is part of practice/challenge
    public int learnTable;     // table shown on the Learn page
    public int mode;           // 0 none, 1 practice, 2 challenge, 3 mistake review
    /**
     * Each element is an int[2] of {left, right}; for practice and challenge the left value is the
     * table, which finishRound uses to group star marks.
     */
    public final ArrayList questions = new ArrayList();
    /**
     * Position of the current question in questions; the constructor moves it forward to
     * results.length() when resuming a round.
     */
    public int index;
    /**
     * Digits entered for the current question, shown in typedView, or "?" while empty.
     */
    public String typed = "";
    /**
     * One character per answered question, in question order; only '1' counts as correct, so
     * "1101" gives countCorrect() == 3.
     */
    public String results = "";
    /**
     * Wall-clock deadline in milliseconds, set by startSession to now plus one minute for a
     * challenge and 0 otherwise; it is persisted so the deadline outlives a rebuild.
     */
    public long challengeEnd;
    /**
     * Set by finishRound; while mode is still non-zero it makes render show the recap instead of a
     * question.
     */
    public boolean finished;

    // Live widgets of the current question screen.
    public TextView questionView;
    public TextView typedView;
    public TextView scoreView;
    public TextView feedbackView;
    public ProgressBar progressBar;
    /**
     * Zero means no feedback is showing, so updateQuestionView clears feedbackView; startSession
     * resets it to zero.
     */
    public int feedbackState;

    /**
     * Runnable posted on mainHandler for challenge rounds; onPause, finishRound and render remove
     * it again.
     */
    public final ChallengeTicker ticker = new ChallengeTicker(this, (byte) 9);

    /**
     * Builds a three-character rating of filled and hollow stars, e.g. 2 gives ★★☆; values above 3
     * give all filled and values below 1 all hollow.
     */
    public static String starString(int stars) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++)
            sb.append(i < stars ? '\u2605' : '\u2606');
        return sb.toString();
    }

    /**
     * Maps the share of correct answers to 0–3 stars: 10/10 gives 3, 8/10 (0.8) gives 2, 6/10
     * gives 1 and 5/10 gives 0. For 0/0 the float division is NaN, which fails every comparison
     * and yields 0; renderRecap passes a total of at least 1.
     */
    public static int starsFor(int correct, int total) {
        float p = correct / (float) total;
        return p >= 1f ? 3 : p >= 0.8f ? 2 : p >= 0.6f ? 1 : 0;
    }

    /**
     * Restores every field from prefs before any view exists, builds the fixed column of tab row
     * and content frame, and registers the back-press callback. It then renders, and a stored
     * round is either resumed or, if all its questions were answered, finished straight away.
     */
    public TimesTablesPage(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_times_tables", Context.MODE_PRIVATE);

        tab = prefs.getInt("tab", 0);
        tablesMask = prefs.getInt("tables", 0x3c); // 2,3,4,5 on by default
        learnTable = prefs.getInt("learn", 7);
        mode = prefs.getInt("quiz", 0);
        index = prefs.getInt("index", 0);
        typed = prefs.getString("typed", "");
        results = prefs.getString("results", "");
        challengeEnd = prefs.getLong("challengeEnd", 0L);
        finished = prefs.getBoolean("finished", false);
        // Questions are stored as "axb" pairs joined by ';' (see saveState); pieces that do not
        // split into two integers are dropped, so an empty string loads no questions.
        String serialised = prefs.getString("questions", "");
        for (String pair : serialised.split(";")) {
            String[] p = pair.split("x");
            if (p.length == 2) try {
                questions.add(new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1])});
            } catch (NumberFormatException ignored) {
            }
        }
        if (mode != 0 && questions.isEmpty()) mode = 0; // nothing stored to resume

        LinearLayout column = UiHelper2.createLayout(activity);
        column.setPadding(dp(16), 0, dp(16), 0);
        addView(column);
        tabsGroup = UiHelper2.addHorizontalScrollRow(column);
        contentFrame = new FrameLayout(activity);
        // Height 0 with weight 1 lets the content frame take all the height left under the tab
        // row.
        column.addView(contentFrame, new LinearLayout.LayoutParams(-1, 0, 1f));

        stateListener = new ClassLoaderCheck(this, (byte) 26);
        ((ToolActivity) getContext()).getOnBackPressedDispatcher()
                .addCallback((ToolActivity) getContext(), stateListener);

        // A round left mid-way continues after the last recorded answer.
        boolean resume = mode != 0 && !finished && results.length() > index;
        // Example: index 4 was saved but results holds 5 answers, so the round reopens at index 5,
        // the sixth question, with an empty entry.
        if (resume) {
            index = results.length();
            typed = "";
        }
        render();
        // If results already covers every question, e.g. 10 answers for 10 questions, the round is
        // scored now; finishRound's own render then replaces the question screen drawn just above.
        if (resume && index >= questions.size())
            finishRound();
    }

    @Override
    public final void onPause() {
        // Stops the challenge clock and the synth while the page is hidden; onResume restarts
        // both.
        mainHandler.removeCallbacks(ticker);
        soundSynth.stop();
    }

    @Override
    public final void onResume() {
        soundSynth.start();
        // Built only on the first resume, after start, so the synth's sample rate is available.
        if (correctSound == null) {
            int rate = soundSynth.sampleRate;
            correctSound = ParticleEmitter.buildChord(rate, new double[]{784, 1175}, 0.07, 0.5);
            wrongSound = ParticleEmitter.buildSweep(rate, 220, 180, 0.25, 0.12, 0.45);
            finishSound = ParticleEmitter.buildChord(rate,
                    new double[]{523, 659, 784, 1047}, 0.10, 0.5);
        }
        // Restart the challenge clock when the page comes back.
        if (mode == 2 && !finished && questionView != null) {
            // Removing before posting means resuming twice never leaves two tickers queued.
            mainHandler.removeCallbacks(ticker);
            mainHandler.post(ticker);
        }
    }

    /**
     * Rebuilds the whole page from state: the tabs, then either the active round (question or
     * recap) or the page for the selected tab. Because it clears mainHandler, a challenge question
     * depends on renderQuestion to post the ticker again.
     */
    public final void render() {
        mainHandler.removeCallbacksAndMessages(null);
        boolean inSession = mode != 0;
        stateListener.setEnabled(inSession);
        Context context = getContext();
        tabsGroup.removeAllViews();
        int[] labels = {
                R.string.ap_times_learn, R.string.ap_times_practice,
                R.string.ap_times_challenge, R.string.ap_times_mistakes
        };
        // Tab index i matches the switch below (0 learn, 1 practice picker, 2 challenge picker, 3
        // mistakes), and the listener receives i.
        for (int i = 0; i < labels.length; i++) {
            View button = UiHelper2.createButton(context, formatString(new Object[0], labels[i]),
                    tab == i, new TabClickListener(this, i, (byte) 0));
            tabsGroup.addView(button, UiHelper2.createMarginParams(context));
        }

        contentFrame.removeAllViews();
        // Cleared so onResume and updateQuestionView can tell that no question screen exists
        // unless renderQuestion sets it again.
        questionView = null;
        // While a round is active, the tab switch below is skipped, so the tab buttons are drawn
        // but the content stays on the round.
        if (mode != 0) {
            if (finished) renderRecap(context);
            else renderQuestion(context);
            return;
        }

        switch (tab) {
            case 1:
                showTablePicker(false);
                break;
            case 2:
                showTablePicker(true);
                break;
            case 3:
                renderMistakes(context);
                break;
            // Any tab value other than 1–3, including an unexpected stored one, falls back to the
            // learn page.
            default:
                renderLearn(context);
                break;
        }
    }

    /**
     * Learn page: a chooser for tables 1–12 with learnTable highlighted, a grid view and the
     * chosen table written out, plus a button to practise the shown table. The grid and list sit
     * side by side on wide screens and are stacked otherwise.
     */
    private void renderLearn(Context context) {
        LinearLayout page = createScrollPage();
        LinearLayout chooser = UiHelper2.addHorizontalScrollRow(page);
        for (int table = 1; table <= 12; table++) {
            View button = UiHelper2.createButton(context, String.valueOf(table),
                    learnTable == table, new TabClickListener(this, table, (byte) 1));
            chooser.addView(button, UiHelper2.createMarginParams(context));
        }
        boolean wide = UiHelper2.isWideScreen(context);
        LinearLayout horizontal = wide
                ? UiHelper2.createHorizontalLayout(context)
                : UiHelper2.createLayout(context);
        horizontal.setGravity(Gravity.TOP);
        page.addView(horizontal);

        // Multiplication grid; its caption is handed to the grid view.
        LinearLayout chartBox = ViewFactory2.createBox(context);
        chartBox.setPadding(dp(10), dp(10), dp(10), dp(10));
        TextView caption = ViewFactory2.createText(context, 18f,
                R.color.tg_text_primary, true);
        caption.setGravity(Gravity.CENTER);
        caption.setPadding(0, dp(2), 0, dp(8));
        caption.setText(R.string.ap_times_grid_hint);
        chartBox.addView(caption);
        TableGridView grid = new TableGridView(this, context, caption);
        // Grid side in dp is the screen width less 52, capped at 300 on wide screens and 420
        // otherwise; a 400 dp phone gets min(348, 420) = 348, and an 800 dp wide screen min(748,
        // 300) = 300.
        int gridSize = Math.min(getResources().getConfiguration().screenWidthDp - 52,
                wide ? 300 : 420);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                dp(gridSize), dp(gridSize));
        gridParams.gravity = Gravity.CENTER_HORIZONTAL;
        chartBox.addView(grid, gridParams);
        horizontal.addView(chartBox, wide
                ? new LinearLayout.LayoutParams(-2, -2)
                : new LinearLayout.LayoutParams(-1, -2));

        // The chosen table written out, two equations per row.
        LinearLayout list = ViewFactory2.createBox(context);
        list.setPadding(dp(16), dp(10), dp(16), dp(10));
        TextView heading = ViewFactory2.createText(context, 16f,
                R.color.tg_accent, true);
        heading.setText(formatString(new Object[]{Integer.valueOf(learnTable)}, R.string.ap_times_table_of));
        heading.setPadding(0, 0, 0, dp(4));
        list.addView(heading);
        // Rows start at 1, 3, 5, 7, 9 and 11, and each holds left and left + 1, so six rows list
        // all twelve products; for table 7 the first row reads 7 × 1 = 7 and 7 × 2 = 14.
        for (int left = 1; left <= 12; left += 2) {
            LinearLayout row = UiHelper2.createHorizontalLayout(context);
            for (int i = 0; i < 2; i++) {
                int right = left + i;
                TextView cell = ViewFactory2.createText(context, 18f,
                        R.color.tg_text_primary, false);
                cell.setText(String.format(Locale.getDefault(), "%d \u00d7 %d = %d",
                        learnTable, right, learnTable * right));
                cell.setPadding(0, dp(6), 0, dp(6));
                row.addView(cell, UiHelper2.createWeightParams(1f));
            }
            list.addView(row);
        }
        // On wide screens the list takes the width left beside the grid, with a start margin
        // separating the two.
        LinearLayout.LayoutParams chartParams = wide
                ? UiHelper2.createWeightParams(1f)
                : new LinearLayout.LayoutParams(-1, -2);
        if (wide) {
            chartParams.setMarginStart(dp(12));
            chartParams.topMargin = dp(6);
        }
        horizontal.addView(list, chartParams);

        TextView practice = ViewFactory2.createActionButton(context,
                formatString(new Object[]{learnTable}, R.string.ap_times_practice_this),
                new TimesTablesClickListener(this, (byte) 4));
        LinearLayout.LayoutParams practiceParams = new LinearLayout.LayoutParams(-2, dp(48));
        practiceParams.gravity = Gravity.CENTER_HORIZONTAL;
        practiceParams.topMargin = dp(10);
        page.addView(practice, practiceParams);
    }

    // --- settings: pick tables --------------------------------------------------------

    public final void showTablePicker(boolean challenge) {
        // Table picker shared by the practice and challenge tabs: twelve toggle cells showing
        // which tables are in tablesMask and each table's star best, all and none buttons, and a
        // card whose text and start button depend on challenge.
        Context context = getContext();
        LinearLayout page = createScrollPage();
        page.addView(ViewFactory2.createHint(context,
                formatString(new Object[0], R.string.ap_times_pick_tables)));

        LinearLayout grid = ViewFactory2.createBox(context);
        grid.setPadding(dp(10), dp(10), dp(10), dp(10));
        // Six columns from 560 dp width and four below; a new row starts wherever (table - 1) %
        // columns == 0, i.e. at tables 1, 5 and 9 with four columns.
        int columns = getResources().getConfiguration().screenWidthDp >= 560 ? 6 : 4;
        ViewGroup row = null;
        for (int table = 1; table <= 12; table++) {
            if ((table - 1) % columns == 0) {
                row = UiHelper2.createHorizontalLayout(context);
                grid.addView(row);
            }
            // Bit n stands for table n, so bit 0 is unused; with the default 0x3c, table 5 tests
            // 0x3c & 32, which is set.
            boolean on = (tablesMask & (1 << table)) != 0;
            LinearLayout cell = UiHelper2.createLayout(context);
            cell.setGravity(Gravity.CENTER);
            cell.setMinimumHeight(dp(60));
            cell.setBackground(UiHelper2.createRoundedBackground(dp(16),
                    context.getColor(on ? R.color.tg_accent : R.color.tg_sheet_cell)));
            TextView name = ViewFactory2.createText(context, 20f,
                    on ? R.color.tg_on_accent : R.color.tg_text_primary, true);
            name.setText(String.valueOf(table));
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            TextView stars = ViewFactory2.createText(context, 12f,
                    on ? R.color.tg_on_accent : R.color.tg_text_secondary, false);
            // Shows the best recorded by finishRound for this table, or 0 stars if it was never
            // practised.
            stars.setText(starString(prefs.getInt("stars" + table, 0)));
            stars.setGravity(Gravity.CENTER);
            cell.addView(stars);
            cell.setOnClickListener(new TabClickListener(this, table, (byte) 2));
            LinearLayout.LayoutParams params = UiHelper2.createWeightParams(1f);
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(cell, params);
        }
        page.addView(grid);

        ViewGroup actions = UiHelper2.addHorizontalScrollRow(page);
        TextView everything = UiHelper2.createSheetButton(context,
                formatString(new Object[0], R.string.ap_times_all),
                new TimesTablesClickListener(this, (byte) 5));
        actions.addView(everything, UiHelper2.createMarginParams(context));
        TextView nothing = UiHelper2.createSheetButton(context,
                formatString(new Object[0], R.string.ap_times_none),
                new TimesTablesClickListener(this, (byte) 0));
        actions.addView(nothing, UiHelper2.createMarginParams(context));

        LinearLayout card = ViewFactory2.createBox(context);
        card.setPadding(dp(16), dp(14), dp(16), dp(14));
        TextView info = ViewFactory2.createText(context, 15f,
                R.color.tg_text_primary, false);
        // Only the challenge card reads the stored best score.
        if (challenge)
            info.setText(formatString(new Object[]{Integer.valueOf(prefs.getInt("best", 0))},
                    R.string.ap_times_challenge_info));
        else
            info.setText(R.string.ap_times_practice_info);
        card.addView(info);
        // The listener receives challenge, so the same button starts either kind of round.
        View start = UiHelper2.createLinkButton(context,
                formatString(new Object[0],
                        challenge ? R.string.ap_times_start_challenge : R.string.ap_times_start),
                new StartClickListener((byte) 4, this, context, challenge));
        card.addView(start, UiHelper2.createLayoutParams(context, -1, dp(50), 0, 12, 0, 0));
        page.addView(card);
    }

    // --- the quiz itself --------------------------------------------------------------

    private void renderQuestion(Context context) {
        // Question screen: a stage with score, challenge progress, question, typed answer and
        // feedback, beside or above a 4×3 keypad. The stage's text views are kept in fields so
        // updateQuestionView can refresh them without a rebuild.
        boolean wide = UiHelper2.isWideScreen(context);
        LinearLayout root = wide
                ? UiHelper2.createHorizontalLayout(context)
                : UiHelper2.createLayout(context);
        root.setPadding(0, dp(4), 0, dp(12));
        contentFrame.addView(root);

        // Stage: score line, challenge progress, the question, the typed answer and feedback.
        LinearLayout stage = UiHelper2.createLayout(context);
        stage.setGravity(Gravity.CENTER);
        stage.setBackground(UiHelper2.createRoundedBackground(dp(24),
                context.getColor(R.color.tg_sheet_group)));
        stage.setPadding(dp(16), dp(12), dp(16), dp(12));

        scoreView = ViewFactory2.createText(context, 14f, R.color.tg_text_secondary, true);
        scoreView.setGravity(Gravity.CENTER);
        stage.addView(scoreView);

        // Scaled from 0 to 1000 and visible only in challenge mode.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(1000);
        progressBar.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        stage.addView(progressBar, UiHelper2.createLayoutParams(context, -1, dp(10), 0, 6, 0, 0));

        questionView = ViewFactory2.createText(context, wide ? 40f : 46f,
                R.color.tg_text_primary, true);
        questionView.setGravity(Gravity.CENTER);
        questionView.setPadding(0, dp(10), 0, 0);
        stage.addView(questionView);

        typedView = ViewFactory2.createText(context, wide ? 36f : 40f,
                R.color.tg_accent, true);
        typedView.setGravity(Gravity.CENTER);
        typedView.setMinWidth(dp(120));
        typedView.setBackground(UiHelper2.createRoundedBackground(dp(16),
                context.getColor(R.color.tg_sheet_cell)));
        typedView.setPadding(dp(16), dp(4), dp(16), dp(4));
        LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(-2, -2);
        answerParams.topMargin = dp(8);
        stage.addView(typedView, answerParams);

        feedbackView = ViewFactory2.createText(context, 16f, R.color.tg_text_secondary, true);
        feedbackView.setGravity(Gravity.CENTER);
        feedbackView.setPadding(0, dp(8), 0, 0);
        stage.addView(feedbackView);

        root.addView(stage, wide
                ? new LinearLayout.LayoutParams(0, -1, 1f)
                : new LinearLayout.LayoutParams(-1, 0, 1f));

        // Keypad: digits, erase and OK.
        Context keypadContext = getContext();
        boolean wideKeys = UiHelper2.isWideScreen(keypadContext);
        LinearLayout keypad = UiHelper2.createLayout(keypadContext);
        // Laid out row by row as 1–3, 4–6, 7–9, then erase, 0 and OK; each key's listener receives
        // its label string, so these exact strings identify the keys.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "\u232b", "0", "OK"};
        for (int rowIndex = 0; rowIndex < 4; rowIndex++) {
            LinearLayout keyRow = UiHelper2.createHorizontalLayout(keypadContext);
            for (int column = 0; column < 3; column++) {
                String key = keys[rowIndex * 3 + column];
                boolean ok = key.equals("OK");
                TextView keyView = ViewFactory2.createText(keypadContext, 24f,
                        ok ? R.color.tg_on_accent : R.color.tg_text_primary, true);
                keyView.setText(ok ? formatString(new Object[0], R.string.ap_times_ok) : key);
                if (key.equals("\u232b"))
                    keyView.setContentDescription(formatString(new Object[0], R.string.ap_times_delete));
                keyView.setGravity(Gravity.CENTER);
                keyView.setBackground(UiHelper2.createRoundedBackground(dp(18),
                        keypadContext.getColor(ok ? R.color.tg_accent : R.color.tg_sheet_group)));
                keyView.setOnClickListener(new ActionClickListener5(this, key, (byte) 25));
                LinearLayout.LayoutParams keyParams =
                        new LinearLayout.LayoutParams(0, wideKeys ? 0 : dp(60), 1f);
                keyParams.setMargins(dp(4), dp(4), dp(4), dp(4));
                keyRow.addView(keyView, keyParams);
            }
            keypad.addView(keyRow, wideKeys
                    ? new LinearLayout.LayoutParams(-1, 0, 1f)
                    : new LinearLayout.LayoutParams(-1, -2));
            if (wideKeys) {
                // Rows share the height, so the keys fill their row.
                for (int i = 0; i < keyRow.getChildCount(); i++)
                    ((LinearLayout.LayoutParams) keyRow.getChildAt(i).getLayoutParams()).height = -1;
            }
        }
        LinearLayout.LayoutParams keypadParams = wide
                ? new LinearLayout.LayoutParams(0, -1, 1f)
                : new LinearLayout.LayoutParams(-1, -2);
        if (wide) keypadParams.setMarginStart(dp(12));
        else keypadParams.topMargin = dp(12);
        root.addView(keypad, keypadParams);

        // Fills the new views from index and typed, then starts the challenge clock; render
        // cleared the handler first, so this post is the only queued ticker.
        updateQuestionView();
        if (mode == 2)
            mainHandler.post(ticker);
    }

    /**
     * Refreshes the question, typed answer and score line for the current index; it returns early
     * when no question screen exists or index is past the last question.
     */
    public final void updateQuestionView() {
        if (questionView == null || index >= questions.size()) return;
        int[] q = (int[]) questions.get(index);
        questionView.setText(String.format(Locale.getDefault(), "%d \u00d7 %d", q[0], q[1]));
        typedView.setText(typed.isEmpty() ? "?" : typed);
        int correct = countCorrect();
        // Challenge shows only the running correct count; other modes show position index + 1 out
        // of questions.size() followed by a star and the correct count, e.g. index 2 of 10 with
        // two right gives position 3 of 10 and 2.
        if (mode == 2)
            scoreView.setText(formatString(new Object[]{Integer.valueOf(correct)}, R.string.ap_times_score));
        else
            scoreView.setText(formatString(new Object[]{Integer.valueOf(index + 1),
                    Integer.valueOf(questions.size())}, R.string.ap_times_question)
                    + "   \u2605 " + correct);
        if (feedbackState == 0)
            feedbackView.setText("");
    }

    /**
     * Any character other than '1' in results counts as a wrong answer.
     */
    public final int countCorrect() {
        int count = 0;
        for (int i = 0; i < results.length(); i++)
            if (results.charAt(i) == '1') count++;
        return count;
    }

    /**
     * Ends the current round by stopping the ticker and marking it finished. It records star bests
     * in practice or the best score in a challenge, while review updates neither. It then plays
     * the finish sound if loaded, saves and re-renders to the recap.
     */
    public final void finishRound() {
        mainHandler.removeCallbacks(ticker);
        finished = true;
        int correct = countCorrect();
        if (mode == 1) {
            // Fold the per-table star marks into the persisted bests.
            int[] asked = new int[13];
            int[] right = new int[13];
            for (int i = 0; i < results.length() && i < questions.size(); i++) {
                int table = ((int[]) questions.get(i))[0];
                asked[table]++;
                if (results.charAt(i) == '1')
                    right[table]++;
            }
            SharedPreferences.Editor editor = prefs.edit();
            for (int table = 1; table <= 12; table++) {
                if (asked[table] > 0) {
                    int stars = starsFor(right[table], asked[table]);
                    // Stars only rise, so 2 stars now never overwrites a stored 3.
                    if (stars > prefs.getInt("stars" + table, 0))
                        editor.putInt("stars" + table, stars);
                }
            }
            editor.apply();
        } else if (mode == 2) {
            int best = prefs.getInt("best", 0);
            // newBest is stored rather than just used, so the recap can show it after a rebuild;
            // it is true only when strictly above the old best, so equalling it does not count.
            prefs.edit().putBoolean("newBest", correct > best).apply();
            if (correct > best) prefs.edit().putInt("best", correct).apply();
        }
        if (finishSound != null)
            soundSynth.play(finishSound, 0.6f, 0);
        // Saving before render lets a recreated page reopen on the recap.
        saveState();
        render();
    }

    /**
     * Recap card: a challenge shows the raw score with a new-best or previous-best line, while
     * practice and review show stars for correct over answered, e.g. 7 of 10 is 0.7 and one star.
     */
    private void renderRecap(Context context) {
        LinearLayout page = createScrollPage();
        LinearLayout card = ViewFactory2.createBox(context);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(16), dp(24), dp(16), dp(20));
        int correct = countCorrect();
        // Counts answers given, not questions generated, so an unanswered remainder does not lower
        // the stars.
        int asked = results.length();
        TextView score = ViewFactory2.createText(context, 44f,
                R.color.tg_text_primary, true);
        score.setGravity(Gravity.CENTER);
        TextView verdict = ViewFactory2.createText(context, 16f,
                R.color.tg_text_secondary, false);
        verdict.setGravity(Gravity.CENTER);
        verdict.setPadding(0, dp(6), 0, dp(16));
        if (mode == 2) {
            score.setText(String.valueOf(correct));
            boolean newBest = prefs.getBoolean("newBest", false);
            verdict.setText(newBest ? formatString(new Object[0], R.string.ap_times_new_best)
                    : formatString(new Object[]{Integer.valueOf(prefs.getInt("best", 0))},
                    R.string.ap_times_best_was));
        } else {
            score.setText(starString(starsFor(correct, Math.max(1, asked))));
            score.setTextColor(0xFFFFB300);
            verdict.setText(formatString(new Object[]{Integer.valueOf(correct), Integer.valueOf(asked)},
                    R.string.ap_times_result));
        }
        card.addView(score);
        card.addView(verdict);
        LinearLayout buttons = UiHelper2.createHorizontalLayout(context);
        View again = UiHelper2.createLinkButton(context,
                formatString(new Object[0], R.string.ap_times_again),
                new TimesTablesClickListener(this, (byte) 2));
        buttons.addView(again, new LinearLayout.LayoutParams(0, dp(50), 1f));
        TextView done = UiHelper2.createSheetButton(context,
                formatString(new Object[0], R.string.ap_times_done),
                new TimesTablesClickListener(this, (byte) 3));
        UiHelper2.applyCellBackground(done);
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(0, dp(50), 1f);
        doneParams.setMarginStart(dp(10));
        buttons.addView(done, doneParams);
        card.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        page.addView(card);
        // In review mode a note is added once no stored mistakes remain.
        if (mode == 3 && loadMistakes().length() == 0)
            page.addView(ViewFactory2.createNote(context,
                    formatString(new Object[0], R.string.ap_times_all_fixed)));
    }

    // --- mistakes ---------------------------------------------------------------------

    private void renderMistakes(Context context) {
        // Mistakes tab: an empty state when nothing is stored, otherwise a review button and one
        // row per missed pair with its miss count, in the order MistakeComparator gives.
        LinearLayout page = createScrollPage();
        JSONObject mistakes = loadMistakes();
        if (mistakes.length() == 0) {
            page.addView(UiHelper2.createTitledLayout(context,
                    formatString(new Object[0], R.string.ap_times_no_mistakes),
                    formatString(new Object[0], R.string.ap_times_no_mistakes_hint)));
            return;
        }
        View review = UiHelper2.createLinkButton(context,
                formatString(new Object[]{Integer.valueOf(Math.min(10, mistakes.length()))},
                        R.string.ap_times_review),
                new TimesTablesClickListener(this, (byte) 1));
        page.addView(review, UiHelper2.createLayoutParams(context, -1, dp(50), 0, 6, 0, 6));
        page.addView(ViewFactory2.createHint(context,
                formatString(new Object[0], R.string.ap_times_to_review)));
        LinearLayout list = ViewFactory2.createBox(context);

        java.util.ArrayList keys = new java.util.ArrayList();
        java.util.Iterator it = mistakes.keys();
        while (it.hasNext())
            keys.add((String) it.next());
        Collections.sort(keys, new MistakeComparator(mistakes, (byte) 6));
        for (Object objectKey : keys) {
            String key = (String) objectKey;
            String[] p = key.split("x");
            // Keys that do not split into two parts are skipped.
            if (p.length != 2) continue;
            int a = Integer.parseInt(p[0]);
            int b = Integer.parseInt(p[1]);
            String sum = String.format(Locale.getDefault(), "%d \u00d7 %d = %d", a, b, a * b);
            String tries = formatString(new Object[]{mistakes.optInt(key)}, R.string.ap_times_missed);
            TextView row = ViewFactory2.createRow(list, sum);
            row.setText(tries);
        }
        page.addView(list);
        page.addView(ViewFactory2.createNote(context,
                formatString(new Object[0], R.string.ap_times_review_note)));
    }

    /**
     * Returns the stored map of "axb" keys to miss counts; a missing entry reads as "{}" and
     * unparsable JSON gives an empty map, so callers never receive null.
     */
    public final JSONObject loadMistakes() {
        try {
            return new JSONObject(prefs.getString("mistakes", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Adjusts a pair's miss count by delta, which may be negative. The key puts the smaller factor
     * first, so 7×3 and 3×7 both update "3x7". Counts are capped at 99 and the key is removed once
     * the count is 0 or less; if the JSON update throws, nothing is saved.
     */
    public final void recordMistake(int a, int b, int delta) {
        JSONObject mistakes = loadMistakes();
        String key = Math.min(a, b) + "x" + Math.max(a, b);
        int count = mistakes.optInt(key, 0) + delta;
        try {
            if (count <= 0)
                mistakes.remove(key);
            else
                mistakes.put(key, Math.min(99, count));
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString("mistakes", mistakes.toString()).apply();
    }

    // --- session setup ----------------------------------------------------------------

    public final void startSession(int targetMode) {
        // Builds a new question list for targetMode (1 practice, 2 challenge, 3 review) and resets
        // the round. If no questions result, as for review with no mistakes, it returns with mode
        // and the other round fields unchanged, though questions is now empty.
        questions.clear();
        if (targetMode == 3) {
            // Up to ten missed questions in random order, each asked in a random direction.
            JSONObject mistakes = loadMistakes();
            java.util.ArrayList keys = new java.util.ArrayList();
            Iterator it = mistakes.keys();
            while (it.hasNext())
                keys.add((String) it.next());
            Collections.shuffle(keys, random);
            for (Object objectKey : keys) {
                if (questions.size() >= 10) break;
                String key = (String) objectKey;
                String[] p = key.split("x");
                int a = Integer.parseInt(p[0]);
                int b = Integer.parseInt(p[1]);
                // Direction is random because stored keys are normalised smaller-first.
                questions.add(random.nextBoolean() ? new int[] {a, b} : new int[] {b, a});
            }
        } else {
            // Practice has ten questions, a challenge 200.
            int count = targetMode == 2 ? 200 : 10;
            for (int i = 0; i < count; i++) {
                // Tables switched on in tablesMask; with none on, table 2 is used so a round can
                // still start.
                java.util.ArrayList active = new java.util.ArrayList();
                for (int table = 1; table <= 12; table++)
                    if ((tablesMask & (1 << table)) != 0)
                        active.add(table);
                if (active.isEmpty())
                    active.add(2);
                int[] previous = questions.isEmpty()
                        ? null : (int[]) ColumnFactory.pickRandom(1, questions);
                int[] question = null;
                // At most ten draws of table and multiplier 1–12; if all ten match previous, the
                // last draw is kept anyway.
                for (int attempts = 0; attempts < 10; attempts++) {
                    question = new int[] {(Integer) active.get(random.nextInt(active.size())),
                            random.nextInt(12) + 1};
                    // Avoid the same question twice in a row.
                    if (previous == null || previous[0] != question[0] || previous[1] != question[1])
                        break;
                }
                questions.add(question);
            }
        }
        if (questions.isEmpty()) return;
        mode = targetMode;
        index = 0;
        typed = "";
        results = "";
        finished = false;
        feedbackState = 0;
        challengeEnd = targetMode == 2 ? System.currentTimeMillis() + 60000L : 0L;
        saveState();
        render();
    }

    // --- persistence ------------------------------------------------------------------

    public final void saveState() {
        // Writes every round field in one batch; questions become "axb" pairs joined by ';', e.g.
        // {3,7},{5,2} as "3x7;5x2", the form the constructor parses. tab, tablesMask and
        // learnTable are not written here.
        StringBuilder builder = new StringBuilder();
        for (Object objectPair : questions) {
            int[] q = (int[]) objectPair;
            if (builder.length() > 0) builder.append(';');
            builder.append(q[0]).append('x').append(q[1]);
        }
        prefs.edit()
                .putInt("quiz", mode)
                .putInt("index", index)
                .putString("typed", typed)
                .putString("results", results)
                .putLong("challengeEnd", challengeEnd)
                .putString("questions", builder.toString())
                .putBoolean("finished", finished)
                .apply();
    }

    // --- helpers ----------------------------------------------------------------------

    public final LinearLayout createScrollPage() {
        // Wraps a new column in a ScrollView added to contentFrame and returns the column; render
        // empties contentFrame first, so each page holds one scroll view.
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = UiHelper2.createLayout(getContext());
        column.setPadding(0, dp(4), 0, dp(24));
        scroll.addView(column);
        contentFrame.addView(scroll);
        return column;
    }

    /**
     * Formats string resource arg0 with args through Context.getString.
     */
    public final String formatString(Object[] args, int arg0) {
        return getContext().getString(arg0, args);
    }

}
