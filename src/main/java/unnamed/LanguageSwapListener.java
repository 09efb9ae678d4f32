/*
 * Click listener for a unit converter screen whose mode byte picks the action. Mode 0 swaps the
 * from and to units. Any other mode retries loading rates, but only after a failed fetch.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class LanguageSwapListener implements View.OnClickListener {
    public final byte mode;
    public final UnitConverterTool owner;

    public LanguageSwapListener(UnitConverterTool unitConverterTool, byte b) {
        this.mode = b;
        this.owner = unitConverterTool;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        UnitConverterTool unitConverterTool = this.owner;
        switch (b) {
            case 0:
                AdapterView spinner = unitConverterTool.toSpinner;
                AdapterView spinner2 = unitConverterTool.fromSpinner;
                // Outside category 7 the swap is done on the two spinners; category 7 swaps the
                // stored currency codes instead.
                if (unitConverterTool.category != 7) {
                    // Both positions are read before either setSelection call, so the second call
                    // does not see the first one's change.
                    int selectedItemPosition = spinner2.getSelectedItemPosition();
                    int selectedItemPosition2 = spinner.getSelectedItemPosition();
                    spinner2.setSelection(selectedItemPosition2);
                    spinner.setSelection(selectedItemPosition);
                    break;
                } else {
                    String previousFrom = unitConverterTool.fromCurrency;
                    unitConverterTool.fromCurrency = unitConverterTool.toCurrency;
                    unitConverterTool.toCurrency = previousFrom;
                    // The swapped pair is saved under cur_from and cur_to before updateResult
                    // recomputes the shown value.
                    unitConverterTool.prefs.edit().putString("cur_from", unitConverterTool.fromCurrency).putString("cur_to", unitConverterTool.toCurrency).apply();
                    unitConverterTool.updateResult();
                    break;
                }
            default:
                if (unitConverterTool.ratesFailed) {
                    unitConverterTool.fetchRates(true);
                    return;
                }
                return;
        }
    }
}
