/*
 * Builds a scrolling tool screen with five cards: coin flip, a wheel spun over user-entered
 * options, random numbers in a range, team making and a single-item pick. Field texts and checkbox
 * states are first read from the "tool_random" preferences, and each one is handed to a watcher or
 * listener under the same key. The coin view, the wheel view and the five buttons send clicks to
 * RandomActionListener with codes 0 to 6. flipCoin and spinWheel keep their ValueAnimator on the
 * coin or wheel view, and onDestroy cancels both. One SecureRandom supplies the coin side, the
 * wheel winner and its landing point.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.security.SecureRandom;
import java.util.ArrayList;

public final class RandomToolView extends BaseToolView {

    private static final int BAD_RED = 0xFFE53935;

    public final SharedPreferences prefs;
    /**
     * One instance serves the coin side, the wheel winner and the landing fraction inside the
     * winning slice.
     */
    public final SecureRandom random = new SecureRandom();

    // coin
    public final CoinFlipView coinView;
    public final TextView coinResult;
    public final TextView coinTally;
    /**
     * Shown through coinTally; both start at 0 and are not read from preferences, so a new view
     * shows a tally of 0 and 0.
     */
    public int headsCount;
    public int tailsCount;

    // wheel
    public final BatteryGaugeView wheelView;
    public final TextView wheelResult;
    public final EditText wheelOptions;

    // numbers
    public final EditText fromField;
    public final EditText toField;
    public final EditText countField;
    public final CheckBox uniqueBox;
    public final CheckBox sortedBox;
    public final TextView numberResult;

    // teams
    public final EditText namesField;
    public final EditText teamCountField;
    public final TextView teamsResult;

    // pick
    public final EditText itemsField;
    public final TextView pickResult;

    public RandomToolView(ToolActivity context) {
        super(context);
        // Must be set before any field helper runs, since createMultilineField, createNumberField
        // and addCheckBox read their first values from it.
        prefs = context.getSharedPreferences("tool_random", Context.MODE_PRIVATE);

        ScrollView scroll = new ScrollView(context);
        LinearLayout box = ColumnFactory.create(context, LinearLayout.VERTICAL);
        box.setPadding(dp(16), dp(4), dp(16), dp(24));
        scroll.addView(box);
        addView(scroll);

        // ── Coin ────────────────────────────────────────────────────────────────
        box.addView(ViewFactory2.header(context,
                context.getString(R.string.tl_random_coin)));
        LinearLayout coinSection = ViewFactory2.card(context);
        coinSection.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(coinSection);

        coinView = new CoinFlipView(context,
                context.getString(R.string.tl_random_heads),
                context.getString(R.string.tl_random_tails));
        coinView.setContentDescription(context.getString(R.string.tl_random_flip));
        // A tap on the coin itself sends code 0, while the Flip button below sends code 1.
        coinView.setOnClickListener(new RandomActionListener(this,(byte) 0));
        coinSection.addView(coinView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        coinResult = ViewFactory2.label(context, 22, R.color.tg_text_primary, true);
        coinResult.setGravity(Gravity.CENTER);
        coinSection.addView(coinResult);
        coinTally = ViewFactory2.label(context, 13, R.color.tg_text_secondary, false);
        coinTally.setGravity(Gravity.CENTER);
        coinSection.addView(coinTally);

        coinSection.addView(buttonRow(context,
                ViewFactory2.button(context,
                        context.getString(R.string.tl_random_flip),
                        new RandomActionListener(this,(byte) 1))));

        // ── Wheel ───────────────────────────────────────────────────────────────
        box.addView(ViewFactory2.header(context,
                context.getString(R.string.tl_random_wheel)));
        LinearLayout wheelSection = ViewFactory2.card(context);
        box.addView(wheelSection);

        // The wheel is drawn by a BatteryGaugeView made with variant 2; its items list supplies
        // the slice labels.
        wheelView = new BatteryGaugeView(context, (byte) 2);
        wheelView.setContentDescription(context.getString(R.string.tl_random_spin));
        // Tapping the wheel sends code 2, and the Spin button sends code 3.
        wheelView.setOnClickListener(new RandomActionListener(this,(byte) 2));
        wheelSection.addView(wheelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelResult = ViewFactory2.label(context, 22, R.color.tg_text_primary, true);
        wheelResult.setGravity(Gravity.CENTER);
        wheelResult.setPadding(0, dp(8), 0, 0);
        wheelSection.addView(wheelResult);

        wheelSection.addView(buttonRow(context,
                ViewFactory2.button(context,
                        context.getString(R.string.tl_random_spin),
                        new RandomActionListener(this,(byte) 3))));

        wheelOptions = createMultilineField(context,
                R.string.tl_random_options_hint, "wheel",
                context.getString(R.string.tl_random_wheel_default));
        wheelSection.addView(wheelOptions);
        // Later edits reach WheelAnimationTask, while the lines below seed the slices from the
        // saved text right away, so the wheel shows the options before the first edit.
        wheelOptions.addTextChangedListener(new WheelAnimationTask(this,wheelOptions));
        ArrayList<String> seedSlices = splitLines(wheelOptions);
        wheelView.items = new ArrayList<>(seedSlices);
        wheelView.invalidate();

        // ── Numbers ─────────────────────────────────────────────────────────────
        box.addView(ViewFactory2.header(context,
                context.getString(R.string.tl_random_numbers)));
        LinearLayout numSection = ViewFactory2.card(context);
        box.addView(numSection);

        LinearLayout rangeRow = new LinearLayout(context);
        // Only from and to get the signed input flag; count and the team count accept no minus
        // sign.
        fromField = createNumberField(context, R.string.tl_random_from, "from", "1", true);
        toField = createNumberField(context, R.string.tl_random_to, "to", "100", true);
        countField = createNumberField(context, R.string.tl_random_count, "count", "1", false);

        LinearLayout fromBox = labeledField(context, R.string.tl_random_from, fromField);
        // Zero width with weight 1 on each of the three columns splits the row into equal thirds;
        // the gap between them comes from the 8dp end padding in labeledField.
        LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        fp.setMarginEnd(0);
        rangeRow.addView(fromBox, fp);
        LinearLayout toBox = labeledField(context, R.string.tl_random_to, toField);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        tp.setMarginEnd(0);
        rangeRow.addView(toBox, tp);
        LinearLayout cntBox = labeledField(context, R.string.tl_random_count, countField);
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        cp.setMarginEnd(0);
        rangeRow.addView(cntBox, cp);
        numSection.addView(rangeRow);

        // Unique starts checked and sorted unchecked when no saved value exists.
        uniqueBox = addCheckBox(context, numSection,
                R.string.tl_random_unique, "unique", true);
        sortedBox = addCheckBox(context, numSection,
                R.string.tl_random_sorted, "sorted", false);

        numberResult = ViewFactory2.label(context, 22, R.color.tg_text_primary, true);
        numberResult.setTextIsSelectable(true);
        numberResult.setPadding(0, dp(8), 0, 0);
        numSection.addView(numberResult);

        numSection.addView(buttonRow(context,
                ViewFactory2.button(context,
                        context.getString(R.string.tl_random_generate),
                        new RandomActionListener(this,(byte) 4))));

        // ── Teams ────────────────────────────────────────────────────────────────
        box.addView(ViewFactory2.header(context,
                context.getString(R.string.tl_random_teams)));
        LinearLayout teamsSection = ViewFactory2.card(context);
        box.addView(teamsSection);

        namesField = createMultilineField(context,
                R.string.tl_random_names_hint, "names", "");
        teamsSection.addView(namesField);
        // Names and items use the same watcher code 2 as the number fields; createMultilineField
        // adds no watcher, so it is attached here.
        namesField.addTextChangedListener(new PrefTextWatcher(this,"names", namesField,(byte) 2));

        teamCountField = createNumberField(context,
                R.string.tl_random_team_count, "teams", "2", false);
        teamsSection.addView(labeledField(context,
                R.string.tl_random_team_count, teamCountField));

        teamsResult = ViewFactory2.label(context, 16, R.color.tg_text_primary, false);
        teamsResult.setTextIsSelectable(true);
        teamsResult.setPadding(0, dp(8), 0, 0);
        teamsSection.addView(teamsResult);

        teamsSection.addView(buttonRow(context,
                ViewFactory2.button(context,
                        context.getString(R.string.tl_random_make_teams),
                        new RandomActionListener(this,(byte) 5))));

        // ── Pick ─────────────────────────────────────────────────────────────────
        box.addView(ViewFactory2.header(context,
                context.getString(R.string.tl_random_pick)));
        LinearLayout pickSection = ViewFactory2.card(context);
        box.addView(pickSection);

        itemsField = createMultilineField(context,
                R.string.tl_random_items_hint, "items", "");
        pickSection.addView(itemsField);
        itemsField.addTextChangedListener(new PrefTextWatcher(this,"items", itemsField,(byte) 2));

        pickResult = ViewFactory2.label(context, 24, R.color.tg_text_primary, true);
        pickResult.setTextIsSelectable(true);
        pickResult.setGravity(Gravity.CENTER);
        pickResult.setPadding(0, dp(8), 0, 0);
        pickSection.addView(pickResult);

        pickSection.addView(buttonRow(context,
                ViewFactory2.button(context,
                        context.getString(R.string.tl_random_pick_one),
                        new RandomActionListener(this,(byte) 6))));

        // These results stay hidden until showResult or showError makes them visible; coinResult
        // and wheelResult stay visible and only empty.
        numberResult.setVisibility(GONE);
        teamsResult.setVisibility(GONE);
        pickResult.setVisibility(GONE);
        // Formats the tally string with the two counts, 0 and 0 at this point.
        coinTally.setText(getContext().getString(R.string.tl_random_coin_tally, headsCount, tailsCount));
    }

    @Override
    public void onDestroy() {
        // Both animators are cancelled and their fields cleared, so no update listener keeps
        // driving the views after the tool goes away; either one may already be null.
        CoinFlipView coin = coinView;
        ValueAnimator coinAnimator = coin.flipAnimator;
        if (coinAnimator != null) {
            coinAnimator.cancel();
            coin.flipAnimator = null;
        }
        BatteryGaugeView wheel = wheelView;
        ValueAnimator wheelAnimator = (ValueAnimator) wheel.spinAnimator;
        if (wheelAnimator != null) {
            wheelAnimator.cancel();
            wheel.spinAnimator = null;
        }
    }

    public void flipCoin() {
        // The side is chosen before the animation starts and is put both on the view and into the
        // end runnable (code 7), which CoinFlipEndListener receives.
        boolean heads = random.nextBoolean();
        EventBus.post("tool_random_coin");
        coinResult.setText("");
        DrawClickRunnable onFlipEnd = new DrawClickRunnable((byte)7,this,heads);
        CoinFlipView coin = coinView;
        // A flip still running is cancelled first, so quick taps restart the flip rather than
        // stack a second animator.
        ValueAnimator previous = coin.flipAnimator;
        if (previous != null) {
            previous.cancel();
            coin.flipAnimator = null;
        }
        coin.showHeads = heads;
        // Runs 0 to 1 over 1100 ms, slowing toward the end; AnimatorUpdater with code 8 passes
        // each step to the coin view.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1100L);
        animator.setInterpolator(new DecelerateInterpolator(1.4f));
        animator.addUpdateListener(new AnimatorUpdater(coin, (byte) 8));
        animator.addListener(new CoinFlipEndListener(coin, onFlipEnd));
        coin.flipAnimator = animator;
        animator.start();
    }

    public void spinWheel() {
        BatteryGaugeView wheel = wheelView;
        ValueAnimator running = (ValueAnimator) wheel.spinAnimator;
        // Unlike the coin, a tap during a running spin is ignored rather than restarting it.
        if (running != null && running.isRunning()) return;
        ArrayList<String> options = splitLines(wheelOptions);
        // Fewer than two non-blank lines shows the red error in wheelResult and leaves the wheel
        // as it was.
        if (options.size() < 2) {
            showError(R.string.tl_random_need_two, wheelResult);
            return;
        }
        EventBus.post("tool_random_wheel");
        // The slices are replaced with the current options before the winner is drawn, so the
        // winner index and slice count agree.
        wheel.items = new ArrayList<>(options);
        wheel.invalidate();
        wheelResult.setText("");
        int winner = random.nextInt(options.size());
        float fraction = random.nextFloat();
        WheelResultCallback onSpinEnd = new WheelResultCallback(this,options,(byte) 0);
        if (((ArrayList) wheel.items).isEmpty()) return;
        ValueAnimator previous = (ValueAnimator) wheel.spinAnimator;
        if (previous != null) {
            previous.cancel();
            wheel.spinAnimator = null;
        }
        // Example with 4 options: slice is 90; winner 1 and fraction 0.5 give (0.35 + 0.15) * 90 +
        // 90 = 135, so target is -225; with start 30 the loop adds 360 six times, to 1935, the
        // first value above 1830.
        float slice = 360f / ((ArrayList) wheel.items).size();
        // Land inside the winning slice, away from its edges, at the top of the wheel.
        float target = -90f - ((fraction * 0.7f + 0.15f) * slice + winner * slice);
        // Java's % keeps the sign, so a negative angle gives a start between -360 and 0; the loop
        // bound still adds five full turns past it.
        float start = wheel.angle % 360f;
        // Add whole turns until the wheel spins at least five times.
        for (; target <= 1800f + start; target += 360f) {}
        // Runs 4200 ms with strong deceleration; AnimatorUpdater code 9 passes each angle to the
        // wheel, and SpinEndListener gets the callback with the winner drawn above.
        ValueAnimator animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(4200L);
        animator.setInterpolator(new DecelerateInterpolator(2.2f));
        animator.addUpdateListener(new AnimatorUpdater(wheel, (byte) 9));
        animator.addListener(new SpinEndListener(onSpinEnd, winner));
        wheel.spinAnimator = animator;
        animator.start();
    }

    /**
     * Static, so it depends on no field; it shows the target and turns its text red, and
     * showResult sets the normal color back.
     */
    public static void showError(int messageRes, TextView target) {
        target.setVisibility(VISIBLE);
        target.setText(messageRes);
        target.setTextColor(BAD_RED);
    }

	/**
	 * Splits on newlines, trims each piece and drops blanks, e.g. " a \n\n b " gives [a, b];
	 * trimming also removes a trailing carriage return, and empty text gives an empty list.
	 */
	public static ArrayList splitLines(EditText e) {
		ArrayList<String> lines = new ArrayList<String>();
		for (String raw : e.getText().toString().split("\n")) {
			String s = raw.trim();
			if (!s.isEmpty()) lines.add(s);
		}
		return lines;
	}

    public LinearLayout buttonRow(ToolActivity context, TextView button) {
        LinearLayout row = Interpolation.row(context, Gravity.CENTER);
        row.setPadding(0, dp(10), 0, dp(10));
        row.addView(button);
        return row;
    }

    public CheckBox addCheckBox(ToolActivity context, LinearLayout parent,
                                 int labelRes, String key, boolean defaultValue) {
        CheckBox box = new CheckBox(context);
        box.setText(labelRes);
        box.setTextColor(context.getColor(R.color.tg_text_primary));
        // Shows the saved value for key, or the default when none exists; PrefCheckListener
        // receives code 5 and the same key.
        box.setChecked(prefs.getBoolean(key, defaultValue));
        box.setOnCheckedChangeListener(new PrefCheckListener((byte)5,this,key));
        parent.addView(box);
        return box;
    }

    public LinearLayout labeledField(ToolActivity context, int labelRes, EditText field) {
        LinearLayout wrapper = ColumnFactory.create(context, LinearLayout.VERTICAL);
        wrapper.setPadding(0, dp(6), dp(8), 0);
        TextView label = ViewFactory2.label(context, 13, R.color.tg_text_secondary, false);
        label.setText(labelRes);
        wrapper.addView(label);
        wrapper.addView(field);
        return wrapper;
    }

    /**
     * Trims, removes every plus sign, then parses: "+42" gives 42, and so does "4+2"; empty,
     * non-numeric or out-of-range text returns null, so callers must check for null.
     */
    public static Long readLong(EditText field) {
        try {
            String text = field.getText().toString().trim().replace("+", "");
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Also resets the text color, which undoes the red a previous showError set.
     */
    public void showResult(TextView target, CharSequence text) {
        target.setVisibility(VISIBLE);
        target.setText(text);
        target.setTextColor(getContext().getColor(R.color.tg_text_primary));
    }

    public EditText createMultilineField(ToolActivity context, int hintRes,
                                          String key, String defaultValue) {
        EditText field = new EditText(context);
        field.setHint(hintRes);
        field.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        field.setTextColor(context.getColor(R.color.tg_text_primary));
        field.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        field.setMinLines(3);
        field.setMaxLines(10);
        field.setGravity(Gravity.TOP | Gravity.START);
        // Starts from the saved text for key; unlike createNumberField it adds no watcher, so
        // callers attach one.
        field.setText(prefs.getString(key, defaultValue));
        field.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    public EditText createNumberField(ToolActivity context, int hintRes,
                                       String key, String defaultValue, boolean allowNegative) {
        EditText field = new EditText(context);
        field.setHint(hintRes);
        int type = InputType.TYPE_CLASS_NUMBER;
        if (allowNegative) type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        field.setInputType(type);
        field.setTextColor(context.getColor(R.color.tg_text_primary));
        field.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        field.setSingleLine(true);
        field.setText(prefs.getString(key, defaultValue));
        // Each number field gets its own watcher (code 2) under its key, so callers need not add
        // one.
        field.addTextChangedListener(new PrefTextWatcher(this,key, field,(byte) 2));
        return field;
    }

}
