/*
 * Reads four inputs, each NaN when readPositive cannot give a value, and either fills the five
 * result fields or resets them to a dash. The nearest value comes from ElectronicsToolView's E12
 * table, and the current and power are then recomputed for that resistor rather than for the ideal
 * one.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/**
 * The LED series resistor: R = (supply - count × forward) / current. Also the nearest E12 value,
 * the current it gives, the power in the resistor and a resistor rating with 2× headroom.
 */
public final class LedCalculator implements Runnable {
    public static final double[] RATINGS = {0.125, 0.25, 0.5, 1, 2, 5};
    public static final String[] RATING_LABELS = {"1/8 W", "1/4 W", "1/2 W", "1 W", "2 W", "5 W"};
    public final EditText supply, forward, current, count;
    public final TextView ideal, nearest, actualCurrent, resistorPower, rating, status;

    public LedCalculator(EditText supply, EditText forward, EditText current, EditText count, TextView ideal,
                         TextView nearest, TextView actualCurrent, TextView resistorPower, TextView rating, TextView status) {
        this.supply = supply;
        this.forward = forward;
        this.current = current;
        this.count = count;
        this.ideal = ideal;
        this.nearest = nearest;
        this.actualCurrent = actualCurrent;
        this.resistorPower = resistorPower;
        this.rating = rating;
        this.status = status;
    }

    @Override
    public final void run() {
        double vs = ElectronicsToolView.readPositive(supply);
        double vf = ElectronicsToolView.readPositive(forward);
        double mA = ElectronicsToolView.readPositive(current);
        double n = ElectronicsToolView.readPositive(count);
        // A blank LED count means one LED; a fractional count is floored, so 2.7 counts as 2.
        if (Double.isNaN(n)) n = 1;
        double drop = vs - vf * Math.floor(n);
        boolean valid = !Double.isNaN(vs) && !Double.isNaN(vf) && !Double.isNaN(mA) && drop > 0;
        // The warning shows only when both voltages read, and then whenever no result can be
        // computed.
        status.setText(valid || Double.isNaN(vs) || Double.isNaN(vf) ? ""
            : status.getContext().getString(R.string.tl_elec_led_too_low));
        if (!valid) {
            ideal.setText("\u2013");
            nearest.setText("\u2013");
            actualCurrent.setText("\u2013");
            resistorPower.setText("\u2013");
            rating.setText("\u2013");
            return;
        }
        double amps = mA / 1000;
        // Example: a 5 V supply, 2 V forward voltage, one LED and 20 mA give drop 3 V, amps 0.02
        // and ohms 150.
        double ohms = drop / amps;
        double standard = ElectronicsToolView.nearestStandard(ohms, ElectronicsToolView.E12);
        double realAmps = drop / standard;
        double watts = drop * realAmps;
        ideal.setText(ToolForms.format(ohms, "\u03a9"));
        nearest.setText(ToolForms.format(standard, "\u03a9"));
        actualCurrent.setText(ToolForms.format(realAmps, "A"));
        resistorPower.setText(ToolForms.format(watts, "W"));
        // The first rating at least twice the power wins: 0.06 W needs 0.12 W and picks 1/8 W,
        // while power above 2.5 W finds none and keeps the largest, 5 W.
        int pick = RATINGS.length - 1;
        for (int i = 0; i < RATINGS.length; i++) {
            if (RATINGS[i] >= watts * 2) {
                pick = i;
                break;
            }
        }
        rating.setText(RATING_LABELS[pick]);
    }
}
