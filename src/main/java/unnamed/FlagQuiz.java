/*
 * A flag quiz tool view with four modes and an optional continent filter. All game state lives in
 * public fields that are mirrored to the "app_flags" shared preferences, so a session survives the
 * view being rebuilt. The constructor restores and checks that state, and render() rebuilds the
 * whole screen as a result card, a question board or the menu, depending on over and playing.
 * startGame() draws a shuffled country order, and pickOptions() packs four choices per question
 * into an eight-character code string. finishGame() records a best score per mode and region, and
 * click and timer helpers receive this view to drive play.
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

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public final class FlagQuiz extends BaseToolView {

    // Two-letter region codes, concatenated, one string per continent.
    public static final String[] COUNTRY_CODES_BY_CONTINENT = new String[]{
            "DZAOBJBWBFBICVCMCFTDKMCGCDCIDJEGGQERSZETGAGMGHGNGWKELSLRLYMGMWMLMRMUMAMZNANENGRWSTSNSCSLSOZASSSDTZTGTNUGZMZW",
            "AFAMAZBHBDBTBNKHCNCYGEINIDIRIQILJPJOKZKWKGLALBMYMVMNMMNPKPOMPKPHQAKRSASGLKSYTJTHTLTRTMAEUZVNYE",
            "ALADATBYBEBABGHRCZDKEEFIFRDEGRHUISIEITLVLILTLUMTMDMCMENLMKNOPLPTROSMRSRUSKSIESSECHUAGB",
            "AGBSBBBZCACRCUDMDOSVGDGTHTHNJMMXNIPAKNLCVCTTUS",
            "ARBOBRCLCOECGYPYPESRUYVE",
            "AUFJKIMHFMNRNZPWPGWSSBTOTVVU"
    };

    /**
     * Names for the menu's region buttons, in the same order as COUNTRY_CODES_BY_CONTINENT, so
     * index c labels table c; the all-continents choice (-1) has its own label.
     */
    public static final int[] CONTINENT_NAME_IDS = {
            R.string.ap_flags_africa,
            R.string.ap_flags_asia,
            R.string.ap_flags_europe,
            R.string.ap_flags_north_america,
            R.string.ap_flags_south_america,
            R.string.ap_flags_oceania
    };

    // modes: 0 flag->name, 1 name->flag, 2 timed, 3 learn
    public int mode, continent;
    /**
     * render() checks over before playing, so the result card wins if both are set; continent is
     * -1 for all continents or an index into the tables.
     */
    public boolean playing, over;
    /**
     * index points into order at the current question; score counts correct answers.
     */
    public int index, score;
    /**
     * Four two-letter codes packed as eight characters, option v at characters 2v and 2v+1; e.g.
     * "FRDEITES" puts ES in option 3.
     */
    public String options = "";
    /**
     * -1 while the current question is unanswered, otherwise the tapped option 0 to 3, which
     * updateOptionColors uses to reveal the answer.
     */
    public int picked = -1;
    /**
     * Codes for this game in question order: at most 10 outside timed mode, the whole region pool
     * in timed mode.
     */
    public final ArrayList order = new ArrayList();
    /**
     * Absolute wall-clock deadline in milliseconds, 60 000 after start in timed mode and 0
     * otherwise.
     */
    public long endAt;
    /**
     * Runs timerTick on the main thread; render() clears every pending callback on it before
     * rebuilding.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    public final ParticleEmitter soundPlayer = new ParticleEmitter();
    public final FrameLayout container;
    public final SharedPreferences prefs;
    /**
     * Back-press callback on the activity's dispatcher, enabled by render() only while a game or
     * its result is showing.
     */
    public final ClassLoaderCheck stateListener;
    public final ActionTask timerTick = new ActionTask(this, (byte) 14);
    /**
     * Only set while the question board is shown; render() nulls it along with timerBar for the
     * other screens.
     */
    public TextView[] optionViews;
    public ProgressBar timerBar;
    /**
     * Sound buffers are built on the first onResume and stay null before that, which is why
     * finishGame checks winSound.
     */
    public short[] tapSound, failSound, winSound;

    /**
     * Restores every field from preferences before any view exists; order is rebuilt by splitting
     * the saved string every two characters, which drops an odd trailing character.
     */
    public FlagQuiz(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_flags", Context.MODE_PRIVATE);
        mode = prefs.getInt("mode", 0);
        continent = prefs.getInt("continent", -1);
        playing = prefs.getBoolean("playing", false);
        over = prefs.getBoolean("over", false);
        index = prefs.getInt("index", 0);
        score = prefs.getInt("score", 0);
        options = prefs.getString("options", "");
        picked = prefs.getInt("picked", -1);
        endAt = prefs.getLong("endAt", 0);
        String savedOrder = prefs.getString("order", "");
        for (int i = 0; i + 1 < savedOrder.length(); i += 2) {
            order.add(savedOrder.substring(i, i + 2));
        }
        boolean resumedLevel = false;
        // A saved game that cannot be drawn (no codes, index past the end, or options not four
        // codes) falls back to the menu instead of failing in render().
        if (playing && (order.isEmpty() || index >= order.size() || options.length() != 8)) {
            playing = false;
        }
        // An answer was already picked: continue with the next question, or end the game
        if (playing && picked >= 0) {
            picked = -1;
            index++;
            // If that was the last question, or the timed deadline passed while away, index is
            // pulled back to the last valid slot so render() can still read order.get(index). E.g.
            // with 10 codes and an answer on index 9, index becomes 10 and is reset to 9.
            if (index >= order.size() || (mode == 2 && System.currentTimeMillis() >= endAt)) {
                resumedLevel = true;
                index = order.size() - 1;
            } else {
                pickOptions();
            }
        }
        container = new FrameLayout(activity);
        addView(container);
        // Created after the container and before render(), because render() calls setEnabled on
        // it.
        stateListener = new ClassLoaderCheck(this, (byte) 7);
        ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(), stateListener);
        render();
        // finishGame runs only after the first render has built the views, and it renders again to
        // show the result card.
        if (resumedLevel) {
            finishGame();
        }
    }

    // Two regional indicator symbols make up the flag emoji.
    public static String flagEmoji(String code) {
        // Each letter is shifted into the regional indicator block that starts at U+1F1E6 for 'A';
        // e.g. "FR" gives U+1F1EB U+1F1F7. The code must be two uppercase ASCII letters.
        int offset = 0x1F1E6 - 'A';
        return new String(Character.toChars(code.charAt(0) + offset)) + new String(Character.toChars(code.charAt(1) + offset));
    }

    public static String countryName(String code) {
        // Country name in the default locale; Locale.Builder throws IllformedLocaleException for a
        // region that is not well-formed.
        return new Locale.Builder().setRegion(code).build().getDisplayCountry();
    }

    /**
     * Returns one continent's codes in table order, or every continent's codes for a negative
     * region; an index of 6 or more yields an empty list.
     */
    public static ArrayList codesForContinent(int region) {
        ArrayList codes = new ArrayList();
        for (int c = 0; c < COUNTRY_CODES_BY_CONTINENT.length; c++) {
            if (region < 0 || region == c) {
                String table = COUNTRY_CODES_BY_CONTINENT[c];
                for (int i = 0; i + 1 < table.length(); i += 2) {
                    codes.add(table.substring(i, i + 2));
                }
            }
        }
        return codes;
    }

    @Override
    public final void onPause() {
        // Only the ticking stops here: endAt is absolute, so a timed game's clock keeps running
        // while paused.
        mainHandler.removeCallbacks(timerTick);
        soundPlayer.stop();
    }

    @Override
    public final void onResume() {
        soundPlayer.start();
        // The tones are synthesised only once, on the first resume, at the player's sample rate.
        if (tapSound == null) {
            ParticleEmitter p = soundPlayer;
            double[] laugh = {659.0, 988.0};
            tapSound = ParticleEmitter.buildChord(p.sampleRate, laugh, 0.07, 0.50);
            failSound = ParticleEmitter.buildSweep(p.sampleRate, 240, 190, 0.25, 0.12, 0.45);
            double[] fanfare = {523.0, 659.0, 784.0, 1047.0};
            winSound = ParticleEmitter.buildChord(p.sampleRate, fanfare, 0.10, 0.50);
        }
        // Ticking restarts only when the timed board is showing, and removing first keeps two
        // ticks from being queued at once.
        if (playing && mode == 2 && timerBar != null) {
            mainHandler.removeCallbacks(timerTick);
            mainHandler.post(timerTick);
        }
    }

    /**
     * One record per mode and region; e.g. timed Europe uses "best_2_2" and world flag-to-name
     * uses "best_0_-1".
     */
    public final String bestKey() {
        return "best_" + mode + "_" + continent;
    }

    public final void finishGame() {
        playing = false;
        over = true;
        SharedPreferences prefs = this.prefs;
        // The default of -1 makes any first score, even 0, a new best, while a tie with the stored
        // best is not one.
        int top = prefs.getInt(bestKey(), -1);
        boolean isNewBest = score > top;
        // The flag is persisted so a result card rebuilt later from saved state still knows
        // whether this run set the record.
        MathUtils.putBoolean(prefs, "newBest", isNewBest);
        if (isNewBest) {
            prefs.edit().putInt(bestKey(), score).apply();
        }
        short[] winSound = this.winSound;
        if (winSound != null) {
            soundPlayer.play(winSound, 0.55f, 0);
        }
        // State is saved before rendering so a restart reopens on the result card.
        saveState();
        render();
    }

    public final void pickOptions() {
        // Requires index to point at a valid entry in order.
        String answer = (String) order.get(index);
        int region = continent;
        if (region < 0) {
            // world: draw the wrong options from the answer's own continent
            region = 0;
            outer:
            for (int c = 0; c < COUNTRY_CODES_BY_CONTINENT.length; c++) {
                String table = COUNTRY_CODES_BY_CONTINENT[c];
                for (int i = 0; i + 1 < table.length(); i += 2) {
                    // Stepping by two keeps regionMatches on code boundaries, so the answer only
                    // matches a whole code.
                    if (table.regionMatches(i, answer, 0, 2)) {
                        region = c;
                        break outer;
                    }
                }
            }
        }
        ArrayList pool = codesForContinent(region);
        // A region with fewer than 8 codes falls back to the world pool so three distinct wrong
        // codes remain once the answer is removed.
        if (pool.size() < 8) pool = codesForContinent(-1);
        pool.remove(answer);
        Collections.shuffle(pool, random);
        ArrayList pick = new ArrayList(pool.subList(0, 3));
        // The answer goes into a random slot 0 to 3 among the three distractors; slot 2 gives
        // wrong, wrong, answer, wrong.
        pick.add(random.nextInt(4), answer);
        StringBuilder sb = new StringBuilder();
        for (Object b : pick) {
            sb.append((String) b);
        }
        options = sb.toString();
    }

    /**
     * Before an answer all four options use neutral colours; afterwards the correct one turns
     * green and a wrong pick red, so a correct pick shows green only.
     */
    public final void updateOptionColors() {
        Context context = getContext();
        String answer = (String) order.get(index);
        for (int i = 0; i < 4; i++) {
            int color = context.getColor(R.color.tg_sheet_group);
            int textColor = context.getColor(R.color.tg_text_primary);
            if (picked >= 0) {
                String code = options.substring(i * 2, i * 2 + 2);
                if (code.equals(answer)) {
                    color = 0xff43A047;
                    textColor = 0xffffffff;
                } else if (i == picked) {
                    color = 0xffE53935;
                    textColor = 0xffffffff;
                }
            }
            optionViews[i].setBackground(UiHelper2.createRoundedBackground(dp(18), color));
            optionViews[i].setTextColor(textColor);
        }
    }

    /**
     * Writes every field in one apply(), storing order as concatenated codes, the inverse of the
     * constructor's two-character split.
     */
    public final void saveState() {
        StringBuilder savedOrder = new StringBuilder();
        for (Object code : order) savedOrder.append((String) code);
        prefs.edit().putInt("mode", mode).putInt("continent", continent).putBoolean("playing", playing)
                .putBoolean("over", over).putInt("index", index).putInt("score", score).putString("options", options)
                .putInt("picked", picked).putLong("endAt", endAt).putString("order", savedOrder.toString()).apply();
    }

    public final void render() {
        // Clearing the handler stops a running timer tick before the views it updates are thrown
        // away; the timed board posts it again.
        mainHandler.removeCallbacksAndMessages(null);
        stateListener.setEnabled(playing || over);
        container.removeAllViews();
        optionViews = null;
        timerBar = null;
        Context context;
        if (over) {
            context = getContext();
            ScrollView scrollView = new ScrollView(context);
            LinearLayout l = UiHelper2.createLayout(context);
            l.setPadding(dp(16), dp(4), dp(16), dp(16));
            scrollView.addView(l);
            container.addView(scrollView);
            LinearLayout card = ViewFactory2.createCard(context);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setPadding(dp(16), dp(24), dp(16), dp(20));
            TextView scoreView = ViewFactory2.createText(context, 48, R.color.tg_text_primary, true);
            scoreView.setGravity(Gravity.CENTER);
            // In timed mode the count stands alone because every code in the region is a possible
            // question; other modes show e.g. "7 / 10".
            scoreView.setText(mode == 2 ? String.valueOf(score) : score + " / " + order.size());
            card.addView(scoreView);
            TextView bestLine = ViewFactory2.createText(context, 16, R.color.tg_text_secondary, false);
            bestLine.setGravity(Gravity.CENTER);
            bestLine.setPadding(0, dp(6), 0, dp(16));
            SharedPreferences prefs = this.prefs;
            boolean newBest = prefs.getBoolean("newBest", false);
            // Without a new record, the stored best is shown, or 0 if none was ever saved.
            bestLine.setText(newBest ? getText(new Object[0], R.string.ap_flags_new_best)
                    : getText(new Object[]{prefs.getInt(bestKey(), 0)}, R.string.ap_flags_best_is));
            if (newBest) {
                bestLine.setTextColor(0xff2E7D32);
            }
            card.addView(bestLine);
            ViewGroup actionRow = UiHelper2.createHorizontalLayout(context);
            TextView again = UiHelper2.createLinkButton(context, getText(new Object[0], R.string.ap_flags_again), new FlagQuizClick(this, (byte) 1));
            actionRow.addView(again, new LinearLayout.LayoutParams(0, dp(50), 1));
            TextView done = UiHelper2.createSheetButton(context, getText(new Object[0], R.string.ap_flags_done), new FlagQuizClick(this, (byte) 2));
            UiHelper2.applyCellBackground(done);
            LinearLayout.LayoutParams doneLp = new LinearLayout.LayoutParams(0, dp(50), 1);
            doneLp.setMarginStart(dp(10));
            actionRow.addView(done, doneLp);
            card.addView(actionRow, new LinearLayout.LayoutParams(-1, -2));
            l.addView(card);
            return;
        }
        if (playing) {
            context = getContext();
            boolean wide = UiHelper2.isWideScreen(context);
            // Mode 1 shows a country name and asks for a flag; any other playing mode shows a flag
            // and asks for a name.
            boolean flagQuestion = mode == 1;
            String answer = (String) order.get(index);
            LinearLayout layout = UiHelper2.createLayout(context);
            layout.setPadding(dp(16), dp(4), dp(16), dp(16));
            container.addView(layout);
            TextView progressView = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, true);
            progressView.setText(mode == 2 ? getText(new Object[]{score}, R.string.ap_flags_score)
                    : getText(new Object[]{index + 1, order.size(), score}, R.string.ap_flags_question));
            layout.addView(progressView);
            if (mode == 2) {
                timerBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                // The bar works in steps from 0 to 1000.
                timerBar.setMax(1000);
                layout.addView(timerBar, UiHelper2.createLayoutParams(context, -1, dp(10), 0, 4, 0, 0));
            }
            // Wide screens put the prompt and the option grid side by side, and narrow ones stack
            // them.
            LinearLayout board = wide ? UiHelper2.createHorizontalLayout(context) : UiHelper2.createLayout(context);
            ColumnFactory.addWeighted(-1, 0, 1, layout, board);
            LinearLayout prompt = UiHelper2.createLayout(context);
            prompt.setGravity(Gravity.CENTER);
            prompt.setBackground(UiHelper2.createRoundedBackground(dp(24), context.getColor(R.color.tg_sheet_group)));
            prompt.setPadding(dp(16), dp(12), dp(16), dp(12));
            TextView ask = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
            ask.setGravity(Gravity.CENTER);
            ask.setText(flagQuestion ? R.string.ap_flags_which_flag : R.string.ap_flags_which_country);
            prompt.addView(ask);
            TextView big = ViewFactory2.createText(context, flagQuestion ? 28 : (wide ? 96 : 120), R.color.tg_text_primary, flagQuestion);
            big.setGravity(Gravity.CENTER);
            big.setText(flagQuestion ? countryName(answer) : flagEmoji(answer));
            big.setPadding(0, dp(6), 0, 0);
            if (!flagQuestion) {
                // Gives screen readers the question instead of the raw flag symbols.
                big.setContentDescription(getText(new Object[0], R.string.ap_flags_which_country));
            }
            prompt.addView(big);
            board.addView(prompt, wide ? new LinearLayout.LayoutParams(0, -1, 1.0f)
                    : new LinearLayout.LayoutParams(-1, 0, 1.0f));
            LinearLayout grid = UiHelper2.createLayout(context);
            optionViews = new TextView[4];
            for (int r = 0; r < 2; r++) {
                LinearLayout row = UiHelper2.createHorizontalLayout(context);
                for (int c = 0; c < 2; c++) {
                    // v = r * 2 + c numbers the 2x2 grid row by row, matching the option's slot in
                    // options and in picked; row 1, column 0 is option 2, characters 4 to 5.
                    int v = r * 2 + c;
                    String choice = options.substring(v * 2, v * 2 + 2);
                    TextView tv = ViewFactory2.createText(context, flagQuestion ? 48 : 16, R.color.tg_text_primary, !flagQuestion);
                    tv.setGravity(Gravity.CENTER);
                    tv.setText(flagQuestion ? flagEmoji(choice) : countryName(choice));
                    tv.setMaxLines(3);
                    tv.setPadding(dp(8), dp(6), dp(8), dp(6));
                    tv.setOnClickListener(new FlagQuizIndexClick(this, v, (byte) 0));
                    optionViews[v] = tv;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(flagQuestion ? 92 : 76), 1.0f);
                    lp.setMargins(dp(5), dp(5), dp(5), dp(5));
                    row.addView(tv, lp);
                }
                grid.addView(row);
            }
            LinearLayout.LayoutParams gridLp = wide ? new LinearLayout.LayoutParams(0, -2, 1.2f)
                    : new LinearLayout.LayoutParams(-1, -2);
            if (wide) {
                gridLp.setMarginStart(dp(10));
                gridLp.gravity = Gravity.CENTER_VERTICAL;
            } else {
                gridLp.topMargin = dp(10);
            }
            board.addView(grid, gridLp);
            // Colours are applied after the views exist, so a restored answered question shows its
            // reveal at once.
            updateOptionColors();
            if (mode == 2) {
                // The first tick is posted only after the board, and with it timerBar, exists.
                mainHandler.post(timerTick);
            }
            return;
        }
        // MENU
        context = getContext();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout output = UiHelper2.createLayout(context);
        output.setPadding(dp(16), dp(4), dp(16), dp(24));
        scrollView.addView(output);
        container.addView(scrollView);
        output.addView(ViewFactory2.createHeader(context, getText(new Object[0], R.string.ap_flags_mode)));
        ViewGroup modeRow = UiHelper2.addHorizontalScrollRow(output);
        int[] modeNames = {R.string.ap_flags_flag_to_name, R.string.ap_flags_name_to_flag, R.string.ap_flags_timed, R.string.ap_flags_learn};
        for (int m = 0; m < modeNames.length; m++) {
            int mId = modeNames[m];
            // Each button gets its mode index m, and the current mode is drawn as selected.
            modeRow.addView(UiHelper2.createButton(context, getText(new Object[0], mId), mode == m, new FlagQuizIndexClick(this, m, (byte) 1)),
                    UiHelper2.createMarginParams(context));
        }
        output.addView(ViewFactory2.createHeader(context, getText(new Object[0], R.string.ap_flags_region)));
        ViewGroup regionRow = UiHelper2.addHorizontalScrollRow(output);
        // Starts at -1 so the all-continents button comes first, followed by one button per table.
        for (int r = -1; r < CONTINENT_NAME_IDS.length; r++) {
            String regionLabel = r < 0 ? getText(new Object[0], R.string.ap_flags_world) : getText(new Object[0], CONTINENT_NAME_IDS[r]);
            regionRow.addView(UiHelper2.createButton(context, regionLabel, continent == r, new FlagQuizIndexClick(this, r, (byte) 2)),
                    UiHelper2.createMarginParams(context));
        }
        ArrayList pool = codesForContinent(continent);
        if (mode == 3) {
            // Learn mode: scrollable list of every country in the region
            Context context2 = getContext();
            Collator col = Collator.getInstance();
            Object[] args = new Object[1];
            ArrayList copy = new ArrayList(pool);
            // The copy is sorted with a comparator built on the default-locale Collator, leaving
            // pool in table order.
            copy.sort(new CollatorComparator(col, (byte) 0));
            args[0] = copy.size();
            output.addView(ViewFactory2.createHeader(context2, getText(args, R.string.ap_flags_count)));
            // Two columns from a width of 560dp up, one otherwise; a new row starts at each index
            // divisible by cols.
            boolean learnThoughts = getResources().getConfiguration().screenWidthDp >= 560;
            int cols = learnThoughts ? 2 : 1;
            LinearLayout countRow = ViewFactory2.createCard(context2);
            countRow.setPadding(dp(8), dp(6), dp(8), dp(6));
            LinearLayout rowView = null;
            for (int i = 0; i < copy.size(); i++) {
                if (i % cols == 0) {
                    rowView = UiHelper2.createHorizontalLayout(context2);
                    countRow.addView(rowView);
                }
                String region2 = (String) copy.get(i);
                LinearLayout rowView2 = UiHelper2.createHorizontalLayout(context2);
                rowView2.setMinimumHeight(dp(52));
                rowView2.setPadding(dp(8), dp(4), dp(8), dp(4));
                TextView flagView = ViewFactory2.createText(context2, 30, R.color.tg_text_primary, false);
                flagView.setText(flagEmoji(region2));
                rowView2.addView(flagView);
                TextView nameView = ViewFactory2.createText(context2, 16, R.color.tg_text_primary, false);
                nameView.setText(countryName(region2));
                nameView.setPadding(dp(14), 0, 0, 0);
                rowView2.addView(nameView, UiHelper2.createWeightParams(1.0f));
                rowView.addView(rowView2, UiHelper2.createWeightParams(1.0f));
            }
            if (rowView != null && (copy.size() % cols != 0)) {
                // so the last of an odd count does not stretch full width
                View padding = new View(context2);
                rowView.addView(padding, UiHelper2.createWeightParams(1.0f));
            }
            output.addView(countRow);
            return;
        }
        LinearLayout game = ViewFactory2.createCard(context);
        game.setGravity(Gravity.CENTER_HORIZONTAL);
        game.setPadding(dp(16), dp(18), dp(16), dp(16));
        TextView big = ViewFactory2.createText(context, 64, R.color.tg_text_primary, false);
        big.setGravity(Gravity.CENTER);
        // Two random flags from the region decorate the card; they may be the same flag and change
        // on each render.
        big.setText(flagEmoji((String) pool.get(random.nextInt(pool.size()))) + " " +
                flagEmoji((String) pool.get(random.nextInt(pool.size()))));
        game.addView(big);
        TextView scoreView = ViewFactory2.createText(context, 15, R.color.tg_text_secondary, false);
        scoreView.setGravity(Gravity.CENTER);
        scoreView.setPadding(0, dp(8), 0, dp(4));
        int bestKit = mode == 2 ? R.string.ap_flags_timed_info : R.string.ap_flags_info;
        // Timed mode passes only the pool size, and the other modes pass the fixed question count
        // 10 and the pool size.
        scoreView.setText(getText(mode == 2 ? new Object[]{pool.size()} : new Object[]{10, pool.size()}, bestKit));
        game.addView(scoreView);
        TextView bestView = ViewFactory2.createText(context, 15, R.color.tg_text_primary, true);
        bestView.setGravity(Gravity.CENTER);
        SharedPreferences prefs = this.prefs;
        // -1 means no score has been saved for this mode and region yet.
        int best = prefs.getInt(bestKey(), -1);
        bestView.setText(best < 0 ? getText(new Object[0], R.string.ap_flags_no_best)
                : getText(new Object[]{best, 10}, mode == 2 ? R.string.ap_flags_best_timed : R.string.ap_flags_best));
        bestView.setPadding(0, dp(4), 0, dp(14));
        game.addView(bestView);
        TextView startBtn = UiHelper2.createLinkButton(context, getText(new Object[0], R.string.ap_flags_start), new FlagQuizClick(this, (byte) 0));
        game.addView(startBtn, new LinearLayout.LayoutParams(-1, dp(50)));
        output.addView(game);
        output.addView(ViewFactory2.createNote(context, getText(new Object[0], R.string.ap_flags_note)));
    }

    /**
     * Starts a game from the menu's current mode and region, replacing any earlier order, score
     * and answer.
     */
    public final void startGame() {
        order.clear();
        order.addAll(codesForContinent(continent));
        Collections.shuffle(order, random);
        // Outside timed mode only the first 10 shuffled codes are kept, so every game there has 10
        // questions.
        if (mode != 2 && order.size() > 10) {
            order.subList(10, order.size()).clear();
        }
        index = 0;
        score = 0;
        picked = -1;
        playing = true;
        over = false;
        // Timed mode gets a 60-second deadline, and the other modes have none.
        endAt = mode == 2 ? System.currentTimeMillis() + 60000L : 0;
        // pickOptions needs order filled and index at 0, and saveState runs before render so the
        // new game survives a restart.
        pickOptions();
        saveState();
        render();
    }

    /**
     * Formats the string resource x with args through Context.getString.
     */
    public final String getText(Object[] args, int x) {
        return getContext().getString(x, args);
    }
}
