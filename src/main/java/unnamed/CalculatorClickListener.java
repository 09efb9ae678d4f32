package unnamed;

import android.view.View;

/**
 * The calculator's status-row pills. Kind 0 steps the angle mode (0, 1, 2 = GRAD) and keeps
 * it under "mode"; kind 1 shows or hides the history; kind 2 clears the history.
 */
public final class CalculatorClickListener implements View.OnClickListener {
    public final ScientificCalculatorView calculator;
    public final byte kind;

    public CalculatorClickListener(ScientificCalculatorView calculator, byte kind) {
        this.calculator = calculator;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ScientificCalculatorView calc = this.calculator;
        switch (kind) {
            case 0:
                calc.angleMode = (calc.angleMode + 1) % 3;
                calc.prefs.edit().putInt("mode", calc.angleMode).apply();
                calc.modeLabel.setText(calc.angleMode == 0 ? "DEG" : calc.angleMode == 1 ? "RAD" : "GRAD");
                calc.updatePreview();
                return;
            case 1:
                calc.toggleHistory();
                return;
            default:
                calc.history = new org.json.JSONArray();
                calc.prefs.edit().putString("history", "[]").apply();
                calc.populateHistory();
                return;
        }
    }
}
