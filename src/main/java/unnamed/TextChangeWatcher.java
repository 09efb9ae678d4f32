/*
 * Forwards each edit of a calculator input to its view so the live preview is recomputed; the
 * Editable passed in is not read here.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Kind 14: the calculator's input; every edit refreshes the live result preview.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Object target;
    public final byte kind;

    public TextChangeWatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Every kind, not just 14, casts target to ScientificCalculatorView, so any other target
        // type fails with ClassCastException on the first edit.
        switch (kind) {
            default:
                ((ScientificCalculatorView) target).updatePreview();
        }
    }
}
