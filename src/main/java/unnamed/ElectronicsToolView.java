/*
 * Hosts six electronics calculators behind a tab strip and keeps the selected tab in the "tab"
 * preference. showTab clears contentLayout and builds that tab's cards. It then wires the inputs
 * to a calculator object through ToolForms.watchInputs and runs the calculator once so the results
 * show before any edit. The colour tab shares bandDigits with onPause, which saves the decoded
 * resistance as "ohms" for the next build of that tab. The static helpers convert between a
 * resistance and band colour indices, decode bands back to ohms and snap a value to an E12/E24
 * preferred value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * Electronics calculators: Ohm's law, resistor colour bands (4/5/6-band with E12
 * and E24 nearest-standard matching), series/parallel resistors, LED series
 * resistor sizing, reactance/RC and voltage divider.
 */
public final class ElectronicsToolView extends BaseToolView {

    // Colour code tables — index 0-11: black, brown, red, orange, yellow, green, blue, violet, grey, white, gold, silver.
    public static final int[] COLOUR_NAMES = {
            R.string.tl_elec_col_black, R.string.tl_elec_col_brown,
            R.string.tl_elec_col_red, R.string.tl_elec_col_orange,
            R.string.tl_elec_col_yellow, R.string.tl_elec_col_green,
            R.string.tl_elec_col_blue, R.string.tl_elec_col_violet,
            R.string.tl_elec_col_grey, R.string.tl_elec_col_white,
            R.string.tl_elec_col_gold, R.string.tl_elec_col_silver
    };
    /**
     * Indexed by the same colour index as COLOUR_NAMES, e.g. brown (1) maps to 1 and gold (10) to
     * 5.
     */
    public static final double[] COLOUR_TOLERANCE = {0, 1, 2, 0, 0, 0.5, 0.25, 0.1, 0.05, 0, 5, 10};
    /**
     * Indexed like COLOUR_NAMES, e.g. black (0) maps to 250 and brown (1) to 100.
     */
    public static final int[] COLOUR_TEMPCO = {250, 100, 50, 15, 25, 20, 10, 5, 1, 0, 0, 0};
    // Multiplier index 10 = gold (x 0.1), 11 = silver (x 0.01).
    public static final String[] MULTIPLIER_LABELS = {"1", "10", "100", "1k", "10k", "100k", "1M", "10M", "100M",
            "1G", "0.1", "0.01"};
    /**
     * Mantissas within one decade; nearestStandard scales them by powers of ten.
     */
    public static final double[] E12 = {1, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7, 5.6, 6.8, 8.2};
    public static final double[] E24 = {1, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2, 2.2, 2.4, 2.7, 3, 3.3, 3.6,
            3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1};

    public boolean updating;
    public final LinearLayout contentLayout;
    /**
     * Private preference file holding "tab", "bands" and "ohms" for this tool.
     */
    public final SharedPreferences prefs;

    public ElectronicsToolView(ToolActivity ctx) {
        super(ctx);
        prefs = ctx.getSharedPreferences("tool_electronics", Context.MODE_PRIVATE);

        ViewGroup root = ToolForms.createRoot(this);
        CharSequence[] tabs = {
                string(R.string.tl_elec_tab_ohm), string(R.string.tl_elec_tab_colour),
                string(R.string.tl_elec_tab_series), string(R.string.tl_elec_tab_led),
                string(R.string.tl_elec_tab_reactance), string(R.string.tl_elec_tab_divider)
        };
        // Requests the stored tab index bounded to 0..5 (tabs.length - 1), with 0 as the default.
        int selected = PrefUtils.getIntInRange(prefs, "tab", 0, tabs.length - 1, 0);
        TabScrollView strip = new TabScrollView(ctx, tabs, selected, index -> {
            prefs.edit().putInt("tab", index).apply();
            showTab(index);
        });
        root.addView(strip);

        contentLayout = new LinearLayout(ctx);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentLayout);
        // Called only after contentLayout exists and is attached, since showTab fills that layout.
        showTab(selected);
    }

    public final String string(int id) {
        return getContext().getString(id);
    }

    /** Persists the resistance currently set on the colour tab. */
    @Override
    public final void onPause() {
        // bandDigits is null until the colour tab is first built. It is not cleared when another
        // tab is shown, so the last colour-tab value is still saved on pause. The value is
        // narrowed to float to match the getFloat read in showColourTab.
        if (bandDigits != null)
            prefs.edit().putFloat("ohms", (float) decodeResistance(bandDigits)).apply();
    }

    /** Labelled value input with a unit suffix. */
    public final EditText addInputRow(int labelId, LinearLayout host, String suffix, String defaultValue) {
        // Every value field gets the same prefix hint; the suffix is shown as a separate unit
        // label after the field.
        EditText edit = ToolForms.createValueInput(getContext(), string(R.string.tl_elec_prefix_hint));
        edit.setText(defaultValue);
        ToolForms.addLabeledRow(host, string(labelId), edit, ToolForms.createUnitLabel(getContext(), suffix));
        return edit;
    }

    public final void showTab(int tab) {
        // Saving here also covers the first call from the constructor, not just tab clicks.
        prefs.edit().putInt("tab", tab).apply();
        contentLayout.removeAllViews();
        switch (tab) {
            case 0 -> showOhmTab();
            case 1 -> showColourTab();
            case 2 -> showSeriesTab();
            case 3 -> showLedTab();
            case 4 -> showReactanceTab();
            // Index 5 and any other index fall through to the divider tab.
            default -> showDividerTab();
        }
    }

    // Ohm's law:
    private void showOhmTab() {
        Context ctx = getContext();
        LinearLayout form = ViewFactory2.createCard(ctx);
        contentLayout.addView(form);

        TextView formula = ViewFactory2.createText(ctx, 20, R.color.tg_text_primary, true);
        formula.setText("V = I × R     P = V × I");
        formula.setPadding(dp(2), dp(8), 0, dp(2));
        form.addView(formula);

        // The order V, I, R, P is the order the calculator constructor takes them. Defaults of 12
        // V and 220 Ω with current and power blank give a first result on open.
        EditText fields[] = new EditText[4];
        int i = 0;
        fields[i++] = addInputRow(R.string.tl_elec_voltage, form, "V", "12");
        fields[i++] = addInputRow(R.string.tl_elec_current, form, "A", "");
        fields[i++] = addInputRow(R.string.tl_elec_resistance, form, "\u03a9", "220");
        fields[i++] = addInputRow(R.string.tl_elec_power, form, "W", "");

        TextView statusText = ViewFactory2.createNote(ctx, "");
        form.addView(statusText);

        LinearLayout valueRow = ViewFactory2.createCard(ctx);
        contentLayout.addView(valueRow);
        TextView voltageOut = ViewFactory2.addRow(valueRow, string(R.string.tl_elec_voltage));
        TextView currentOut = ViewFactory2.addRow(valueRow, string(R.string.tl_elec_current));
        TextView resistanceOut = ViewFactory2.addRow(valueRow, string(R.string.tl_elec_resistance));
        TextView powerOut = ViewFactory2.addRow(valueRow, string(R.string.tl_elec_power));
        contentLayout.addView(ViewFactory2.createNote(ctx, string(R.string.tl_elec_prefix_note)));

        // BandCalculator is built here with a different argument list than on the colour tab, with
        // the four fields, the status text and the four result rows.
        BandCalculator calculator = new BandCalculator(fields[0], fields[1], fields[2], fields[3],
                statusText, voltageOut, currentOut, resistanceOut, powerOut);
        ToolForms.watchInputs(calculator, fields);
        // Runs once so the result rows are filled from the defaults before the user types.
        calculator.run();
    }

    // Colour Bands:
    public int[] bandDigits;

    private void showColourTab() {
        EditText[] inputs = new EditText[1];
        Context ctx = getContext();
        // Band count limited to 4..6 with 4 as the default.
        int bands = PrefUtils.getIntInRange(prefs, "bands", 4, 6, 4);
        // Starts from a fresh default layout each time the tab is built; the saved resistance
        // below overwrites only its value slots.
        bandDigits = bandLayout(bands);
        LinearLayout form = ViewFactory2.createCard(ctx);
        contentLayout.addView(form);
        CharSequence[] bandChoices = {ctx.getString(R.string.tl_elec_bands, 4),
                ctx.getString(R.string.tl_elec_bands, 5),
                ctx.getString(R.string.tl_elec_bands, 6)};
        ResistorBandsView bandsView = new ResistorBandsView(ctx);
        EditText valueInput = ToolForms.createValueInput(ctx, string(R.string.tl_elec_prefix_hint));
        TextView summary = ViewFactory2.createText(ctx, 15, R.color.tg_text_primary, true);
        TextView statusText = ViewFactory2.createNote(ctx, "");
        LinearLayout resultsRow = ViewFactory2.createCard(ctx);
        TextView valueOut = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_value));
        TextView rangeOut = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_range));
        TextView tempcoOut = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_tempco));
        TextView e12Out = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_e12));
        TextView e24Out = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_e24));
        BandCalculator calculator = new BandCalculator(this, bandsView, summary, valueOut, rangeOut, tempcoOut,
                e12Out, e24Out, valueInput);
        // The band-count selector's index is bands - 4, mapping 4/5/6 bands to 0/1/2.
        form.addView(new TabScrollView(ctx, bandChoices, bands - 4,
                new TaskChainCallback(this, bandsView, calculator, (byte) 4)));
        form.addView(bandsView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        summary.setGravity(Gravity.CENTER);
        form.addView(summary);
        form.addView(ViewFactory2.createNote(ctx, string(R.string.tl_elec_tap_band)));
        ToolForms.addLabeledRow(form, string(R.string.tl_elec_value), valueInput,
                ToolForms.createUnitLabel(ctx, "\u03a9"));
        form.addView(statusText);
        contentLayout.addView(resultsRow);
        bandsView.bandClickListener = new BandTapHandler(this, bandsView, statusText, calculator);
        ColourValueParser parser = new ColourValueParser(this, valueInput, statusText, ctx, calculator);
        inputs[0] = valueInput;
        ToolForms.watchInputs(parser, inputs);
        // Restore the last saved resistance into the bands.
        int[] saved = toSignificantDigits(prefs.getFloat("ohms", 220.0F), bands);
        if (saved != null) {
            System.arraycopy(saved, 0, bandDigits, 0, bands == 4 ? 3 : 4);
        }
        calculator.run();
    }

    /** Default band colour indices (220 Ω) for the requested band count. */
    public static int[] bandLayout(int bands) {
        // 4 bands: red, red, brown, gold = 22 × 10 = 220. 5 bands: red, red, black, black, brown =
        // 220 × 1. The sixth band adds brown after that.
        return bands == 4 ? new int[]{2, 2, 1, 10} : bands == 5 ? new int[]{2, 2, 0, 0, 1} : new int[]{2, 2, 0, 0, 1, 1};
    }

    /** Decomposes a positive resistance into n significant digits + exponent (last slot = multiplier index). */
    public static int[] toSignificantDigits(double ohms, int bands) {
        if (Double.isNaN(ohms) || ohms <= 0) return null;
        int sigDigits = bands == 4 ? 2 : 3;
        // Chooses the exponent so the mantissa has sigDigits digits, e.g. 4700 Ω with 2 digits
        // gives floor(3.67) - 1 = 2 and a mantissa of 47.
        int exp = (int) Math.floor(Math.log10(ohms)) - (sigDigits - 1);
        long mantissa = Math.round(ohms / Math.pow(10, exp));
        // Rounding can carry to an extra digit, e.g. 995 Ω on 4 bands: exp 1, 99.5 rounds to 100,
        // which becomes mantissa 10 with exp 2, so 1000 Ω.
        if (mantissa >= (long) Math.pow(10, sigDigits)) {
            mantissa /= 10;
            exp++;
        }
        // Below silver's 0.01 multiplier, digits are dropped with rounding, e.g. 0.047 Ω on 4
        // bands starts at mantissa 47 with exp -3 and ends at 5 with exp -2, so 0.05 Ω. If the
        // mantissa rounds to 0, null is returned below.
        while (exp < -2 && mantissa > 0) {
            mantissa = Math.round(mantissa / 10.0);
            exp++;
        }
        // Exponent 9 is the largest multiplier band (index 9, "1G"), so anything larger or smaller
        // is not representable.
        if (exp > 9 || exp < -2 || mantissa <= 0) return null;
        int[] d = new int[sigDigits + 1];
        int slot = sigDigits - 1;
        for (; slot >= 0; slot--) {
            d[slot] = (int) (mantissa % 10);
            mantissa /= 10;
        }
        // Exponents -1 and -2 map to the gold (10) and silver (11) multiplier indices, matching
        // MULTIPLIER_LABELS and decodeResistance.
        d[sigDigits] = exp == -1 ? 10 : exp == -2 ? 11 : exp;
        return d;
    }

    /** Nearest preferred value on the given series - picks the closest across three decades. */
    public static double nearestStandard(double ohms, double[] series) {
        if (Double.isNaN(ohms) || ohms <= 0) return Double.NaN;
        // Also searching the decade above and below catches values near a decade edge. For
        // example, 97 Ω has base 10. In E12, 82 is off by ln(97/82) ≈ 0.168, while 100 from the
        // decade above is off by ln(100/97) ≈ 0.030, so 100 wins.
        double decadeBase = Math.pow(10, Math.floor(Math.log10(ohms)));
        double best = Double.NaN, bestErr = Double.MAX_VALUE;
        for (int decade = -1; decade <= 1; decade++) {
            for (double s : series) {
                double candidate = s * decadeBase * Math.pow(10, decade);
                double err = Math.abs(Math.log(candidate / ohms));
                // log ratio so twice too high and half as high weigh the same.
                if (err < bestErr) {
                    best = candidate;
                    bestErr = err;
                }
            }
        }
        // Rounds to three decimals to drop floating-point noise from the scaled products.
        return Math.round(best * 1000) / 1000.0;
    }

    public static double readPositive(EditText edit) {
        double v = ToolForms.parseValue(edit);
        // Zero and negative values become NaN, and NaN stays NaN because NaN > 0 is false.
        return v > 0 ? v : Double.NaN;
    }

    public static double decodeResistance(int[] d) {
        int sigDigits = d.length == 4 ? 2 : 3;
        int mantissa = 0;
        // Builds the mantissa from the digit slots, e.g. {4,7,2,10} on 4 bands gives 47 with
        // exponent 2, so 4700 Ω.
        for (int slot = 0; slot < sigDigits; slot++) mantissa = mantissa * 10 + d[slot];
        int exponent = d[sigDigits];
        // Indices 10 and 11 are the fractional gold/silver multipliers, e.g. {4,7,10,…} decodes to
        // 4.7 Ω.
        double multiplier = exponent == 10 ? 0.1 : exponent == 11 ? 0.01 : Math.pow(10, exponent);
        // Same three-decimal rounding as nearestStandard, so 4.7 × 0.1 style products come out
        // clean.
        return Math.round(mantissa * multiplier * 1000) / 1000.0;
    }

    // LED Calculation:
    private void showLedTab() {
        Context ctx = getContext();
        LinearLayout form = ViewFactory2.createCard(ctx);
        contentLayout.addView(form);

        EditText supply = addInputRow(R.string.tl_elec_supply, form, "V", "5");
        EditText forward = addInputRow(R.string.tl_elec_forward, form, "V", "2");

        // Common forward voltages as one-tap presets.
        String[] presetValues = {"2", "2.1", "2.1", "2.2", "3.2", "3.2"};
        // Parallel to presetValues by index; each chip label is the colour name, the voltage and "
        // V", e.g. red with "2 V".
        int[] presetColours = {R.string.tl_elec_col_red, R.string.tl_elec_col_orange, R.string.tl_elec_col_yellow,
                R.string.tl_elec_col_green, R.string.tl_elec_col_blue, R.string.tl_elec_col_white};
        CharSequence[] presets = new CharSequence[presetValues.length];
        for (int i = 0; i < presetValues.length; i++)
            presets[i] = StringUtils.appendAll(new StringBuilder().append(string(presetColours[i])).append(" "),
                    presetValues[i], " V");
        // A chip tap writes that preset's voltage into the forward-voltage field.
        form.addView(ToolForms.createChipRow(ctx, presets, item -> {
            StringBuilder val = new StringBuilder();
            val.append(presetValues[item]);
            forward.setText(val);
        }));

        EditText current = addInputRow(R.string.tl_elec_led_current, form, "mA", "20");
        // The hint matches the default, so a cleared field still shows 20.
        current.setHint("20");

        // Whole-number LED count with no unit label (null suffix).
        EditText count = ToolForms.createNumberInput(ctx, "1", false);
        count.setText("1");
        ToolForms.addLabeledRow(form, string(R.string.tl_elec_led_count), count, null);

        TextView statusText = ViewFactory2.createNote(ctx, "");
        form.addView(statusText);

        LinearLayout resultsRow = ViewFactory2.createCard(ctx);
        contentLayout.addView(resultsRow);
        TextView idealValue = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_exact));
        TextView nearestValue = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_standard));
        TextView actualCurrent = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_actual_current));
        TextView resistorPower = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_r_power));
        TextView powerRating = ViewFactory2.addRow(resultsRow, string(R.string.tl_elec_rating));
        contentLayout.addView(ViewFactory2.createNote(ctx, string(R.string.tl_elec_led_note)));

        LedCalculator calculator = new LedCalculator(supply, forward, current, count,
                idealValue, nearestValue, actualCurrent, resistorPower, powerRating, statusText);
        EditText[] inputs = {supply, forward, current, count};
        ToolForms.watchInputs(calculator, inputs);
        calculator.run();
    }

    // Reactance / RC:
    private void showReactanceTab() {
        Context ctx = getContext();
        // One array of five inputs covers both cards. Entries 0–2 are frequency, capacitance and
        // inductance; entries 3–4 are the RC resistance and capacitance. One calculator watches
        // all five, so an edit on either card recomputes both.
        EditText[] inputs = new EditText[5];
        int i = 0;

        contentLayout.addView(ViewFactory2.createHeader(ctx, string(R.string.tl_elec_tab_reactance)));
        LinearLayout reactanceForm = ViewFactory2.createCard(ctx);
        contentLayout.addView(reactanceForm);
        // Defaults use prefix letters ("1k", "100n", "10m", "100µ") that the value inputs accept,
        // per their shared prefix hint.
        inputs[i++] = addInputRow(R.string.tl_elec_frequency, reactanceForm, "Hz", "1k");
        inputs[i++] = addInputRow(R.string.tl_elec_capacitance, reactanceForm, "F", "100n");
        inputs[i++] = addInputRow(R.string.tl_elec_inductance, reactanceForm, "H", "10m");
        LinearLayout reactanceResults = ViewFactory2.createCard(ctx);
        contentLayout.addView(reactanceResults);
        TextView capacitiveOut = ViewFactory2.addRow(reactanceResults, string(R.string.tl_elec_xc));
        TextView inductiveOut = ViewFactory2.addRow(reactanceResults, string(R.string.tl_elec_xl));
        TextView resonantOut = ViewFactory2.addRow(reactanceResults, string(R.string.tl_elec_resonance));
        contentLayout.addView(ViewFactory2.createNote(ctx, "Xc = 1 / (2πfC)     XL = 2πfL     f₀ = 1 / (2π√(LC))"));

        contentLayout.addView(ViewFactory2.createHeader(ctx, string(R.string.tl_elec_rc)));
        LinearLayout rcForm = ViewFactory2.createCard(ctx);
        contentLayout.addView(rcForm);
        inputs[i++] = addInputRow(R.string.tl_elec_resistance, rcForm, "\u03a9", "10k");
        inputs[i++] = addInputRow(R.string.tl_elec_capacitance, rcForm, "F", "100\u00b5");
        LinearLayout rcResults = ViewFactory2.createCard(ctx);
        contentLayout.addView(rcResults);
        TextView tauOut = ViewFactory2.addRow(rcResults, string(R.string.tl_elec_tau));
        TextView fiveTauOut = ViewFactory2.addRow(rcResults, string(R.string.tl_elec_five_tau));
        TextView cutoffOut = ViewFactory2.addRow(rcResults, string(R.string.tl_elec_cutoff));
        contentLayout.addView(ViewFactory2.createNote(ctx, string(R.string.tl_elec_rc_note)));

        // The constructor takes the reactance inputs and outputs first and the RC inputs and
        // outputs second, so the index order above must match.
        ReactanceRcCalc calculator = new ReactanceRcCalc(inputs[0], inputs[1], inputs[2],
                capacitiveOut, inductiveOut, resonantOut, inputs[3], inputs[4], tauOut, fiveTauOut, cutoffOut);
        ToolForms.watchInputs(calculator, inputs);
        calculator.run();
    }

    // Series/Parallel:
    private void showSeriesTab() {
        Context ctx = getContext();
        ViewGroup rowsCard = ViewFactory2.createCard(ctx);
        contentLayout.addView(rowsCard);
        LinearLayout rows = new LinearLayout(ctx);
        rows.setOrientation(LinearLayout.VERTICAL);
        rowsCard.addView(rows);

        LinearLayout statusRow = ViewFactory2.createCard(ctx);
        TextView seriesOut = ViewFactory2.addRow(statusRow, string(R.string.tl_elec_series));
        TextView parallelOut = ViewFactory2.addRow(statusRow, string(R.string.tl_elec_parallel));
        // Shared list of row inputs; the row adder, the add button's dispatcher and the rebuilder
        // all see the same list as rows are added.
        ArrayList<EditText> resistorEdits = new ArrayList<>();
        LogoImportTask rebuilder = new LogoImportTask(this, resistorEdits, seriesOut, parallelOut);
        ResistorRowAdder rowAdder = new UnitRowBuilder(this, ctx, resistorEdits, rows, new Runnable[]{new SwitchRunnable(rows, (byte) 25)}, rebuilder);
        ResistorRowAdder[] rowAdders = {rowAdder};
        // Seed with a few common values.
        String[] seeds = {"100", "220", "330"};
        for (String seed : seeds) {
            // The line below reads the last list element as the new row's input, so addRow must
            // append that row's EditText to resistorEdits.
            rowAdder.addRow(0);
            resistorEdits.get(resistorEdits.size() - 1).setText(seed);
        }

        TextView addRow = ViewFactory2.createButton(ctx, string(R.string.tl_elec_add),
                new ClickDispatcher(rowAdders, resistorEdits, rebuilder, (byte) 6));
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addParams.setMargins(0, dp(8), 0, dp(8));
        rowsCard.addView(addRow, addParams);

        contentLayout.addView(statusRow);
        contentLayout.addView(ViewFactory2.createNote(ctx, string(R.string.tl_elec_series_note)));
        // Runs once after seeding the three rows so the series and parallel rows show a result at
        // open.
        rebuilder.run();
    }

    // Voltage Divider:
    private void showDividerTab() {
        Context ctx = getContext();
        LinearLayout form = ViewFactory2.createCard(ctx);
        contentLayout.addView(form);

        TextView formulaText = ViewFactory2.createText(ctx, 20, R.color.tg_text_primary, true);
        formulaText.setText("Vout = Vin × R2 / (R1 + R2)");
        formulaText.setPadding(dp(2), dp(8), 0, dp(2));
        form.addView(formulaText);

        // Vin, R1 and R2 get defaults and Vout starts blank; the fields' order is the order
        // VoltageDividerCalc takes them.
        EditText fields[] = new EditText[4];
        int i = 0;
        fields[i++] = addInputRow(R.string.tl_elec_vin, form, "V", "9");
        fields[i++] = addInputRow(R.string.tl_elec_r1, form, "\u03a9", "10k");
        fields[i++] = addInputRow(R.string.tl_elec_r2, form, "\u03a9", "4.7k");
        fields[i++] = addInputRow(R.string.tl_elec_vout, form, "V", "");

        TextView resultText = ToolForms.createResultText(ctx);
        form.addView(resultText);
        TextView statusText = ViewFactory2.createNote(ctx, "");
        form.addView(statusText);
        contentLayout.addView(ViewFactory2.createNote(ctx, string(R.string.tl_chem_leave_one)));

        VoltageDividerCalc calculator = new VoltageDividerCalc(fields[0], fields[1], fields[2], fields[3], statusText, resultText, ctx);
        ToolForms.watchInputs(calculator, fields);
        calculator.run();
    }

}
