/*
 * Builds and wires the input side of the study tools. labeledField puts a caption and a field into
 * a weighted column, restore fills the field from prefs and writes each edit back, and watch
 * reruns a computation after each edit. parseNumber reads the field's text and format renders the
 * result. Alias methods such as strings, createSelector, createInput, setStoredText, addWatcher,
 * parseDouble and formatNumber(double) forward to their twins unchanged. The static executor and
 * mainHandler are shared by every caller in the process.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/**
 * Study tools kit (numbers, geometry, statistics): shared prefs "tools_studyb", a worker and the
 * main handler, tab rows, stored input fields and number parsing/formatting.
 */
public final class UiHelper {
    /**
     * One worker thread, so submitted jobs run one at a time in submission order and never overlap
     * each other.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Index d holds the superscript form of digit d, and superscript relies on that order.
     */
    private static final String SUPERSCRIPTS = "\u2070\u00b9\u00b2\u00b3\u2074\u2075\u2076\u2077\u2078\u2079";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tools_studyb", Context.MODE_PRIVATE);
    }

    public static CharSequence[] labels(Context context, int... ids) {
        return ButtonFactory.getStrings(context, ids);
    }

    public static CharSequence[] strings(Context context, int... ids) {
        return ButtonFactory.getStrings(context, ids);
    }

    /** A scrolling tab row; the listener gets the picked index. */
    public static TabScrollView segmented(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        // The context must be a ToolActivity; any other context fails this cast with a
        // ClassCastException.
        return new TabScrollView((ToolActivity) context, labels, selected, listener);
    }

    public static TabScrollView createSelector(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        return segmented(context, labels, selected, listener);
    }

    /** An input field with a hint, not yet added anywhere. */
    public static EditText input(Context context, CharSequence hint, int inputType) {
        EditText edit = new EditText(context);
        ViewUtils2.readable(edit);
        edit.setHint(hint);
        edit.setInputType(inputType);
        // Zero width with weight 1 shares a horizontal row's width; labeledField replaces these
        // params when it nests the field in a column.
        edit.setLayoutParams(UiHelper2.createWeightParams(1));
        return edit;
    }

    /** A caption over an input field, added to the parent as one weighted column. */
    public static EditText labeledField(LinearLayout parent, CharSequence label, int inputType) {
        Context context = parent.getContext();
        // A vertical column, so the caption sits above the field.
        LinearLayout column = UiHelper2.createLayout(context);
        TextView caption = ViewFactory2.createText(context, 13f, R.color.tg_text_secondary, false);
        caption.setText(label);
        column.addView(caption);
        EditText edit = input(context, null, inputType);
        // Full width inside the column, because the weighted params from input would leave the
        // field zero wide in a vertical layout.
        column.addView(edit, new LinearLayout.LayoutParams(-1, -2));
        // Each call adds one weight-1 column, so several fields in a horizontal parent share its
        // width equally.
        parent.addView(column, UiHelper2.createWeightParams(1));
        return edit;
    }

    public static EditText createInput(LinearLayout parent, CharSequence label, int inputType) {
        return labeledField(parent, label, inputType);
    }

    /** Shows the stored text (or the default) and stores every edit under the key. */
    public static void restore(EditText edit, final String key, String defaultText) {
        final SharedPreferences prefs = prefs(edit.getContext());
        // The text is set before the watcher is attached, so restoring the value doesn't write it
        // straight back.
        edit.setText(prefs.getString(key, defaultText));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes asynchronously on every keystroke and the latest text wins; calling
                // restore twice on one field adds a second watcher.
                prefs.edit().putString(key, s.toString()).apply();
            }
        });
    }

    public static void setStoredText(EditText edit, String key, String defaultText) {
        restore(edit, key, defaultText);
    }

    /** Runs the action after each edit. */
    public static void watch(EditText edit, final Runnable action) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic changes too, so a watcher attached before restore also
                // runs once for the restored text.
                action.run();
            }
        });
    }

    public static void addWatcher(EditText edit, Runnable action) {
        watch(edit, action);
    }

    /** A number with a comma or a point as the decimal mark; null when it is none. */
    public static Double parseNumber(String text) {
        try {
            // text must not be null. Example: " 2,5 " trims to "2,5", becomes "2.5" and parses to
            // 2.5, while "1.234,5" becomes "1.234.5" and gives null; "NaN" and "Infinity" parse as
            // well.
            return Double.valueOf(Double.parseDouble(text.trim().replace(',', '.')));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDouble(Editable text) {
        return parseNumber(text.toString());
    }

    /** Up to 10 significant digits, no trailing zeros: 0.1 + 0.2 shows as 0.3. */
    public static String format(double value) {
        // BigDecimal can't hold NaN or infinity, so these come back as "NaN", "Infinity" or
        // "-Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
        // new BigDecimal(value) takes the exact binary value, and rounding to 10 significant
        // digits (half-up) drops the float noise. Example: 2.0/3 is 0.6666666666666666 and becomes
        // 0.6666666667. toPlainString keeps 1e20 as plain digits rather than exponent form.
        return new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(double value) {
        return format(value);
    }

    public static String formatNumber(int value) {
        return String.valueOf(value);
    }

    /** 12 -> "¹²" (prime factor exponents). */
    public static String superscript(int value) {
        String digits = String.valueOf(value);
        StringBuilder out = new StringBuilder();
        // value must not be negative: '-' minus '0' is -3, an index outside the table, and charAt
        // throws.
        for (int i = 0; i < digits.length(); i++) out.append(SUPERSCRIPTS.charAt(digits.charAt(i) - '0'));
        return out.toString();
    }
}
