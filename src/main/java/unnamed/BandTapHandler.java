package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * A tap on a band of the colour tab: the band is marked and the colours it can take are offered
 * (digits black to white, the multiplier any, tolerance and tempco only colours their tables give a
 * value). The choice goes into the tool's bandDigits; then TaskRunner2 kind 13 clears the mark and
 * the status line and recomputes.
 */
public final class BandTapHandler implements IntConsumer {
    public final ElectronicsToolView tool;
    public final ResistorBandsView bandsView;
    public final TextView status;
    public final BandCalculator calculator;

    public BandTapHandler(ElectronicsToolView tool, ResistorBandsView bandsView, TextView status, BandCalculator calculator) {
        this.tool = tool;
        this.bandsView = bandsView;
        this.status = status;
        this.calculator = calculator;
    }

    @Override
    public void accept(int band) {
        int sigDigits = tool.bandDigits.length == 4 ? 2 : 3;
        ArrayList<Integer> colours = new ArrayList<>();
        for (int c = 0; c < ElectronicsToolView.COLOUR_NAMES.length; c++) {
            if (band < sigDigits ? c < 10 : band == sigDigits || (band == sigDigits + 1
                    ? ElectronicsToolView.COLOUR_TOLERANCE[c] > 0 : ElectronicsToolView.COLOUR_TEMPCO[c] > 0))
                colours.add(c);
        }
        CharSequence[] names = new CharSequence[colours.size()];
        for (int i = 0; i < names.length; i++) names[i] = tool.string(ElectronicsToolView.COLOUR_NAMES[colours.get(i)]);
        bandsView.pending = band;
        bandsView.invalidate();
        Runnable done = new TaskRunner2(bandsView, status, calculator, (byte) 13);
        AlertDialog.Builder builder = new AlertDialog.Builder(tool.getContext());
        builder.setItems(names, (dialog, which) -> {
            tool.bandDigits[band] = colours.get(which);
            done.run();
        });
        builder.setOnCancelListener(dialog -> done.run());
        builder.show();
    }
}
