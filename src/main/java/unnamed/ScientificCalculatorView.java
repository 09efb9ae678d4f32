/*
 * Scientific calculator screen. The constructor builds a display card (angle-mode pill, memory
 * label, history button, input field, result line) above a frame that stacks the keypad and a
 * history list; landscape uses a compact, side-by-side arrangement. Keys are CalculatorKey specs
 * that buildKeypad turns into views and gathers into keys; every click goes to a listener object
 * given this view. Angle mode, last answer, memory, history and the pending expression are loaded
 * from a private SharedPreferences file at construction. evaluate, saveMemory and onPause write
 * them back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScientificCalculatorView extends BaseToolView {
	/**
	 * insertToken checks tokens against this list right after a result is shown; a match starts
	 * the new expression with "Ans", so pressing + after "= 5" gives "Ans+". The final empty
	 * string matches an empty token.
	 */
	public static final String[] OPERATORS =	{"+", "−", "×", "÷", "^", "^2", "^3", "!", "%", " mod ", "^(−1)", ""};
	public static final String[] FUNCTIONS =	{"asinh(", "acosh(", "atanh(", "sinh(", "cosh(", "tanh(", "asin(", "acos(", "atan(", "sin(", "cos(", "tan(", "log(", "ln(", "√(", "cbrt(", "abs(", "^(−1)", " mod ", "Ans", "^("};
	/**
	 * Only a comma separator is kept; every other locale separator is mapped to '.', and this
	 * character is used both for the decimal key and for formatting results.
	 */
	public final char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator() != ',' ? '.' : ',';
	public final SharedPreferences prefs;
	public final EditText input;
	public final TextView resultView, modeLabel, memoryLabel, historyButton;
	public final LinearLayout keypad;
	public final ScrollView historyScroll;
	public final LinearLayout historyList;

	public final CalculatorKey[] keys;
	public final CalculatorKey mainKey;
	public final boolean landscape;

	/**
	 * 0 shows DEG, 1 shows RAD and any other value shows GRAD; it is copied into each parsed
	 * expression before evaluation.
	 */
	public int angleMode;
	/**
	 * Both doubles are persisted as raw long bits by saveMemory, so they round-trip exactly; an
	 * absent preference yields 0L, which decodes to 0.0.
	 */
	public double lastAnswer, memory;
	/**
	 * resultShown is set by a successful evaluate and cleared by the next insertToken; shifted
	 * makes keys with a secondary label show that label.
	 */
	public boolean resultShown, shifted;
	/**
	 * Newest entry first, capped at 50 entries by evaluate.
	 */
	public JSONArray history;

	public ScientificCalculatorView(ToolActivity activity) {
		super(activity);
		prefs = activity.getSharedPreferences("tool_scicalc", Context.MODE_PRIVATE);
		angleMode = prefs.getInt("mode", 0);
		lastAnswer = Double.longBitsToDouble(prefs.getLong("", 0L));
		memory = Double.longBitsToDouble(prefs.getLong("memory", 0L));
		// Unparseable stored history falls back to an empty list instead of failing construction.
		try { history = new JSONArray(prefs.getString("history", "[]")); } catch (JSONException e) { history = new JSONArray(); }
		// Orientation is read once, so the layout choices below are fixed for the life of this
		// view.
		landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		LinearLayout col = ColumnFactory.newLinearLayout(activity, LinearLayout.VERTICAL);
		col.setPadding(dp(10), dp(4), dp(10), dp(8));
		addView(col);

		LinearLayout displayCard = ViewFactory2.card(activity);
		displayCard.setPadding(dp(14), dp(landscape ? 2 : 6), dp(14), dp(landscape ? 2 : 8));
		col.addView(displayCard);

		LinearLayout statusRow = new LinearLayout(activity);
		statusRow.setGravity(Gravity.CENTER_VERTICAL);
		displayCard.addView(statusRow);
		modeLabel = pillButton(activity, "");
		modeLabel.setOnClickListener(new CalculatorClickListener(this, (byte) 0));
		statusRow.addView(modeLabel);
		memoryLabel = ViewFactory2.label(activity, 14, R.color.tg_accent, true);
		memoryLabel.setPadding(dp(12), 0, dp(12), 0);
		// In portrait the memory label takes the spare width and pushes the history button to the
		// right edge; in landscape the input field takes that weight instead.
		statusRow.addView(memoryLabel, landscape
			? new LinearLayout.LayoutParams(-2, -2)
			: new LinearLayout.LayoutParams(0, -2, 1f));
		historyButton = pillButton(activity, activity.getString(R.string.tl_scicalc_history));
		historyButton.setOnClickListener(new CalculatorClickListener(this, (byte) 1));
		input = new EditText(activity);
		// The system keyboard stays hidden and the on-screen keypad is the only input, while the
		// field still shows a cursor and selection for insertToken.
		input.setShowSoftInputOnFocus(false);
		input.setBackground(null);
		input.setGravity(Gravity.END | Gravity.BOTTOM);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		input.setMaxLines(landscape ? 1 : 3);
		input.setTextColor(activity.getColor(R.color.tg_text_primary));
		input.setPadding(0, dp(4), 0, 0);
		if (landscape) {
			statusRow.addView(input, new LinearLayout.LayoutParams(0, -2, 1f));
			statusRow.addView(historyButton);
		} else {
			statusRow.addView(historyButton);
			displayCard.addView(input, new LinearLayout.LayoutParams(-1, -2));
		}
		resultView = ViewFactory2.label(activity, 22, R.color.tg_text_secondary, false);
		resultView.setGravity(Gravity.END);
		resultView.setSingleLine(true);
		resultView.setMinHeight(dp(landscape ? 22 : 40));
		resultView.setOnLongClickListener(new CalculatorLongClickListener(this, (byte) 0));
		displayCard.addView(resultView, new LinearLayout.LayoutParams(-1, -2));

		// The frame stacks the keypad and historyScroll in the same space; toggleHistory switches
		// which one is visible.
		FrameLayout body = new FrameLayout(activity);
		col.addView(body, new LinearLayout.LayoutParams(-1, 0, 1f));
		keypad = new LinearLayout(activity);
		keypad.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		body.addView(keypad);
		historyScroll = new ScrollView(activity);
		historyScroll.setVisibility(GONE);
		historyList = new LinearLayout(activity);
		historyList.setOrientation(LinearLayout.VERTICAL);
		historyScroll.addView(historyList);
		body.addView(historyScroll);

		// the first key of the scientific pad toggles the shifted labels
		mainKey = new CalculatorKey(1, 0, "2nd", null, null, null);
		// Keys in a row get equal width, so each scientific row has six keys and each numeric row
		// has five. The shifted pair on fn keys replaces the plain pair while shifted is on; for
		// example, sin becomes sin⁻¹, which inserts asin(.
		CalculatorKey[][] sciRows = {
			{
				mainKey,
				op("(", "("),
				op(")", ")"),
				new CalculatorKey(3, 0, "MR", null, "MC", null),
				new CalculatorKey(5, 0, "M+", null, null, null),
				new CalculatorKey(6, 0, "M−", null, null, null)
			}, {
				fn("sin", "sin(", "sin⁻¹", "asin("), fn("cos", "cos(", "cos⁻¹", "acos("),
				fn("tan", "tan(", "tan⁻¹", "atan("), fn("ln", "ln(", "eˣ", "e^("),
				fn("log", "log(", "10ˣ", "10^("), fn("√", "√(", "∛", "cbrt(")
			}, {
				fn("sinh", "sinh(", "sinh⁻¹", "asinh("), fn("cosh", "cosh(", "cosh⁻¹", "acosh("),
				fn("tanh", "tanh(", "tanh⁻¹", "atanh("), fn("x²", "^2", "2ˣ", "2^("),
				fn("x³", "^3", "x⁻¹", "^(−1)"), fn("xʸ", "^", "|x|", "abs(")
			}, {
				op("π", "π"), op("e", "e"), op("x!", "!"), fn("", "", "", ""),
				op("mod", " mod "), op("%", "%")
			}
		};
		// Style 1 (digits, EXP, Ans) gets the group background and plain weight, style 2 gets
		// accent text, and style 3 (only =) gets an accent background with on-accent text.
		CalculatorKey[][] numRows = {
			{
				num("7"), num("8"), num("9"),
				new CalculatorKey(7, 2, "⌫", null, null, null),
				new CalculatorKey(8, 2, "AC", null, null, null)
			}, {
				num("4"), num("5"), num("6"),
				new CalculatorKey(0, 2, "×", "×", null, null),
				new CalculatorKey(0, 2, "÷", "÷", null, null)
			}, {
				num("1"), num("2"), num("3"),
				new CalculatorKey(0, 2, "+", "+", null, null),
				new CalculatorKey(0, 2, "−", "−", null, null)
			}, {
				num("0"), num(String.valueOf(decimalSeparator)),
				new CalculatorKey(0, 1, "EXP", "E", null, null),
				new CalculatorKey(0, 1, "Ans", "Ans", null, null),
				new CalculatorKey(9, 3, "=", null, null, null)
			}
		};

		// Both pads append to one list, so keys ends up holding every key view for refreshKeys.
		ArrayList<CalculatorKey> keyList = new ArrayList<>();
		LinearLayout sci = buildKeypad(activity, sciRows, keyList, landscape ? 13 : 15);
		LinearLayout numLayout = buildKeypad(activity, numRows, keyList, landscape ? 17 : 22);
		// Landscape puts the pads side by side in a 6:5 width split; portrait stacks them in a
		// 4:5.4 height split.
		if (landscape) {
			keypad.addView(sci, new LinearLayout.LayoutParams(0, -1, 6f));
			ColumnFactory.addWeighted(0, -1, 5f, keypad, numLayout);
		} else {
			keypad.addView(sci, new LinearLayout.LayoutParams(-1, 0, 4f));
			ColumnFactory.addWeighted(-1, 0, 5.4f, keypad, numLayout);
		}
		keys = keyList.toArray(new CalculatorKey[0]);
		// The watcher is attached before the saved expression is restored, so restoring it
		// triggers the watcher just as typing does.
		input.addTextChangedListener(new TextChangeWatcher(this, (byte) 14));
		String saved = prefs.getString("expr", "");
		input.setText(saved);
		// Places the cursor after the restored text so new tokens are appended.
		input.setSelection(saved.length());
		input.requestFocus();
		modeLabel.setText(angleMode == 0 ? "DEG" : angleMode == 1 ? "RAD" : "GRAD");
		refreshMemoryDisplay();
		refreshKeys();
	}

	/**
	 * Digit keys insert exactly their label; op keys have no shifted variant, while fn keys supply
	 * one.
	 */
	public static CalculatorKey num(String t) { return new CalculatorKey(0, 1, t, t, null, null); }
	public static CalculatorKey fn(String d, String p, String dn, String pn) { return new CalculatorKey(0, 0, d, p, dn, pn); }
	public static CalculatorKey op(String d, String p) { return new CalculatorKey(0, 0, d, p, null, null); }
	/**
	 * Only the unfinished expression is saved here; history, memory and the last answer are saved
	 * as soon as they change.
	 */
	@Override public final void onPause() { prefs.edit().putString("expr", input.getText().toString()).apply(); }

	public final TextView pillButton(ToolActivity activity, String label) {
		TextView t = ViewFactory2.label(activity, 14, R.color.tg_accent, true);
		t.setText(label);
		t.setGravity(Gravity.CENTER);
		t.setMinHeight(dp(36));
		// A corner radius of half the 36dp minimum height gives fully rounded ends.
		GradientDrawable bg = Interpolation.paddedBackground(t, dp(14), dp(6), dp(14), dp(6));
		bg.setCornerRadius(dp(18));
		bg.setColor(activity.getColor(R.color.tg_sheet_cell));
		t.setBackground(bg);
		return t;
	}

	/**
	 * Live preview that evaluates without touching lastAnswer or history. It shows nothing for
	 * blank input, for a syntax error, when format returns null, or when the result reads the same
	 * as the trimmed input; typing 42 therefore shows nothing rather than "= 42".
	 */
	public final void updatePreview() {
		// Resets the colour and size that evaluate enlarges, so the line returns to preview style
		// on the next edit.
		resultView.setTextColor(getContext().getColor(R.color.tg_text_secondary));
		resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, landscape ? 18 : 22);
		String expr = input.getText().toString();
		String preview = null;
		if (!expr.trim().isEmpty()) {
			try {
				// Only ExpressionSyntaxException is caught; any other exception thrown while
				// parsing or evaluating propagates.
				Expression formula = Expression.parse(expr);
				formula.angleMode = angleMode;
				formula.answer = lastAnswer;
				// Expressions are evaluated with an empty variable array.
				double[] vars = new double[0];
				preview = Expression.format(formula.root.evaluate(vars), 12, decimalSeparator);
			} catch (ExpressionSyntaxException ignored) {}
		}
		resultView.setText(preview == null || preview.equals(expr.trim()) ? "" : "= " + preview);
	}

	/**
	 * After a result is shown, the next token replaces the whole input: an operator starts from
	 * "Ans", and anything else starts fresh, so pressing 3 gives just "3". The token then replaces
	 * the current selection, or is inserted at the cursor.
	 */
	public final void insertToken(String token) {
		if (resultShown) {
			resultShown = false;
			String replacement = "";
			for (String op : OPERATORS) {
				if (op.equals(token)) {
					replacement = "Ans";
					break;
				}
			}
			input.setText(replacement);
			input.setSelection(input.length());
		}
		// A selection index can be -1 when there is none, so it is clamped to 0; min and max also
		// handle a selection dragged backwards.
		int start = Math.max(0, input.getSelectionStart());
		int end = Math.max(0, input.getSelectionEnd());
		input.getText().replace(Math.min(start, end), Math.max(start, end), token);
	}

	/**
	 * Returns the value on success and null for blank input or any error. For example, "2+3"
	 * evaluates to 5, formats as "5", becomes lastAnswer, is added to history and displays "= 5".
	 */
	public final Double evaluate() {
		String expr = input.getText().toString();
		if (expr.trim().isEmpty()) return null;
		Double result = null;
		// error holds the display text: the formatted result on success, otherwise the localized
		// error message.
		String error;
		try {
			Expression formula = Expression.parse(expr);
			formula.angleMode = angleMode;
			formula.answer = lastAnswer;
			double[] vars = new double[0];
			double value = formula.root.evaluate(vars);
			String formatted = Expression.format(value, 12, decimalSeparator);
			// A null from format counts as a math error: nothing is stored and result stays null.
			if (formatted == null) {
				error = getContext().getString(R.string.tl_scicalc_math_error);
			} else {
				result = value;
				error = formatted;
			}
		} catch (ExpressionSyntaxException e) {
			error = getContext().getString(R.string.tl_scicalc_syntax_error);
		}
		if (result != null) {
			// lastAnswer is updated and persisted before history is touched, so Ans reflects this
			// result even if the JSON work below fails.
			lastAnswer = result;
			saveMemory();
			try {
				JSONObject entry = new JSONObject();
				entry.put("expr", expr);
				entry.put("result", error);
				// Builds the new history with this entry first and copies older entries after it,
				// skipping any with the same expression and result. A repeated calculation
				// therefore moves to the front instead of appearing twice, and copying stops at 50
				// entries.
				JSONArray next = new JSONArray();
				next.put(entry);
				for (int i = 0; i < history.length() && next.length() < 50; i++) {
					JSONObject old = history.getJSONObject(i);
					if (!old.optString("expr").equals(expr) || !old.optString("result").equals(error)) next.put(old);
				}
				history = next;
				prefs.edit().putString("history", history.toString()).apply();
			} catch (JSONException ignored) {}
			// Makes the next insertToken call replace the input, as described above.
			resultShown = true;
			resultView.setText("= " + error);
			resultView.setTextColor(getContext().getColor(R.color.tg_text_primary));
		} else {
			resultView.setText(error);
			resultView.setTextColor(getContext().getColor(R.color.tg_accent));
		}
		// Results are shown larger than the preview; updatePreview restores the smaller size.
		resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, landscape ? 26 : 34);
		// Logged for every non-blank evaluation, whether it succeeds or fails; blank input has
		// already returned.
		Analytics.logEvent("tool_scicalc_equals");
		return result;
	}

	public final void saveMemory() {
		// Both values are written in one edit, and the raw bits keep the exact double values.
		prefs.edit().putLong("", Double.doubleToRawLongBits(lastAnswer)).putLong("memory", Double.doubleToRawLongBits(memory)).apply();
	}

	/**
	 * Shifted keys that have a secondary label show it in accent colour; other keys take their
	 * colour from their style. The action-1 key is skipped in the loop and styled after it, with
	 * an accent background while shifted. This must run after buildKeypad has attached views and
	 * after every change to shifted.
	 */
	public final void refreshKeys() {
		for (CalculatorKey key : keys) {
			boolean alternate = shifted && key.secondary != null;
			key.view.setText(alternate ? key.secondary : key.label);
			if (key.action != 1) key.view.setTextColor(getContext().getColor(alternate ? R.color.tg_accent : key.style == 3 ? R.color.tg_on_accent : key.style == 2 ? R.color.tg_accent : R.color.tg_text_primary));
		}
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(dp(14));
		bg.setColor(getContext().getColor(shifted ? R.color.tg_accent : R.color.tg_sheet_cell));
		// The background is rebuilt on every call so it always matches the current shifted state.
		mainKey.view.setBackground(new RippleDrawable(ColorStateList.valueOf(0x40808080), bg, null));
		mainKey.view.setTextColor(getContext().getColor(shifted ? R.color.tg_on_accent : R.color.tg_accent));
	}

	public final void refreshMemoryDisplay() {
		// A memory of exactly zero hides the label; other values are formatted with 8 as the width
		// argument instead of the 12 used for results.
		memoryLabel.setText(memory == 0d ? "" : "" + Expression.format(memory, 8, decimalSeparator));
	}

	public final void toggleHistory() {
		boolean show = historyScroll.getVisibility() != VISIBLE;
		historyScroll.setVisibility(show ? VISIBLE : GONE);
		// The keypad becomes INVISIBLE rather than GONE, so it keeps its place in the layout while
		// history covers it.
		keypad.setVisibility(show ? INVISIBLE : VISIBLE);
		historyButton.setText(show ? R.string.tl_scicalc_close : R.string.tl_scicalc_history);
		// The list is rebuilt each time it opens, so it shows entries added since the last
		// opening.
		if (show) populateHistory();
	}

	/**
	 * Rebuilds the history panel from history. An empty list shows only a caption; otherwise each
	 * entry adds an expression row and a result row, each clickable with its own text and flag,
	 * and a clear button comes last.
	 */
	public final void populateHistory() {
		Context context = getContext();
		historyList.removeAllViews();
		if (history.length() == 0) {
			historyList.addView(ViewFactory2.caption(context, context.getString(R.string.tl_scicalc_history_empty)));
			return;
		}
		historyList.addView(ViewFactory2.caption(context, context.getString(R.string.tl_scicalc_history_hint)));
		LinearLayout list = ViewFactory2.card(context);
		historyList.addView(list);
		for (int i = 0; i < history.length(); i++) {
			JSONObject entry = history.optJSONObject(i);
			// optJSONObject yields null for elements that are not objects, and these are skipped.
			if (entry == null) continue;
			String expr = entry.optString("expr");
			String result = entry.optString("result");
			TextView exprView = ViewFactory2.label(context, 17, R.color.tg_text_secondary, false);
			exprView.setText(expr);
			exprView.setGravity(Gravity.END);
			exprView.setPadding(0, dp(10), 0, dp(2));
			exprView.setOnClickListener(new HistoryEntryClickListener(this, expr, (byte) 0));
			list.addView(exprView, new LinearLayout.LayoutParams(-1, -2));
			TextView resultView = ViewFactory2.label(context, 22, R.color.tg_text_primary, true);
			resultView.setText("= " + result);
			resultView.setGravity(Gravity.END);
			resultView.setPadding(0, dp(2), 0, dp(10));
			resultView.setOnClickListener(new HistoryEntryClickListener(this, result, (byte) 1));
			list.addView(resultView, new LinearLayout.LayoutParams(-1, -2));
		}
		TextView clear = ViewFactory2.button(context, context.getString(R.string.tl_scicalc_clear_history),
			new CalculatorClickListener(this, (byte) 2));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, dp(12), 0, dp(16));
		historyList.addView(clear, params);
	}

	/**
	 * Creates a vertical grid in which every row gets equal height and every key gets equal width
	 * with 3dp margins on each side. Colours and weight follow the key's style. Each spec is bound
	 * to its new view and appended to output.
	 */
	public final LinearLayout buildKeypad(ToolActivity activity, CalculatorKey[][] rows, ArrayList<CalculatorKey> output, float textSizeSp) {
		LinearLayout grid = ColumnFactory.newLinearLayout(activity, LinearLayout.VERTICAL);
		for (CalculatorKey[] row : rows) {
			LinearLayout line = new LinearLayout(activity);
			ColumnFactory.addWeighted(-1, 0, 1f, grid, line);
			for (CalculatorKey spec : row) {
				TextView key = ViewFactory2.label(activity, textSizeSp, spec.style == 3 ? R.color.tg_on_accent : spec.style == 2 ? R.color.tg_accent : R.color.tg_text_primary, spec.style != 1);
				key.setGravity(Gravity.CENTER);
				key.setSingleLine(true);
				key.setMinHeight(dp(landscape ? 30 : 40));
				GradientDrawable bg = new GradientDrawable();
				bg.setCornerRadius(dp(14));
				bg.setColor(getContext().getColor(spec.style == 3 ? R.color.tg_accent : spec.style == 1 ? R.color.tg_sheet_group : R.color.tg_sheet_cell));
				key.setBackground(new RippleDrawable(ColorStateList.valueOf(0x40808080), bg, null));
				key.setOnClickListener(new ActionClickListener5(this, spec, (byte) 18));
				// Only action 7 gets a delete description and a long-click listener; action 8 gets
				// only a clear description.
				if (spec.action == 7) {
					key.setContentDescription(activity.getString(R.string.tl_scicalc_delete));
					key.setOnLongClickListener(new CalculatorLongClickListener(this, (byte) 1));
				} else if (spec.action == 8) key.setContentDescription(activity.getString(R.string.tl_scicalc_clear));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1f);
				params.setMargins(dp(3), dp(3), dp(3), dp(3));
				line.addView(key, params);
				// refreshKeys reads spec.view, so the key cannot be refreshed until this
				// assignment has run.
				spec.view = key;
				output.add(spec);
			}
		}
		return grid;
	}
}
