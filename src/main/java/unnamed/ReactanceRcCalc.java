/*
 * Computes every reactance, resonance and RC result from the current field values on each run and
 * writes each to its TextView with a unit suffix through ToolForms.format. The inductor-capacitor
 * results and the RC results read separate input fields, so each group is worked out from its own
 * inputs alone.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Xc = 1 / (2πfC), XL = 2πfL, f0 = 1 / (2π√(LC)); and for R and C: τ = RC, 5τ, and the
 * cutoff 1 / (2πRC). A result whose inputs are missing shows a dash.
 */
public final class ReactanceRcCalc implements Runnable {
    public final EditText frequency, capacitance, inductance, rcResistance, rcCapacitance;
    public final TextView capacitiveOut, inductiveOut, resonantOut, tauOut, fiveTauOut, cutoffOut;

    public ReactanceRcCalc(EditText frequency, EditText capacitance, EditText inductance, TextView capacitiveOut,
                           TextView inductiveOut, TextView resonantOut, EditText rcResistance, EditText rcCapacitance,
                           TextView tauOut, TextView fiveTauOut, TextView cutoffOut) {
        this.frequency = frequency;
        this.capacitance = capacitance;
        this.inductance = inductance;
        this.capacitiveOut = capacitiveOut;
        this.inductiveOut = inductiveOut;
        this.resonantOut = resonantOut;
        this.rcResistance = rcResistance;
        this.rcCapacitance = rcCapacitance;
        this.tauOut = tauOut;
        this.fiveTauOut = fiveTauOut;
        this.cutoffOut = cutoffOut;
    }

    @Override
    public final void run() {
        double f = ElectronicsToolView.readPositive(frequency);
        double c = ElectronicsToolView.readPositive(capacitance);
        double l = ElectronicsToolView.readPositive(inductance);
        // f = 1000 and C = 0.000001 give 1 / (2π × 0.001), about 159.15 Ω.
        capacitiveOut.setText(ToolForms.format(1 / (2 * Math.PI * f * c), "\u03a9"));
        inductiveOut.setText(ToolForms.format(2 * Math.PI * f * l, "\u03a9"));
        // Frequency plays no part here; L = 0.001 and C = 0.000001 give 1 / (2π × √0.000000001),
        // about 5033 Hz.
        resonantOut.setText(ToolForms.format(1 / (2 * Math.PI * Math.sqrt(l * c)), "Hz"));
        // R = 1000 and C = 0.000001 give τ = 0.001 s, so 5τ reads 0.005 s.
        double tau = ElectronicsToolView.readPositive(rcResistance) * ElectronicsToolView.readPositive(rcCapacitance);
        tauOut.setText(ToolForms.format(tau, "s"));
        fiveTauOut.setText(ToolForms.format(5 * tau, "s"));
        // With τ = 0.001 this gives 1 / (2π × 0.001), about 159.15 Hz, the same figure as the
        // capacitive example since both are 1 / (2π × 0.001).
        cutoffOut.setText(ToolForms.format(1 / (2 * Math.PI * tau), "Hz"));
    }
}
