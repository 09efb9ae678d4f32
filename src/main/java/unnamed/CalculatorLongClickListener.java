/*
 * Handles long presses in ScientificCalculatorView. Kind 0 copies the shown result to the
 * clipboard, and any other kind clears the input and the result.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * Kind 0: a long press on the result copies it (without the leading "= "). Kind 1: a long press
 * on delete clears the input.
 */
public final class CalculatorLongClickListener implements View.OnLongClickListener {
    public final ScientificCalculatorView calculator;
    public final byte kind;

    public CalculatorLongClickListener(ScientificCalculatorView calculator, byte kind) {
        this.calculator = calculator;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        ScientificCalculatorView calc = this.calculator;
        switch (kind) {
            case 0:
                String result = calc.resultView.getText().toString();
                // A result shown as "= 42" is copied as "42". An empty result returns false, so
                // the long press is not consumed and nothing is copied.
                if (result.startsWith("= ")) result = result.substring(2);
                if (result.isEmpty()) return false;
                ClipboardManager clipboard = (ClipboardManager) calc.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, result));
                return true;
            default:
                // resultShown is cleared together with both texts, which puts the view back in an
                // empty entry state.
                calc.resultShown = false;
                calc.input.setText("");
                calc.resultView.setText("");
                return true;
        }
    }
}
