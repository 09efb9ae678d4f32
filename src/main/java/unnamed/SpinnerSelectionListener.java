/*
 * Sends a spinner selection to its target. Every kind takes the default branch, which casts the
 * target to UnitConverterTool and recomputes the result.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Kind 0: either unit spinner of the converter; a new unit recomputes the result.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final byte kind;

    public SpinnerSelectionListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            // The cast has no check, so the target must be a UnitConverterTool.
            default:
                ((UnitConverterTool) target).updateResult();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
