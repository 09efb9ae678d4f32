package unnamed;

import android.view.View;

/**
 * A history entry: kind 0 (the expression) puts it back in the input, kind 1 (the result) inserts
 * the value at the cursor. Either closes the history.
 */
public final class HistoryEntryClickListener implements View.OnClickListener {
    public final ScientificCalculatorView calculator;
    public final String text;
    public final byte kind;

    public HistoryEntryClickListener(ScientificCalculatorView calculator, String text, byte kind) {
        this.calculator = calculator;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ScientificCalculatorView calc = this.calculator;
        calc.toggleHistory();
        switch (kind) {
            case 0:
                calc.resultShown = false;
                calc.input.setText(text);
                calc.input.setSelection(text.length());
                return;
            default:
                calc.insertToken(text);
                return;
        }
    }
}
