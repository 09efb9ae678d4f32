/*
 * Implements a ten-question trivia game screen whose round state survives restarts through the
 * app_trivia preferences. The constructor restores that state and renders it, then requests the
 * categories and, when the pool is stale, a per-language question pool; startGame requests a
 * round. render rebuilds the content frame from the over and playing flags, showing a result,
 * question or setup screen, and save writes the same fields back. Listeners and response handlers
 * are built with this view and a byte code, and the back callback is enabled only outside the
 * setup screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TriviaView extends BaseToolView {

    /**
     * Index 0 is the empty entry: startGame adds no difficulty filter for it and renderSetup gives
     * it the any-level label. renderSetup draws one chip per entry, four in all.
     */
    public static final String[] LEVELS = {"", "easy", "medium", "hard"};

    /**
     * Colors for answer feedback: COLOR_GREEN_FILL backs the correct option, COLOR_RED backs a
     * wrong pick and colors the wrong verdict, COLOR_GREEN colors the right verdict and the
     * new-best line, and COLOR_WHITE is the text on filled options.
     */
    private static final int COLOR_WHITE = -1;
    private static final int COLOR_GREEN = -13730510;
    private static final int COLOR_GREEN_FILL = -12345273;
    private static final int COLOR_RED = -1754827;

    /**
     * Private preferences that hold the round fields written by save, the best score per category,
     * a newBest flag and the pool download time per language.
     */
    public final SharedPreferences prefs;
    public final FrameLayout content;
    public final Random random = new Random();
    public final BackCallback backCallback;

    /**
     * The three tones stay null until the first onResume builds them from this emitter's sample
     * rate.
     */
    public final ParticleEmitter soundPlayer = new ParticleEmitter();
    public short[] correctTone, wrongTone, winTone;

    public final String language;
    /**
     * Stays null until set outside this class; while it is null the setup screen offers only the
     * All category chip.
     */
    public JSONArray categories;
    /**
     * The current round, persisted as a JSON string under round; questionIndex and the game flags
     * only make sense against it.
     */
    public JSONArray questions = new JSONArray();

    public String category;
    public String level;
    /**
     * True while a round request is pending; it blocks repeated startGame calls and puts a
     * progress view in place of the start button.
     */
    public boolean loading;
    /**
     * A string resource id for the last failure, or 0 for none; renderSetup shows it with a
     * matching hint.
     */
    public int errorCode;
    public boolean playing;
    /**
     * over takes precedence over playing when render chooses a screen.
     */
    public boolean over;
    public int questionIndex;
    public int score;
    /** -1 = belum pilih jawaban, 0..3 = opsi terpilih. */
    public int pickedIndex = -1;
    /**
     * Marks a round as served offline; the question screen then shows an offline notice.
     */
    public boolean offline;
    /**
     * Set when the view leaves its window and never cleared in this class.
     */
    public boolean detached;
    /**
     * Starts at -1; only the value 1 makes the setup screen show the offline notice.
     */
    public int connectionState = -1;

    public TriviaView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_trivia", Context.MODE_PRIVATE);
        language = NetUtils.languageCode(activity);
        category = prefs.getString("category", "");
        level = prefs.getString("level", "");
        playing = prefs.getBoolean("playing", false);
        over = prefs.getBoolean("over", false);
        questionIndex = prefs.getInt("index", 0);
        score = prefs.getInt("score", 0);
        pickedIndex = prefs.getInt("picked", -1);
        offline = prefs.getBoolean("offline", false);
        // A corrupt round string falls back to an empty round instead of aborting construction.
        try {
            questions = new JSONArray(prefs.getString("round", "[]"));
        } catch (JSONException e) {
            questions = new JSONArray();
        }
        // A saved game with no questions, or with an index past the end, returns to setup so
        // renderQuestion never looks up a missing question. For example, playing at index 10 of a
        // 10-question round clears both flags.
        if ((playing || over) && (questions.length() == 0 || questionIndex >= questions.length())) {
            playing = false;
            over = false;
        }
        content = new FrameLayout(activity);
        addView(content);
        // Back presses go to this callback; render enables it only on the question and result
        // screens.
        backCallback = new BackCallback(this, (byte) 28);
        ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(), backCallback);

        // Rendering before the requests shows the restored screen at once, with the categories
        // filling in later.
        render();

        connectionState = -1;
        NetUtils.request(getContext(), "trivia/categories?lang=" + language,
                new ResponseHandler(this, (byte) 2));

        // Refresh the offline question pool at most once a day.
        String poolKey = "pool_at_" + language;
        // The limit is 24 × 3,600,000 = 86,400,000 ms, tracked per language under pool_at_ plus
        // the code. A missing key reads 0, so the first run always downloads.
        if (System.currentTimeMillis() - prefs.getLong(poolKey, 0L) >= 24L * 3600000) {
            NetUtils.download(getContext(), StringUtil.concat("trivia?lang=", language), false,
                    new PoolCallback(this, poolKey, (byte) 12));
        }
    }

    /** Hanya ambil soal yang lengkap: 4 opsi dan jawaban 0..3. */
    public static JSONArray filterValid(JSONArray in) {
        // Keeps entries in their order and drops any entry that is not an object, has empty
        // question text, lacks exactly four options, or has answer_index outside 0..3. A missing
        // answer_index reads -1, so that entry is dropped too.
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            JSONObject q = in.optJSONObject(i);
            if (q == null || NetUtils.optText("question", q).isEmpty()) {
                continue;
            }
            JSONArray options = q.optJSONArray("options");
            int answer = q.optInt("answer_index", -1);
            if (options == null || options.length() != 4 || answer < 0 || answer >= 4) {
                continue;
            }
            out.put(q);
        }
        return out;
    }

    /**
     * Best scores are kept per category; the All choice, an empty category, maps to best_ alone.
     */
    public final String bestKey() {
        return "best_" + category;
    }

    /**
     * Writes all round fields in one batch. apply commits asynchronously, and this method does not
     * touch the best scores or newBest.
     */
    public final void save() {
        prefs.edit()
                .putString("category", category)
                .putString("level", level)
                .putBoolean("playing", playing)
                .putBoolean("over", over)
                .putInt("index", questionIndex)
                .putInt("score", score)
                .putInt("picked", pickedIndex)
                .putBoolean("offline", offline)
                .putString("round", questions.toString())
                .apply();
    }

    public final void startGame() {
        // Ignores taps while a request is pending, so only one round request is in flight.
        if (loading) {
            return;
        }
        loading = true;
        errorCode = 0;
        // Renders before requesting so the progress view replaces the start button and any old
        // error card disappears.
        render();

        // An empty category or level adds no parameter; with both empty the path is trivia?lang=
        // plus the code and &count=10.
        StringBuilder url = new StringBuilder("trivia?lang=").append(language).append("&count=10");
        if (!category.isEmpty()) {
            url.append("&category=").append(NetUtils.encode(category));
        }
        if (!level.isEmpty()) {
            url.append("&difficulty=").append(NetUtils.encode(level));
        }
        NetUtils.request(getContext(), url.toString(), new ResponseHandler(this, (byte) 0));
    }

    public final void render() {
        // Keeps the back callback in step with the current screen on every render.
        backCallback.setEnabled(playing || over);
        // Each render rebuilds the screen from scratch instead of patching the existing views.
        content.removeAllViews();
        if (over) {
            renderResult();
        } else if (playing) {
            renderQuestion();
        } else {
            renderSetup();
        }
    }

    private void renderSetup() {
        Context context = getContext();
        PageLayout page = ViewFactory.page(this.content);
        if (connectionState == 1) {
            page.addView(ViewFactory.offlineNotice(context));
        }

        page.addView(ViewFactory2.header(context, formatString(new Object[0], R.string.ap_trivia_category)));
        ViewGroup categoryGroup = UiHelper2.chipGroup(page);
        // The All chip is selected whenever category is empty.
        categoryGroup.addView(ViewFactory.chip(context, formatString(new Object[0], R.string.ap_content_all), category.isEmpty(), new GameClickListener(this, (byte) 3)), UiHelper2.chipParams(context));
        if (categories != null) {
            for (int i = 0; i < this.categories.length(); i++) {
                JSONObject cat = categories.optJSONObject(i);
                if (cat != null) {
                    String key = cat.optString("key");
                    // Each chip passes its category key to its listener and shows the category
                    // name; the chip whose key matches category is selected.
                    categoryGroup.addView(ViewFactory.chip(context, NetUtils.optText("name", cat), key.equals(category), new ChoiceClickListener(this, key, (byte) 0)), UiHelper2.chipParams(context));
                }
            }
        }

        page.addView(ViewFactory2.header(context, formatString(new Object[0], R.string.ap_trivia_level)));
        ViewGroup levelGroup = UiHelper2.chipGroup(page);
        for (int i = 0; i < 4; i++) {
            String lvl = LEVELS[i];
            // The empty level gets the any-level label; the other levels go through levelLabel.
            levelGroup.addView(ViewFactory.chip(context, lvl.isEmpty() ? formatString(new Object[0], R.string.ap_content_any_level) : ViewFactory.levelLabel(context, lvl), lvl.equals(level), new ChoiceClickListener(this, lvl, (byte) 1)), UiHelper2.chipParams(context));
        }

        LinearLayout setupCard = ViewFactory2.card(context);
        setupCard.setGravity(Gravity.CENTER_HORIZONTAL);
        setupCard.setPadding(dp(16), dp(20), dp(16), dp(16));
        TextView icon = ViewFactory2.text(context, 56, R.color.tg_text_primary, true);
        icon.setText("?");
        icon.setGravity(Gravity.CENTER);
        setupCard.addView(icon);
        TextView infoText = ViewFactory2.text(context, 15, R.color.tg_text_secondary, false);
        infoText.setGravity(Gravity.CENTER);
        // The 10 here matches the count=10 requested in startGame.
        infoText.setText(formatString(new Object[]{10}, R.string.ap_trivia_info));
        infoText.setPadding(0, dp(4), 0, dp(4));
        setupCard.addView(infoText);
        TextView bestText = ViewFactory2.text(context, 15, R.color.tg_text_primary, true);
        bestText.setGravity(Gravity.CENTER);
        // The default of -1 separates never played from a best of 0, which still takes the best
        // string.
        int bestScore = prefs.getInt(bestKey(), -1);
        bestText.setText(bestScore < 0 ? formatString(new Object[0], R.string.ap_trivia_no_best) : formatString(new Object[]{bestScore, 10}, R.string.ap_trivia_best));
        bestText.setPadding(0, dp(4), 0, dp(14));
        setupCard.addView(bestText);
        if (loading) {
            setupCard.addView(ViewFactory.progress(context));
        } else {
            setupCard.addView(UiHelper2.button(context, formatString(new Object[0], R.string.ap_trivia_start), new GameClickListener(this, (byte) 4)), new LinearLayout.LayoutParams(-1, dp(50)));
        }
        page.addView(setupCard);

        if (this.errorCode != 0) {
            // errorCode is itself the message resource. The failed and none ids each get their own
            // hint; any other id gets the empty hint.
            String errorMsg = formatString(new Object[0], errorCode);
            int errorHint;
            if (errorCode == R.string.ap_content_failed) {
                errorHint = R.string.ap_content_failed_hint;
            } else if (errorCode == R.string.ap_trivia_none) {
                errorHint = R.string.ap_trivia_none_hint;
            } else {
                errorHint = R.string.ap_content_empty_hint;
            }
            page.addView(ViewFactory.errorCard(context, errorMsg, formatString(new Object[0], errorHint), new DelayedTask(this, (byte) 21)));
        }

        page.addView(ViewFactory2.footnote(context, formatString(new Object[0], R.string.ap_trivia_note)));
    }

    private void renderQuestion() {
        Context context = getContext();
        // Relies on questionIndex pointing into questions; a missing answer_index reads 0 here.
        JSONObject question = questions.optJSONObject(questionIndex);
        JSONArray options = question.optJSONArray("options");
        int answer = question.optInt("answer_index");
        boolean isLandscape = UiHelper2.isLandscape(context);
        ViewGroup page = ViewFactory.page(content);
        if (offline) {
            TextView offlineText = ViewFactory.offlineNotice(context);
            offlineText.setText(R.string.ap_trivia_offline);
            page.addView(offlineText);
        }
        TextView progress = ViewFactory2.text(context, 14, R.color.tg_text_secondary, true);
        // The arguments are position, round size and score: index 2 of 10 with score 1 passes 3,
        // 10 and 1.
        progress.setText(formatString(new Object[]{questionIndex + 1, questions.length(), score}, R.string.ap_trivia_question));
        progress.setPadding(dp(4), dp(8), 0, dp(4));
        page.addView(progress);
        // Landscape places the question card and the options side by side; portrait stacks them.
        LinearLayout body = isLandscape ? UiHelper2.row(context) : UiHelper2.column(context);
        body.setGravity(Gravity.TOP);
        page.addView(body);

        LinearLayout questionCard = UiHelper2.column(context);
        int cardColor = context.getColor(R.color.tg_sheet_group);
        questionCard.setBackground(UiHelper2.rounded(dp(24), cardColor));
        questionCard.setPadding(dp(20), dp(18), dp(20), dp(18));

        TextView difficultyBadge = ViewFactory2.text(context, 13, R.color.tg_text_secondary, false);
        difficultyBadge.setText(ViewFactory.levelLabel(context, NetUtils.optText("difficulty", question)));
        questionCard.addView(difficultyBadge);

        TextView questionText = ViewFactory2.text(context, isLandscape ? 20 : 21, R.color.tg_text_primary, true);
        questionText.setText(NetUtils.optText("question", question));
        questionText.setPadding(0, dp(6), 0, 0);
        questionCard.addView(questionText);
        body.addView(questionCard, isLandscape
                ? new LinearLayout.LayoutParams(0, -2, 1f)
                : new LinearLayout.LayoutParams(-1, -2));

        ViewGroup optionsContainer = UiHelper2.column(context);
        // Screens under 480 dp tall use a 48 dp minimum option height and 3 dp margins instead of
        // 56 and 5.
        boolean isShortHeight = getResources().getConfiguration().screenHeightDp < 480;
        for (int j = 0; j < 4; j++) {
            TextView optButton = ViewFactory2.text(context, 16, R.color.tg_text_primary, true);
            optButton.setText(options.optString(j));
            optButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            optButton.setMinHeight(dp(isShortHeight ? 48 : 56));
            optButton.setPadding(dp(18), dp(10), dp(18), dp(10));
            int optionColor = context.getColor(R.color.tg_sheet_group);
            // After a pick, the correct option is filled with COLOR_GREEN_FILL and a different
            // pick with COLOR_RED. When the pick is correct, only this first branch runs.
            if (pickedIndex >= 0 && j == answer) {
                optButton.setTextColor(COLOR_WHITE);
                optionColor = COLOR_GREEN_FILL;
            } else if (pickedIndex >= 0 && j == pickedIndex) {
                optButton.setTextColor(COLOR_WHITE);
                optionColor = COLOR_RED;
            }
            optButton.setBackground(UiHelper2.rounded(dp(18), optionColor));
            // Options stay clickable only until a pick, so an answer cannot change; each listener
            // carries its option index.
            if (pickedIndex < 0) {
                optButton.setOnClickListener(new ClickListener(this, j, (byte) 25));
            }
            LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(-1, -2);
            optionParams.setMargins(0, dp(isShortHeight ? 3 : 5), 0, dp(isShortHeight ? 3 : 5));
            optionsContainer.addView(optButton, optionParams);
        }

        if (pickedIndex >= 0) {
            TextView resultText = ViewFactory2.text(context, 17, R.color.tg_text_primary, true);
            resultText.setText(pickedIndex == answer ? R.string.ap_trivia_right : R.string.ap_trivia_wrong);
            resultText.setTextColor(pickedIndex == answer ? COLOR_GREEN : COLOR_RED);
            resultText.setPadding(dp(4), dp(10), dp(4), dp(2));
            optionsContainer.addView(resultText);
            String explanation = NetUtils.optText("explanation", question);
            if (!explanation.isEmpty()) {
                TextView explanationText = ViewFactory2.text(context, 15, R.color.tg_text_secondary, false);
                explanationText.setText(explanation);
                explanationText.setPadding(dp(4), dp(2), dp(4), dp(8));
                optionsContainer.addView(explanationText);
            }
            // On the last question the button reads see result: index 9 of 10 gives 10 >= 10.
            int nextTextRes = (questionIndex + 1 >= questions.length()) ? R.string.ap_trivia_see_result : R.string.ap_content_next;
            optionsContainer.addView(UiHelper2.button(context, formatString(new Object[0], nextTextRes), new GameClickListener(this, (byte) 1)), UiHelper2.params(context, -1, dp(50), 0, 8, 0, 0));
        }

        LinearLayout.LayoutParams optContainerParams;
        // Weights of 1 and 1.1 make the options column slightly wider than the question card in
        // landscape.
        if (isLandscape) {
            optContainerParams = new LinearLayout.LayoutParams(0, -2, 1.1f);
        } else {
            optContainerParams = new LinearLayout.LayoutParams(-1, -2);
        }
        if (isLandscape) {
            optContainerParams.setMarginStart(dp(14));
        } else {
            optContainerParams.topMargin = dp(10);
        }
        body.addView(optionsContainer, optContainerParams);
    }

    private void renderResult() {
        Context context = getContext();
        ViewGroup page = ViewFactory.page(content);
        LinearLayout resultCard = ViewFactory2.card(context);
        resultCard.setGravity(Gravity.CENTER_HORIZONTAL);
        resultCard.setPadding(dp(16), dp(24), dp(16), dp(20));
        TextView scoreText = ViewFactory2.text(context, 48, R.color.tg_text_primary, true);
        scoreText.setGravity(Gravity.CENTER);
        // Shows the score over the round size, such as 7 / 10.
        scoreText.setText(score + " / " + questions.length());
        resultCard.addView(scoreText);

        TextView bestText = ViewFactory2.text(context, 16, R.color.tg_text_secondary, false);
        bestText.setGravity(Gravity.CENTER);
        bestText.setPadding(0, dp(6), 0, dp(16));

        // newBest is read from preferences, not computed here. Without it, the stored best for
        // this category shows, defaulting to 0.
        boolean isNewBest = prefs.getBoolean("newBest", false);
        if (isNewBest) {
            bestText.setText(formatString(new Object[0], R.string.ap_trivia_new_best));
            bestText.setTextColor(COLOR_GREEN);
        } else {
            int bestScore = prefs.getInt(bestKey(), 0);
            bestText.setText(formatString(new Object[]{bestScore}, R.string.ap_trivia_best_is));
        }
        resultCard.addView(bestText);

        LinearLayout buttonsContainer = UiHelper2.row(context);
        // The play-again and done buttons share the row equally through weight 1 each.
        buttonsContainer.addView(UiHelper2.button(context, formatString(new Object[0], R.string.ap_trivia_again), new GameClickListener(this, (byte) 0)), new LinearLayout.LayoutParams(0, dp(50), 1f));
        TextView doneBtn = UiHelper2.flatButton(context, formatString(new Object[0], R.string.ap_trivia_done), new GameClickListener(this, (byte) 2));
        UiHelper2.outline(doneBtn);
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(0, dp(50), 1f);
        doneParams.setMarginStart(dp(10));
        buttonsContainer.addView(doneBtn, doneParams);

        resultCard.addView(buttonsContainer, new LinearLayout.LayoutParams(-1, -2));
        page.addView(resultCard);
    }

    @Override
    public final void onPause() {
        // Stops the emitter while paused; onResume starts it again.
        soundPlayer.stop();
    }

    @Override
    public final void onResume() {
        soundPlayer.start();
        // The tones are built once, after start, from the emitter's sampleRate, and later resumes
        // reuse them.
        if (correctTone == null) {
            int sampleRate = soundPlayer.sampleRate;
            correctTone = ParticleEmitter.buildChord(sampleRate, new double[]{659, 988}, 0.07, 0.50);
            wrongTone = ParticleEmitter.buildSweep(sampleRate, 240, 190, 0.25, 0.12, 0.45);
            winTone = ParticleEmitter.buildChord(sampleRate, new double[]{523, 659, 784, 1047}, 0.10, 0.50);
        }
    }

    /**
     * Takes the arguments before the id, the reverse of getString's order; pass an empty array
     * when the string has no placeholders.
     */
    public final String formatString(Object[] formatArgs, int resId) {
        return getContext().getString(resId, formatArgs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }
}
