package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/**
 * The value field of the colour tab: a typed resistance goes into the bands (digits and
 * multiplier); a value no band code shows leaves them as they are and says so. The field's own
 * updates from the calculator (tool.updating) are skipped.
 */
public final class ColourValueParser implements Runnable {
    public final ElectronicsToolView tool;
    public final EditText input;
    public final TextView status;
    public final Context context;
    public final BandCalculator calculator;

    public ColourValueParser(ElectronicsToolView tool, EditText input, TextView status, Context context, BandCalculator calculator) {
        this.tool = tool;
        this.input = input;
        this.status = status;
        this.context = context;
        this.calculator = calculator;
    }

    @Override
    public void run() {
        if (tool.updating) return;
        int[] digits = ElectronicsToolView.toSignificantDigits(ElectronicsToolView.readPositive(input), tool.bandDigits.length);
        if (digits == null) {
            status.setText(input.length() == 0 ? "" : context.getString(R.string.tl_elec_no_bands));
            return;
        }
        status.setText("");
        System.arraycopy(digits, 0, tool.bandDigits, 0, digits.length);
        tool.updating = true;
        calculator.run();
        tool.updating = false;
    }
}
