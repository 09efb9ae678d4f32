/*
 * Each instance fills only the fields of its kind and leaves the rest null, and run recomputes
 * every output from the current inputs, so it can run again on each edit. Kind 0 reads the four
 * entry fields and writes four results; kind 1 reads the tool's band colour indices, writes six
 * results, stores the value in the tool's preferences and syncs the value field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The electronics tool's two recalculations, picked by constructor through kind: 0 Ohm's law
 * (V = I × R, P = V × I from the first two of the four fields that hold a value), 1 the colour
 * bands (value, tolerance range, tempco and nearest E12/E24 of ElectronicsToolView.bandDigits).
 */
public final class BandCalculator implements Runnable {
    /**
     * Set only by which constructor is used; run treats anything other than 0 as the band
     * calculation.
     */
    public final byte kind;
    public final EditText voltage, current, resistance, power;
    public final TextView status, voltageOut, currentOut, resistanceOut, powerOut;
    public final ElectronicsToolView tool;
    public final View bandsView;
    public final TextView summary, valueOut, rangeOut, tempcoOut, e12Out, e24Out;
    public final EditText valueInput;

    public BandCalculator(EditText voltage, EditText current, EditText resistance, EditText power, TextView status,
                          TextView voltageOut, TextView currentOut, TextView resistanceOut, TextView powerOut) {
        this.kind = 0;
        this.voltage = voltage;
        this.current = current;
        this.resistance = resistance;
        this.power = power;
        this.status = status;
        this.voltageOut = voltageOut;
        this.currentOut = currentOut;
        this.resistanceOut = resistanceOut;
        this.powerOut = powerOut;
        this.tool = null;
        this.bandsView = null;
        this.summary = null;
        this.valueOut = null;
        this.rangeOut = null;
        this.tempcoOut = null;
        this.e12Out = null;
        this.e24Out = null;
        this.valueInput = null;
    }

    public BandCalculator(ElectronicsToolView tool, View bandsView, TextView summary, TextView valueOut,
                          TextView rangeOut, TextView tempcoOut, TextView e12Out, TextView e24Out, EditText valueInput) {
        this.kind = 1;
        this.tool = tool;
        this.bandsView = bandsView;
        this.summary = summary;
        this.valueOut = valueOut;
        this.rangeOut = rangeOut;
        this.tempcoOut = tempcoOut;
        this.e12Out = e12Out;
        this.e24Out = e24Out;
        this.valueInput = valueInput;
        this.voltage = null;
        this.current = null;
        this.resistance = null;
        this.power = null;
        this.status = null;
        this.voltageOut = null;
        this.currentOut = null;
        this.resistanceOut = null;
        this.powerOut = null;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A field counts as known when its reading is not NaN.
                double v = ElectronicsToolView.readPositive(voltage);
                double i = ElectronicsToolView.readPositive(current);
                double r = ElectronicsToolView.readPositive(resistance);
                double p = ElectronicsToolView.readPositive(power);
                // The first two known values (in field order) decide; the others are derived.
                if (!Double.isNaN(v) && !Double.isNaN(i)) {
                    // E.g. 12 V and 2 A give R = 6 Ω and P = 24 W, replacing whatever R and P
                    // held.
                    r = v / i;
                    p = v * i;
                } else if (!Double.isNaN(v) && !Double.isNaN(r)) {
                    i = v / r;
                    p = v * i;
                } else if (!Double.isNaN(v) && !Double.isNaN(p)) {
                    i = p / v;
                    r = v / i;
                } else if (!Double.isNaN(i) && !Double.isNaN(r)) {
                    v = i * r;
                    p = v * i;
                } else if (!Double.isNaN(i) && !Double.isNaN(p)) {
                    v = p / i;
                    r = v / i;
                } else if (!Double.isNaN(r) && !Double.isNaN(p)) {
                    // Only R and P known: V = √(P×R), so 100 Ω and 1 W give 10 V, then I = 0.1 A.
                    v = Math.sqrt(p * r);
                    i = v / r;
                } else {
                    // Fewer than two known values clear every result to a dash.
                    voltageOut.setText("\u2013");
                    currentOut.setText("\u2013");
                    resistanceOut.setText("\u2013");
                    powerOut.setText("\u2013");
                    status.setText("");
                    return;
                }
                status.setText("");
                voltageOut.setText(ToolForms.format(v, "V"));
                currentOut.setText(ToolForms.format(i, "A"));
                resistanceOut.setText(ToolForms.format(r, "\u03a9"));
                powerOut.setText(ToolForms.format(p, "W"));
                return;
            }
            default: {
                int[] d = tool.bandDigits;
                // Four bands carry two significant digits; five or six carry three.
                int sigDigits = d.length == 4 ? 2 : 3;
                double ohms = ElectronicsToolView.decodeResistance(d);
                // The band after the multiplier is the tolerance; a sixth band is the tempco.
                double tolerance = ElectronicsToolView.COLOUR_TOLERANCE[d[sigDigits + 1]];
                StringBuilder names = new StringBuilder();
                for (int slot = 0; slot < d.length; slot++) {
                    if (slot > 0) names.append(" \u00b7 ");
                    // Band colour names are joined with a middle dot, in band order.
                    names.append(tool.string(ElectronicsToolView.COLOUR_NAMES[d[slot]]));
                }
                summary.setText(names);
                valueOut.setText(ToolForms.format(ohms, "\u03a9") + " \u00b1" + tolerance + "%");
                // The range spans the tolerance both ways: 4700 Ω at ±5% gives 4465 to 4935 Ω.
                rangeOut.setText(ToolForms.format(ohms * (1 - tolerance / 100), "\u03a9") + " \u2013 "
                        + ToolForms.format(ohms * (1 + tolerance / 100), "\u03a9"));
                // Only a six-band code has a tempco band, at index 5.
                tempcoOut.setText(d.length == 6 ? ElectronicsToolView.COLOUR_TEMPCO[d[5]] + " ppm/K" : "\u2013");
                e12Out.setText(ToolForms.format(ElectronicsToolView.nearestStandard(ohms, ElectronicsToolView.E12), "\u03a9"));
                e24Out.setText(ToolForms.format(ElectronicsToolView.nearestStandard(ohms, ElectronicsToolView.E24), "\u03a9"));
                // Stored as a float, so the saved value can lose precision for large resistances.
                tool.prefs.edit().putFloat("ohms", (float) ohms).apply();
                // The value field follows the bands unless the edit came from the field itself.
                if (!tool.updating) {
                    // updating is true only for the duration of setText, marking that this change
                    // came from the bands.
                    tool.updating = true;
                    valueInput.setText(ToolForms.format(ohms, ""));
                    tool.updating = false;
                }
                // Redrawn last, after every text reflects the same bands.
                bandsView.invalidate();
                return;
            }
        }
    }
}
