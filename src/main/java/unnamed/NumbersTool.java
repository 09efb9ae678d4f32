/*
 * Backs a five-tab number tool whose panels are built once in the constructor and shown one at a
 * time by selectTab. The selected tab, bit width and fraction operator are read from the
 * "tools_studyb" preferences, and field texts are passed to UiHelper.restore under their keys.
 * Each tab has an update method that clears its result rows and rebuilds them from the current
 * input, and the constructor runs each one once at the end. The base converter stores its parsed
 * number in value for updateTwos and uses the syncing flag while rewriting its own fields.
 * Factorization is submitted to a background executor, and primeTask and primeRun track the
 * current job across pause, resume and new input.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.math.BigInteger;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number tools in five tabs: a live base converter (2/8/10/16 — editing any field
 * rewrites the others) with two's complement at a chosen width and bitwise
 * AND/OR/XOR/NOT/shifts, GCD/LCM/coprimality over a list, prime factorization,
 * exact fraction arithmetic with {@link BigInteger}, and percent problems.
 */
public final class NumbersTool extends BaseToolView {

    /** Longest integer input accepted by the converter, the bitwise fields and the GCD list. */
    public static final int MAX_DIGITS = 400;
    /**
     * Parallel to baseFields: field i is parsed and printed in BASES[i], so index 2 is decimal,
     * which is why only baseFields[2] is restored and the constructor calls syncBases(2).
     */
    public static final int[] BASES = {2, 8, 10, 16};
    /**
     * Widths offered for two's complement and NOT; bits is taken from this array using an index
     * read from "num_bits", and the width selector's initial segment is found by matching bits
     * against it.
     */
    public static final int[] BIT_WIDTHS = {8, 16, 32};
    /**
     * Used both as the lower bound for factorization input and as the divisor split off even
     * numbers in factor.
     */
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    /**
     * One vertical panel per tab, indexed by tab number; selectTab leaves only the matching one
     * VISIBLE and sets every other one to GONE.
     */
    public final LinearLayout[] panels = new LinearLayout[5];
    public final EditText[] baseFields = new EditText[4];
    public final TextView baseError;
    public final LinearLayout twosRow;
    public final EditText fieldA, fieldB;
    public final LinearLayout bitwiseRows;
    public final EditText gcdField;
    public final TextView gcdError;
    public final LinearLayout gcdRows;
    public final EditText primeField;
    public final TextView primeError;
    public final LinearLayout primeRows;
    public final EditText fracFieldA, fracFieldB;
    public final TextView fracError;
    public final LinearLayout fracRows;
    /**
     * Three pairs: fields 2i and 2i+1 are the x and y of percent problem i, and pctResults[i]
     * shows its answer.
     */
    public final EditText[] pctFields = new EditText[6];
    public final TextView[] pctResults = new TextView[3];

    /** Bumped when a factorization is abandoned, so a stale result is ignored. */
    public int primeRun;
    /**
     * Set while syncBases writes into the other base fields, so any re-entrant syncBases call made
     * during those writes returns at once instead of reparsing text it just produced.
     */
    public boolean syncing;
    /**
     * Pending factorization, or null when none is pending; onPause and each startPrimeCheck cancel
     * it with interruption before clearing or replacing it.
     */
    public Future primeTask;

    /** Last successfully converted value — feeds the two's-complement panel. */
    public BigInteger value;
    /**
     * Width in bits for the two's-complement rows and the NOT row, set from BIT_WIDTHS in the
     * constructor.
     */
    public int bits;
    /**
     * Fraction operator: 0 add, 1 subtract, 2 multiply, 3 divide, matching the segment labels and
     * the opSign array in updateFraction.
     */
    public int op;

    public NumbersTool(ToolActivity activity) {
        super(activity);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout root = ColumnFactory.linear(activity, LinearLayout.VERTICAL);
        root.setPadding(dp(16.0F), dp(4.0F), dp(16.0F), dp(24.0F));
        scroll.addView(root);
        addView(scroll);

        SharedPreferences prefs = activity.getSharedPreferences("tools_studyb", 0);
        int tab = prefs.getInt("num_tab", 0);
        // The stored value is an index into BIT_WIDTHS, not a width; the 0 and 2 passed here span
        // the array's three entries.
        bits = BIT_WIDTHS[PrefsUtil.getIntInRange(prefs, "num_bits", 0, 2, 0)];
        op = prefs.getInt("num_op", 0);

        root.addView(UiHelper.segmented(activity, UiHelper.strings(activity,
                R.string.tl_numbers_tab_bases, R.string.tl_numbers_tab_gcd,
                R.string.tl_numbers_tab_primes, R.string.tl_numbers_tab_fractions,
                R.string.tl_numbers_tab_percent), tab, new TabListener(this, (byte) 0)));

        // Panels are added after the tab selector, so they appear beneath it in the same column.
        for (int i = 0; i < panels.length; i++) {
            panels[i] = new LinearLayout(activity);
            panels[i].setOrientation(LinearLayout.VERTICAL);
            root.addView(panels[i]);
        }

        // Tab 0 — numeral systems, converted live.
        LinearLayout baseRow = ViewFactory2.row(activity);
        panels[0].addView(baseRow);
        int[] baseHints = {R.string.tl_numbers_bin, R.string.tl_numbers_oct,
                R.string.tl_numbers_dec, R.string.tl_numbers_hex};
        // The hex field (index 3) takes text with capitals because it needs letters; the other
        // three use signed numeric input.
        for (int i = 0; i < baseFields.length; i++) {
            baseFields[i] = UiHelper.labeledField(baseRow, activity.getText(baseHints[i]),
                    i == 3 ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                           | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                           : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        baseError = ViewFactory2.note(activity, "");
        panels[0].addView(baseError);

        panels[0].addView(ViewFactory2.header(activity,
                activity.getText(R.string.tl_numbers_twos)));
        // If no entry equals bits, selectedBit stays 0 and the selector starts on the first width.
        String[] widths = new String[BIT_WIDTHS.length];
        int selectedBit = 0;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = activity.getString(R.string.tl_numbers_bits, BIT_WIDTHS[i]);
            if (BIT_WIDTHS[i] == bits) selectedBit = i;
        }
        panels[0].addView(UiHelper.segmented(activity, widths, selectedBit, new TabListener(this, (byte) 1)));
        twosRow = ViewFactory2.row(activity);
        panels[0].addView(twosRow);

        panels[0].addView(ViewFactory2.header(activity,
                activity.getText(R.string.tl_numbers_bitwise)));
        LinearLayout abRow = ViewFactory2.row(activity);
        panels[0].addView(abRow);
        // Plain text input, since parseInteger accepts prefixes such as 0x and 0b and grouping
        // underscores that a numeric keyboard would not offer.
        fieldA = UiHelper.labeledField(abRow, "A", InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fieldB = UiHelper.labeledField(abRow, "B", InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        bitwiseRows = ViewFactory2.row(activity);
        panels[0].addView(bitwiseRows);
        panels[0].addView(ViewFactory2.note(activity,
                activity.getText(R.string.tl_numbers_bitwise_note)));

        // Tab 1 — greatest common divisor / least common multiple over a list.
        LinearLayout gcdInputRow = ViewFactory2.row(activity);
        panels[1].addView(gcdInputRow);
        // Multi-line text, because updateGcd splits on commas, semicolons and any whitespace,
        // including newlines.
        gcdField = UiHelper.input(activity, activity.getText(R.string.tl_numbers_gcd_hint),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        gcdInputRow.addView(gcdField);
        gcdError = ViewFactory2.note(activity, "");
        panels[1].addView(gcdError);
        gcdRows = ViewFactory2.row(activity);
        panels[1].addView(gcdRows);

        // Tab 2 — prime factorization.
        LinearLayout primeRow = ViewFactory2.row(activity);
        panels[2].addView(primeRow);
        primeField = UiHelper.input(activity, activity.getText(R.string.tl_numbers_prime_hint),
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        primeRow.addView(primeField);
        primeError = ViewFactory2.note(activity, "");
        panels[2].addView(primeError);
        primeRows = ViewFactory2.row(activity);
        panels[2].addView(primeRows);

        // Tab 3 — exact fractions.
        LinearLayout fracRow = ViewFactory2.row(activity);
        panels[3].addView(fracRow);
        int flags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        fracFieldA = UiHelper.input(activity, activity.getText(R.string.tl_numbers_frac_hint), flags);
        fracRow.addView(fracFieldA);
        // Segment order is the op code order: plus, minus sign, multiplication sign, division
        // sign.
        fracRow.addView(UiHelper.segmented(activity, new String[]{"+", "\u2212", "\u00d7", "\u00f7"},
                op, new TabListener(this, (byte) 2)));
        fracFieldB = UiHelper.input(activity, activity.getText(R.string.tl_numbers_frac_hint), flags);
        fracRow.addView(fracFieldB);
        fracError = ViewFactory2.note(activity, "");
        panels[3].addView(fracError);
        fracRows = ViewFactory2.row(activity);
        panels[3].addView(fracRows);
        panels[3].addView(ViewFactory2.note(activity,
                activity.getText(R.string.tl_numbers_frac_note)));

        // Tab 4 — percent problems.
        int[] labels = {R.string.tl_numbers_pct_of, R.string.tl_numbers_pct_what,
                R.string.tl_numbers_pct_change};
        int[] resLabels = {R.string.tl_numbers_result, R.string.tl_numbers_result,
                R.string.tl_numbers_change};
        // Default x and y per percent problem, giving 12, 25 % and +25 % on first use.
        String[][] defaults = {{"15", "80"}, {"12", "48"}, {"40", "50"}};
        for (int i = 0; i < pctResults.length; i++) {
            panels[4].addView(ViewFactory2.header(activity,
                    activity.getText(labels[i])));
            LinearLayout pRow = ViewFactory2.row(activity);
            panels[4].addView(pRow);
            pctFields[i * 2] = UiHelper.labeledField(pRow, "x",
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            pctFields[i * 2 + 1] = UiHelper.labeledField(pRow, "y",
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Keys come from FileNames.indexedKey with the field's own index, so each of the six
            // fields keeps a separate saved value.
            UiHelper.restore(pctFields[i * 2], FileNames.indexedKey(i * 2, "num_pct"),
                    defaults[i][0]);
            UiHelper.restore(pctFields[i * 2 + 1], FileNames.indexedKey(i * 2 + 1, "num_pct"),
                    defaults[i][1]);
            UiHelper.watch(pctFields[i * 2], new ChangeWatcher(this, (byte) 2));
            UiHelper.watch(pctFields[i * 2 + 1], new ChangeWatcher(this, (byte) 2));
            pctResults[i] = ViewFactory2.addRow(pRow, activity.getText(resLabels[i]));
        }

        // Saved values are restored before the watchers are attached.
        UiHelper.restore(baseFields[2], "num_dec", "255");
        UiHelper.restore(fieldA, "num_a", "0b1100");
        UiHelper.restore(fieldB, "num_b", "0b1010");
        UiHelper.restore(gcdField, "num_gcd", "12, 18, 30");
        UiHelper.restore(primeField, "num_prime", "360");
        UiHelper.restore(fracFieldA, "num_fa", "3/4");
        UiHelper.restore(fracFieldB, "num_fb", "1 1/2");

        // Each base field's watcher is built with its own index i, the index syncBases takes as
        // its source.
        for (int i = 0; i < baseFields.length; i++) {
            UiHelper.watch(baseFields[i], new DelayedMove(this, i, (byte) 13));
        }
        UiHelper.watch(fieldA, new ChangeWatcher(this, (byte) 3));
        UiHelper.watch(fieldB, new ChangeWatcher(this, (byte) 3));
        UiHelper.watch(gcdField, new ChangeWatcher(this, (byte) 4));
        UiHelper.watch(primeField, new ChangeWatcher(this, (byte) 0));
        UiHelper.watch(fracFieldA, new ChangeWatcher(this, (byte) 1));
        UiHelper.watch(fracFieldB, new ChangeWatcher(this, (byte) 1));

        // Fills the other three base fields from the restored decimal text and sets value, then
        // each other tab computes once from its restored input.
        syncBases(2);
        updateBitwise();
        updateGcd();
        updateFraction();
        updatePercent();
        // Also stores the tab again and, when it is tab 2, starts factoring the restored number.
        selectTab(tab);
    }

    @Override public final void onPause() {
        // Interrupting the worker and bumping primeRun leaves the cancelled job with a run number
        // that no longer matches the current one.
        if (primeTask != null) {
            primeTask.cancel(true);
            primeTask = null;
            primeRun++;
        }
    }

    @Override public final void onResume() {
        // A factorization cancelled in onPause is started again from scratch only while the primes
        // panel is visible and nothing is pending.
        if (panels[2].getVisibility() == VISIBLE && primeTask == null) {
            startPrimeCheck();
        }
    }

    //region Tab selection.

    public final void selectTab(int tab) {
        // Saves the tab first, then toggles visibility; selecting tab 2 always starts a new
        // factorization of the field's current text.
        UiHelper.prefs(getContext()).edit().putInt("num_tab", tab).apply();
        for (int i = 0; i < panels.length; i++) {
            panels[i].setVisibility(i == tab ? VISIBLE : GONE);
        }
        if (tab == 2) startPrimeCheck();
    }

    //endregion

    //region Tab 0 — numeral systems.

    /** Parse the edited field's value (in that field's base) and rewrite the others. */
    public final void syncBases(int sourceIndex) {
        // The edited field is the source, so the other fields are rewritten from the parsed value
        // instead of from each other.
        if (syncing) return;
        String text = cleanInput(baseFields[sourceIndex].getText());
        BigInteger parsed = null;
        boolean bad = false;
        // Empty text or a lone "-" is treated as no number: parsed stays null, the other fields
        // are cleared and the two's-complement rows are hidden.
        if (!text.isEmpty() && !text.equals("-")) {
            // Over-long or unparsable input shows an error and returns early, so the other fields
            // and value keep their last good contents.
            if (text.length() > MAX_DIGITS) {
                baseError.setText(getContext().getString(R.string.tl_numbers_err_big,
                        MAX_DIGITS));
                baseError.setVisibility(VISIBLE);
                return;
            }
            try { parsed = new BigInteger(text, BASES[sourceIndex]); } catch (NumberFormatException e) { bad = true; }
        }
        if (bad) {
            // The label is taken as child 0 of the field's parent row, so the error message names
            // the base the user was typing in.
            TextView label = (TextView) ((LinearLayout) baseFields[sourceIndex].getParent())
                    .getChildAt(0);
            baseError.setText(getContext().getString(R.string.tl_numbers_err_base, label.getText()));
            baseError.setVisibility(VISIBLE);
            return;
        }
        baseError.setVisibility(GONE);

        value = parsed;
        syncing = true;
        for (int i = 0; i < baseFields.length; i++) {
            if (i == sourceIndex) continue;
            // For example 255 becomes 11111111, 377 and FF; a negative value keeps its minus sign,
            // as in -FF.
            baseFields[i].setText(parsed == null ? "" : parsed.toString(BASES[i]).toUpperCase(Locale.ROOT));
        }
        syncing = false;
        updateTwos();
    }

    /**
     * Rebuilds the pattern, hex, unsigned and signed rows for value at the current width, or hides
     * them when there is no value.
     */
    public final void updateTwos() {
        twosRow.removeAllViews();
        if (value == null) { twosRow.setVisibility(GONE); return; }
        twosRow.setVisibility(VISIBLE);
        Context ctx = getContext();

        BigInteger modulus = BigInteger.ONE.shiftLeft(bits);
        BigInteger min = BigInteger.ONE.shiftLeft(bits - 1).negate();
        // Accepts both the signed and the unsigned range, from -2^(bits-1) to 2^bits - 1; with 8
        // bits that is -128 to 255, and anything outside shows that range instead.
        if (value.compareTo(min) < 0 || value.compareTo(modulus) >= 0) {
            String label = ctx.getString(R.string.tl_numbers_err_bits, bits);
            ViewFactory2.addRow(twosRow, label).setText(min + " … " + modulus.subtract(BigInteger.ONE));
            return;
        }
        // mod always returns a non-negative result, so -1 at 8 bits gives unsigned 255; bit 7 set
        // then makes signed 255 - 256 = -1, and 200 likewise shows signed -56.
        BigInteger unsigned = value.mod(modulus);
        BigInteger signed = unsigned.testBit(bits - 1) ? unsigned.subtract(modulus) : unsigned;

        // The binary pattern is zero-padded to the full width and grouped in fours; each nested
        // rowThenLabel call receives the label returned by the previous one, and the last returned
        // label heads the signed row.
        CharSequence hexLabel = BitFormatter.rowThenLabel(twosRow, ctx.getText(R.string.tl_numbers_pattern),
                groupDigits(padLeft(bits, unsigned.toString(2))), ctx, R.string.tl_numbers_hex);
        // Padded to bits/4 hex digits, so 10 at 8 bits shows as 0x0A.
        String hex = unsigned.toString(16).toUpperCase(Locale.ROOT);
        CharSequence signedLabel = BitFormatter.rowThenLabel(twosRow,
                BitFormatter.rowThenLabel(twosRow, hexLabel, "0x".concat(padLeft(bits / 4, hex)), ctx,
                        R.string.tl_numbers_unsigned),
                unsigned.toString(), ctx, R.string.tl_numbers_signed);
        ViewFactory2.addRow(twosRow, signedLabel).setText(signed.toString());
    }

    /**
     * Both A and B must parse; otherwise a single placeholder row replaces all results.
     */
    public final void updateBitwise() {
        bitwiseRows.removeAllViews();
        BigInteger a = parseInteger(fieldA.getText());
        BigInteger b = parseInteger(fieldB.getText());
        if (a == null || b == null) {
            ViewFactory2.addRow(bitwiseRows,
                    getContext().getText(R.string.tl_numbers_err_ab)).setText("–");
            return;
        }
        ViewFactory2.addRow(bitwiseRows, "A").setText(formatDecHex(a));
        ViewFactory2.addRow(bitwiseRows, "B").setText(formatDecHex(b));
        ViewFactory2.addRow(bitwiseRows, "A AND B").setText(formatDecHex(a.and(b)));
        ViewFactory2.addRow(bitwiseRows, "A OR B").setText(formatDecHex(a.or(b)));
        ViewFactory2.addRow(bitwiseRows, "A XOR B").setText(formatDecHex(a.xor(b)));

        BigInteger modulus = BigInteger.ONE.shiftLeft(bits);
        // NOT is masked to the current width so the result is non-negative; A = 12 at 8 bits gives
        // 243, shown as 1111 0011.
        BigInteger notA = a.not().and(modulus.subtract(BigInteger.ONE));
        ViewFactory2.addRow(bitwiseRows, getContext().getString(R.string.tl_numbers_not, bits)).setText(
                groupDigits(padLeft(bits, notA.toString(2))) + "\n" + formatDecHex(notA));

        // Shifts run only for B from 0 to 256, so intValue is exact and the shifted number stays
        // bounded; other B values show a dash.
        boolean shiftOk = b.signum() >= 0 && b.compareTo(BigInteger.valueOf(256)) <= 0;
        ViewFactory2.addRow(bitwiseRows, "A << B").setText(shiftOk ? formatDecHex(a.shiftLeft(b.intValue())) : "–");
        ViewFactory2.addRow(bitwiseRows, "A >> B").setText(shiftOk ? formatDecHex(a.shiftRight(b.intValue())) : "–");
    }

    //endregion

    //region Tab 1 — GCD and LCM.

    public final void updateGcd() {
        // gcd starts at zero because gcd(0, n) is n, so the first number seeds it; lcm starts null
        // for the same reason.
        gcdRows.removeAllViews();
        BigInteger gcd = BigInteger.ZERO;
        BigInteger lcm = null;
        int count = 0;
        // Splitting on runs of commas, semicolons and whitespace means "12, 18;30" yields three
        // numbers; a leading separator is removed by trim.
        for (String part : gcdField.getText().toString().trim().split("[,;\\s]+")) {
            if (part.isEmpty()) continue;
            BigInteger n;
            // Each part is cleaned of spaces, underscores and the minus sign before parsing; a bad
            // part stops the whole list and is named in the error.
            try { n = new BigInteger(cleanInput(part)); } catch (NumberFormatException e) {
                showGcdError(getContext().getString(R.string.tl_numbers_err_integer, part));
                return;
            }
            // The length limit applies to the raw part, and the count check fires on the 201st
            // number.
            if (part.length() > MAX_DIGITS || count >= 200) {
                showGcdError(getContext().getString(R.string.tl_numbers_err_big, MAX_DIGITS));
                return;
            }
            // Signs are ignored, so -12 and 12 give the same results.
            n = n.abs();
            count++;
            gcd = gcd.gcd(n);
            // Any zero makes the LCM zero; otherwise lcm(a, n) = a / gcd(a, n) * n. For 12, 18, 30
            // the LCM goes 12, 36, 180 and the GCD ends at 6.
            if (lcm == null) lcm = n;
            else if (n.signum() == 0 || lcm.signum() == 0) lcm = BigInteger.ZERO;
            else lcm = lcm.divide(lcm.gcd(n)).multiply(n);
        }
        // Fewer than two numbers is reported rather than shown, since GCD and LCM of one value say
        // nothing.
        if (count < 2) {
            showGcdError(getContext().getString(R.string.tl_numbers_need_two));
            return;
        }
        gcdError.setVisibility(GONE);
        gcdRows.setVisibility(VISIBLE);
        ViewFactory2.addRow(gcdRows, getContext().getText(R.string.tl_numbers_count))
                .setText(Integer.toString(count));
        ViewFactory2.addRow(gcdRows, getContext().getText(R.string.tl_numbers_gcd))
                .setText(gcd.toString());
        ViewFactory2.addRow(gcdRows, getContext().getText(R.string.tl_numbers_lcm))
                .setText(lcm.toString());
        ViewFactory2.addRow(gcdRows, getContext().getText(R.string.tl_numbers_coprime)).setText(
                getContext().getText(gcd.equals(BigInteger.ONE)
                        ? R.string.tl_numbers_yes : R.string.tl_numbers_no));
    }

    public final void showGcdError(String message) {
        // Hiding the rows ensures results from the previous valid input are not shown under an
        // error.
        gcdError.setText(message);
        gcdError.setVisibility(VISIBLE);
        gcdRows.setVisibility(GONE);
    }

    //endregion

    //region Tab 2 — prime factorization.

    public final void startPrimeCheck() {
        // Cancelling first and bumping primeRun means only the newest job holds the current run
        // number.
        if (primeTask != null) { primeTask.cancel(true); primeTask = null; }
        int run = ++primeRun;
        primeRows.removeAllViews();
        String text = cleanInput(primeField.getText());
        BigInteger n;
        // Empty input shows the hint rather than an error; other unparsable text is quoted in the
        // message.
        try { n = new BigInteger(text); } catch (NumberFormatException e) {
            primeError.setText(text.isEmpty() ? getContext().getString(R.string.tl_numbers_prime_hint)
                    : getContext().getString(R.string.tl_numbers_err_integer, text));
            primeError.setVisibility(VISIBLE);
            primeRows.setVisibility(GONE);
            return;
        }
        // The 60-character limit is checked on the cleaned text, after it has parsed.
        if (text.length() > 60) {
            primeError.setText(getContext().getString(R.string.tl_numbers_err_big, 60));
            primeError.setVisibility(VISIBLE);
            primeRows.setVisibility(GONE);
            return;
        }
        // Negative numbers, 0 and 1 all fall below 2 and have no factorization to show.
        if (n.compareTo(TWO) < 0) {
            primeError.setText(R.string.tl_numbers_prime_small);
            primeError.setVisibility(VISIBLE);
            primeRows.setVisibility(GONE);
            return;
        }
        // The factorization runs in the background; the run number lets a stale result be dropped.
        primeError.setText(R.string.tl_numbers_working);
        // The result rows stay hidden and a working message shows until the task's outcome is
        // displayed.
        primeError.setVisibility(VISIBLE);
        primeRows.setVisibility(GONE);
        // The task receives both n and the run number taken before it was submitted.
        primeTask = UiHelper.executor.submit(new MenuIconReady(this, n, run, (byte) 28));
    }

    //endregion

    //region Tab 3 — fractions.

    public final void updateFraction() {
        // Checks run in order: A unreadable, B unreadable, then any zero denominator or division
        // by a zero B, so only the first problem is reported.
        fracRows.removeAllViews();
        BigInteger[] fa = parseFraction(fracFieldA.getText());
        BigInteger[] fb = parseFraction(fracFieldB.getText());
        String error = null;
        if (fa == null) {
            error = getContext().getString(R.string.tl_numbers_err_fraction, fracFieldA.getText());
        } else if (fb == null) {
            error = getContext().getString(R.string.tl_numbers_err_fraction, fracFieldB.getText());
        } else if (fa[1].signum() == 0 || fb[1].signum() == 0
                || (op == 3 && fb[0].signum() == 0)) {
            error = getContext().getString(R.string.tl_numbers_err_zero);
        }
        if (error != null) {
            fracError.setText(error);
            fracError.setVisibility(VISIBLE);
            fracRows.setVisibility(GONE);
            return;
        }
        BigInteger[] result;
        if (op == 0) {
            // a/b + c/d = (ad + cb)/bd, reduced: 3/4 + 3/2 gives 18/8 and then 9/4.
            result = reduce(fa[0].multiply(fb[1]).add(fb[0].multiply(fa[1])), fa[1].multiply(fb[1]));
        } else if (op == 1) {
            result = reduce(fa[0].multiply(fb[1]).subtract(fb[0].multiply(fa[1])), fa[1].multiply(fb[1]));
        } else if (op == 2) {
            result = reduce(fa[0].multiply(fb[0]), fa[1].multiply(fb[1]));
        } else {
            // Division multiplies by the reciprocal; B's numerator is known to be nonzero here,
            // and reduce moves any negative sign to the numerator.
            result = reduce(fa[0].multiply(fb[1]), fa[1].multiply(fb[0]));
        }
        fracError.setVisibility(GONE);
        fracRows.setVisibility(VISIBLE);
        String opSign = new String[]{" + ", " \u2212 ", " \u00d7 ", " \u00f7 "}[op];
        ViewFactory2.addRow(fracRows, getContext().getText(R.string.tl_numbers_sum))
                .setText(fractionText(fa) + opSign + fractionText(fb));
        ViewFactory2.addRow(fracRows, getContext().getText(R.string.tl_numbers_simplest))
                .setText(fractionText(result));
        // The result's denominator is positive after reduce, so dividing the absolute numerator
        // splits it into whole part and remainder: 9/4 gives 2 and 1, shown as 2 1/4, and a
        // negative result gets the sign in front.
        BigInteger[] parts = result[0].abs().divideAndRemainder(result[1]);
        String sign = result[0].signum() < 0 ? "\u2212" : "";
        String mixed = parts[1].signum() == 0 ? sign + parts[0]
                : parts[0].signum() == 0 ? sign + parts[1] + "/" + result[1]
                : sign + parts[0] + " " + parts[1] + "/" + result[1];
        ViewFactory2.addRow(fracRows, getContext().getText(R.string.tl_numbers_mixed)).setText(mixed);

        BigInteger[] division = result[0].abs().divideAndRemainder(result[1]);
        StringBuilder decimal = new StringBuilder(result[0].signum() < 0 ? "\u2212" : "")
                .append(division[0]);
        BigInteger remainder = division[1];
        if (remainder.signum() != 0) {
            // The separator follows the device locale, so the result may show a comma or a point.
            decimal.append(DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator());
            HashMap<BigInteger, Integer> seen = new HashMap<BigInteger, Integer>();
            StringBuilder digits = new StringBuilder();
            while (true) {
                // Long division stops after 60 digits with a trailing ellipsis if the remainder is
                // still nonzero.
                if (remainder.signum() == 0 || digits.length() >= 60) {
                    decimal.append(digits);
                    if (remainder.signum() != 0) decimal.append('…');
                    break;
                }
                Integer start = seen.get(remainder);
                if (start != null) {
                    // A remainder came back: the digits since its first appearance repeat.
                    digits.insert(start.intValue(), '(').append(')');
                    // Each remainder is recorded with the digit position it produced; for 1/3
                    // remainder 1 reappears at position 0, giving 0.(3), while 9/4 ends at
                    // remainder 0 as 2.25.
                    decimal.append(digits);
                    break;
                }
                seen.put(remainder, digits.length());
                BigInteger[] next = remainder.multiply(BigInteger.TEN).divideAndRemainder(result[1]);
                digits.append(next[0]);
                remainder = next[1];
            }
        }
        ViewFactory2.addRow(fracRows, getContext().getText(R.string.tl_numbers_decimal))
                .setText(decimal.toString());
    }

    //endregion

    //region Tab 4 — percent.

    public final void updatePercent() {
        // Unparsed fields are null, and each problem whose inputs are missing or whose divisor is
        // zero shows a dash.
        Double[] v = new Double[pctFields.length];
        for (int i = 0; i < v.length; i++) v[i] = UiHelper.parseDouble(pctFields[i].getText());
        // x % of y: 15 % of 80 gives 80 * 0.15 = 12.
        pctResults[0].setText(v[0] == null || v[1] == null
                ? "–" : UiHelper.format(v[1] * (v[0] / 100.0)));
        pctResults[1].setText(v[2] == null || v[3] == null || v[3] == 0.0
                ? "–" : UiHelper.format(v[2] / v[3] * 100.0) + " %");
        if (v[4] == null || v[5] == null || v[4] == 0.0) {
            pctResults[2].setText("–");
        } else {
            // Change is relative to the absolute starting value, so moving from -40 to -20 is +50
            // % rather than -50 %; 40 to 50 gives +25 %.
            double change = (v[5] - v[4]) / Math.abs(v[4]) * 100.0;
            pctResults[2].setText((change > 0 ? "+" : "") + UiHelper.format(change) + " %");
        }
    }

    //endregion

    //region Prime factorization worker.

    /**
     * Factors {@code n} into {@code state}: probable primes are counted, even numbers
     * split off 2, and odd composites are split with Pollard's rho (Brent's variant).
     * A part that is not split before {@code deadline} is multiplied into the
     * unfactored rest. Returns false only when the thread was interrupted.
     */
    public static boolean finishFactoring(BigInteger n, FactorState state, long deadline) {
        // Points counts at the factors map so every prime factor merges into it, then copies the
        // accumulated unfactored product into remainder.
        state.counts = state.factors;
        boolean done = factor(n, state, deadline);
        state.remainder = state.rest;
        return done;
    }

    /**
     * Recursive: each divisor found is factored, then the quotient, so 360 splits off 2 three
     * times before the odd 45 reaches the rho search.
     */
    public static boolean factor(BigInteger n, FactorState state, long deadline) {
        if (n.equals(BigInteger.ONE)) return true;
        // A probable prime (certainty 64) is recorded with count 1, merged with any earlier count
        // for the same prime by CountMerger.
        if (n.isProbablePrime(64)) {
            ((TreeMap) state.counts).merge(n, 1, new CountMerger());
            return true;
        }
        if (Thread.currentThread().isInterrupted()) return false;
        BigInteger divisor;
        if (n.testBit(0)) {
            // Seeding with n's hash makes the random starts repeat for the same n; x lies in [0,
            // n) and c in [1, n - 1].
            Random random = new Random(n.hashCode());
            divisor = null;
            search:
            while (System.currentTimeMillis() < deadline) {
                BigInteger x = new BigInteger(n.bitLength(), random).mod(n);
                BigInteger c = new BigInteger(n.bitLength(), random)
                        .mod(n.subtract(BigInteger.ONE)).add(BigInteger.ONE);
                BigInteger d = BigInteger.ONE;
                BigInteger product = BigInteger.ONE;
                BigInteger batchStart = x;
                BigInteger previousX = x;
                int length = 1;
                while (d.equals(BigInteger.ONE)) {
                    BigInteger y = x;
                    // y is advanced length steps of z = z^2 + c mod n, and then up to length
                    // further steps are compared against x.
                    for (int i = 0; i < length; i++) y = y.multiply(y).add(c).mod(n);
                    // Batch 128 steps per gcd.
                    int done = 0;
                    // Differences |x - z| are multiplied together mod n so one gcd covers up to
                    // 128 steps; batchStart keeps where the last batch began.
                    while (done < length && d.equals(BigInteger.ONE)) {
                        BigInteger z = y;
                        for (int i = 0; i < Math.min(128, length - done); i++) {
                            z = z.multiply(z).add(c).mod(n);
                            product = product.multiply(x.subtract(z).abs()).mod(n);
                        }
                        d = product.gcd(n);
                        done += 128;
                        batchStart = y;
                        y = z;
                    }
                    length *= 2;
                    // Running past the deadline or being interrupted abandons the entire search
                    // with divisor still null.
                    if (Thread.currentThread().isInterrupted() || System.currentTimeMillis() > deadline) {
                        break search;
                    }
                    // previousX keeps the x that the last batch was compared against, for the
                    // step-by-step retry below.
                    previousX = x;
                    x = y;
                }
                if (d.equals(n)) {
                    // The batch overshot: step through it one value at a time.
                    do {
                        // When the batch product shares all of n, the steps are replayed singly
                        // from batchStart until some gcd exceeds 1.
                        batchStart = batchStart.multiply(batchStart).add(c).mod(n);
                        d = previousX.subtract(batchStart).abs().gcd(n);
                    } while (d.equals(BigInteger.ONE));
                }
                // A gcd equal to n after the retry is no divisor, so the loop tries new x and c
                // while time remains.
                if (!d.equals(n)) {
                    divisor = d;
                    break;
                }
            }
        } else {
            divisor = TWO;
        }
        if (divisor == null) {
            // With no divisor and no interruption, n is multiplied into the unfactored rest, and
            // the call still counts as complete.
            if (!Thread.currentThread().isInterrupted()) {
                BigInteger rest = (BigInteger) state.rest;
                state.rest = rest != null ? rest.multiply(n) : n;
                return true;
            }
        } else if (factor(divisor, state, deadline) && factor(n.divide(divisor), state, deadline)) {
            return true;
        }
        return false;
    }

    //endregion

    //region Parsing helpers.

    /** Accepts 0x / 0b / 0o / decimal, "_" and spaces as grouping, optional leading
     * "-" or "−". Returns null for empty, over-long or malformed input. */
    public static BigInteger parseInteger(Editable raw) {
        // Spaces and underscores are removed and lowercasing makes 0X and hex letters
        // case-insensitive: "-0x1F" gives -31 and "0b1100" gives 12.
        String s = cleanInput(raw).toLowerCase(Locale.ROOT);
        boolean negative = s.startsWith("-");
        if (negative) s = s.substring(1);
        int radix = s.startsWith("0x") ? 16 : s.startsWith("0b") ? 2
                : s.startsWith("0o") ? 8 : 10;
        if (radix != 10) s = s.substring(2);
        // Prefix-only input such as "0x", a second sign as in "--5" or "-+5", or more than
        // MAX_DIGITS digits after the prefix all give null.
        if (s.isEmpty() || s.length() > MAX_DIGITS || s.startsWith("-") || s.startsWith("+")) {
            return null;
        }
        try {
            BigInteger n = new BigInteger(s, radix);
            return negative ? n.negate() : n;
        } catch (NumberFormatException e) { return null; }
    }

    /** Reduced {numerator, denominator} (sign on the numerator, positive denominator;
     * 0 comes back as 0/1) for "a/b", "a b/c", or a plain/decimal "3.75". A zero
     * denominator is returned unreduced. Returns null for input it cannot read. */
    public static BigInteger[] parseFraction(Editable raw) {
        // Only the minus sign is normalized here; spaces are kept because the mixed form needs
        // them.
        String s = raw.toString().trim().replace('\u2212', '-');
        boolean negative = s.startsWith("-");
        // The sign is stripped before matching, so the patterns only see unsigned digits and
        // reattach the sign in reduce.
        if (negative) s = s.substring(1).trim();
        if (s.isEmpty() || s.length() > 120) return null;
        BigInteger numerator;
        BigInteger denominator;
        Matcher mixed = MIXED_FRACTION_PATTERN.matcher(s);
        if (mixed.matches()) {
            denominator = new BigInteger(mixed.group(3));
            // Mixed "1 1/2" becomes 1 * 2 + 1 = 3 over 2.
            numerator = new BigInteger(mixed.group(1)).multiply(denominator).add(new BigInteger(mixed.group(2)));
        } else {
            Matcher fraction = FRACTION_PATTERN.matcher(s);
            if (fraction.matches()) {
                numerator = new BigInteger(fraction.group(1));
                denominator = new BigInteger(fraction.group(2));
            } else {
                Matcher decimal = DECIMAL_PATTERN.matcher(s);
                if (!decimal.matches() || s.equals(".") || s.equals(",")) return null;
                // A decimal is read as its digits over a power of ten: "3.75" becomes 375/100 and
                // then 15/4, and ".5" or "0,5" gives 1/2.
                String whole = decimal.group(1).isEmpty() ? "0" : decimal.group(1);
                String digits = decimal.group(2) == null ? "" : decimal.group(2);
                numerator = new BigInteger(BitFormatter.concat(whole, digits));
                denominator = BigInteger.TEN.pow(digits.length());
            }
        }
        // A zero denominator is passed back as read, without the sign, so callers can report it
        // instead of reducing.
        if (denominator.signum() == 0) return new BigInteger[]{numerator, denominator};
        return reduce(negative ? numerator.negate() : numerator, denominator);
    }

    public static final Pattern MIXED_FRACTION_PATTERN = Pattern.compile("(\\d+)\\s+(\\d+)\\s*/\\s*(\\d+)");

    public static final Pattern FRACTION_PATTERN =
            Pattern.compile("(\\d+)\\s*/\\s*(\\d+)");

    /**
     * Accepts either a point or a comma as the decimal mark, with an optional whole part.
     */
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("(\\d*)(?:[.,](\\d+))?");

    /** Reduces to lowest terms, sign on the numerator; 0/0 becomes 0/1. */
    public static BigInteger[] reduce(BigInteger n, BigInteger d) {
        // The sign moves to the numerator before dividing, since gcd is never negative: (6, -8)
        // becomes -6/8 and then -3/4.
        if (d.signum() < 0) { n = n.negate(); d = d.negate(); }
        BigInteger g = n.gcd(d);
        // gcd is zero only when both parts are zero, and that case returns 0/1.
        if (g.signum() == 0) return new BigInteger[]{BigInteger.ZERO, BigInteger.ONE};
        return new BigInteger[]{n.divide(g), d.divide(g)};
    }

    //endregion

    //region Small utilities.

    public static String cleanInput(CharSequence raw) {
        // Removes every ordinary space and underscore anywhere, so "1_000 000" reads as 1000000,
        // and maps the minus sign to "-".
        return raw.toString().replace(" ", "").replace("_", "").replace('\u2212', '-').trim();
    }

    /**
     * Adds zeros up to width but never truncates: "101" at width 8 gives "00000101", and longer
     * input is returned unchanged.
     */
    public static String padLeft(int width, String digits) {
        StringBuilder out = new StringBuilder();
        for (int i = digits.length(); i < width; i++) out.append('0');
        out.append(digits);
        return out.toString();
    }

    /**
     * Groups are counted from the right, so "101010" becomes "10 1010".
     */
    public static String groupDigits(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (s.length() - i) % 4 == 0) out.append(' ');
            out.append(s.charAt(i));
        }
        return out.toString();
    }

    /**
     * Decimal and hex side by side, with the sign before the 0x: 255 gives "255  ·  0xFF" and -31
     * gives "-31  ·  −0x1F".
     */
    public static String formatDecHex(BigInteger n) {
        return n + "  ·  " + (n.signum() < 0 ? "\u22120x" : "0x") + n.abs().toString(16).toUpperCase(Locale.ROOT);
    }

    /**
     * Uses the minus sign character, and drops a denominator of 1, so -3/1 shows as "−3".
     */
    public static String fractionText(BigInteger[] fraction) {
        String sign = fraction[0].signum() < 0 ? "\u2212" : "";
        if (fraction[1].equals(BigInteger.ONE)) return sign + fraction[0].abs();
        return sign + fraction[0].abs() + "/" + fraction[1];
    }

    //endregion
}
