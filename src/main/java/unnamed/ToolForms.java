/*
 * Builds the calculator forms and converts their values. createRoot gives the scrolling column,
 * the create and add methods make inputs, unit labels, rows, result text and chip rows for it, and
 * watchInputs makes any edit rerun the tool's calculation. That calculation reads fields through
 * parseValue and shows results through format, and both methods use the one PREFIXES string, so
 * parsing and formatting share a scale. Blank or unreadable fields become NaN, which format prints
 * as a dash.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.Locale;
import java.util.function.IntConsumer;

/**
 * Form pieces of the electronics calculators: labelled value inputs that accept SI prefixes
 * ("4.7k", "100n", "10m", "100µ"), a watcher that reruns a calculation on every edit, and
 * the formatting of results with a prefix ("4.7 kΩ").
 */
public final class ToolForms {
    /**
     * Prefixes run from pico to giga in steps of 1000, with the space as the unprefixed slot at
     * index 4. A character at index i means a factor of 10^(3(i−4)), and this holds in both
     * directions.
     */
    public static final String PREFIXES = "pn\u00b5m kMG";

    /**
     * A scrolling column filling the tool view; the tool's content goes in it.
     */
    public static LinearLayout createRoot(ViewGroup tool) {
        Context context = tool.getContext();
        ScrollView scroll = new ScrollView(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ViewFactory2.dp(16, context);
        root.setPadding(pad, pad / 4, pad, pad * 3 / 2);
        scroll.addView(root);
        tool.addView(scroll);
        return root;
    }

    public static EditText createValueInput(Context context, String hint) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setSingleLine(true);
        // The input is plain text rather than a number type, so prefix letters such as k or µ can
        // be typed.
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        edit.setTextColor(context.getColor(R.color.tg_text_primary));
        edit.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        return edit;
    }

    public static EditText createNumberInput(Context context, String hint, boolean signed) {
        EditText edit = createValueInput(context, hint);
        // This replaces the text type set by createValueInput: only digits are allowed, plus a
        // minus sign when signed.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | (signed ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        return edit;
    }

    public static TextView createUnitLabel(Context context, String unit) {
        TextView label = ViewFactory2.createText(context, 15f, R.color.tg_text_secondary, false);
        label.setText(unit);
        label.setMinWidth(ViewFactory2.dp(36, context));
        label.setPadding(ViewFactory2.dp(6, context), 0, 0, 0);
        return label;
    }

    /**
     * label | input | unit (the unit may be null).
     */
    public static void addLabeledRow(LinearLayout host, String label, EditText edit, TextView unit) {
        Context context = host.getContext();
        LinearLayout row = ViewFactory2.row(context);
        TextView name = ViewFactory2.createText(context, 15f, R.color.tg_text_secondary, false);
        name.setText(label);
        // Zero widths with weights 1 and 1.2 split the space left after the unit label, so the
        // input gets a little more of it than the name.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f));
        if (unit != null) row.addView(unit);
        host.addView(row);
    }

    public static TextView createResultText(Context context) {
        TextView result = ViewFactory2.createText(context, 22f, R.color.tg_accent, true);
        result.setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dp(8, context);
        result.setPadding(0, pad, 0, pad);
        return result;
    }

    public static ButtonRow createChipRow(Context context, CharSequence[] labels, IntConsumer onPick) {
        ButtonRow row = new ButtonRow(context);
        row.setPadding(0, ViewFactory2.dp(4, context), 0, ViewFactory2.dp(4, context));
        for (int i = 0; i < labels.length; i++) {
            int index = i;
            row.addView(ButtonRow.createChip(context, labels[i].toString(), false, view -> onPick.accept(index)));
        }
        return row;
    }

    public static void watchInputs(Runnable calculation, EditText[] inputs) {
        for (EditText input : inputs) {
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This runs after every edit of any watched field, including text set from
                    // code, so the calculation also sees blank or half-typed values, which
                    // parseValue turns into NaN.
                    calculation.run();
                }
            });
        }
    }

    /**
     * The number in the field with an optional SI prefix after it: "4.7k" is 4700, "100n" is
     * 1e-7; "u" stands for micro, a comma for the decimal point. Blank or bad input gives NaN.
     */
    public static double parseValue(EditText edit) {
        // Commas become decimal points and every space is dropped, so "4,7 k" is read as "4.7k".
        String text = edit.getText().toString().trim().replace(',', '.').replace(" ", "");
        if (text.isEmpty()) return Double.NaN;
        char last = text.charAt(text.length() - 1);
        double scale = 1;
        // u and K are accepted as µ and k. The lookup is case-sensitive, so m means milli and M
        // means mega.
        int prefix = PREFIXES.indexOf(last == 'u' ? '\u00b5' : last == 'K' ? 'k' : last);
        // For example, "4.7k" finds k at index 5, so the scale is 10^3 and "4.7" parses to 4700.
        // "100n" finds index 1, scale 10^-9, giving 1e-7.
        if (prefix >= 0 && last != ' ') {
            scale = Math.pow(10, 3 * (prefix - 4));
            text = text.substring(0, text.length() - 1);
        }
        try {
            return Double.parseDouble(text) * scale;
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    /**
     * Three significant figures with the fitting prefix: 4700 and "Ω" give "4.7 kΩ". NaN gives a
     * dash.
     */
    public static String format(double value, String unit) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "\u2013";
        // Zero is caught first because its log10 would be negative infinity.
        if (value == 0) return "0 " + unit;
        int group = (int) Math.floor(Math.log10(Math.abs(value)) / 3);
        // The group is clamped to the pico to giga range, so values beyond it keep a scaled number
        // outside 1 to 999.
        group = Math.max(-4, Math.min(3, group));
        double scaled = value / Math.pow(10, 3 * group);
        String number = String.format(Locale.getDefault(), "%.3g", scaled);
        // Trailing zeros and a bare decimal mark are trimmed only when a decimal mark exists, so
        // "100" stays whole while "4.70" becomes "4.7". The comma check covers locales that format
        // with one.
        if (number.contains(".") || number.contains(",")) number = number.replaceAll("[.,]?0+$", "");
        char prefix = PREFIXES.charAt(group + 4);
        return number + " " + (prefix == ' ' ? "" : String.valueOf(prefix)) + unit;
    }
}
