package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/**
 * Vout = Vin × R2 / (R1 + R2), solved for whichever one of the four fields is left empty.
 * With none or more than one empty the result is a dash and the note asks to leave one empty.
 */
public final class VoltageDividerCalc implements Runnable {
    public final EditText vin, r1, r2, vout;
    public final TextView status, result;
    public final Context context;

    public VoltageDividerCalc(EditText vin, EditText r1, EditText r2, EditText vout, TextView status, TextView result,
                              Context context) {
        this.vin = vin;
        this.r1 = r1;
        this.r2 = r2;
        this.vout = vout;
        this.status = status;
        this.result = result;
        this.context = context;
    }

    @Override
    public final void run() {
        double a = ElectronicsToolView.readPositive(vin);
        double b = ElectronicsToolView.readPositive(r1);
        double c = ElectronicsToolView.readPositive(r2);
        double d = ElectronicsToolView.readPositive(vout);
        int missing = (Double.isNaN(a) ? 1 : 0) + (Double.isNaN(b) ? 1 : 0) + (Double.isNaN(c) ? 1 : 0) + (Double.isNaN(d) ? 1 : 0);
        if (missing != 1) {
            result.setText("\u2013");
            status.setText(context.getString(R.string.tl_chem_leave_one));
            return;
        }
        status.setText("");
        String text;
        if (Double.isNaN(d)) {
            text = "Vout = " + ToolForms.format(a * c / (b + c), "V");
        } else if (Double.isNaN(a)) {
            text = "Vin = " + ToolForms.format(d * (b + c) / c, "V");
        } else if (Double.isNaN(b)) {
            // R1 = R2 × (Vin - Vout) / Vout; Vout must stay below Vin.
            text = d < a ? "R1 = " + ToolForms.format(c * (a - d) / d, "\u03a9") : "\u2013";
        } else {
            // R2 = R1 × Vout / (Vin - Vout).
            text = d < a ? "R2 = " + ToolForms.format(b * d / (a - d), "\u03a9") : "\u2013";
        }
        result.setText(text);
    }
}
