/*
 * Each instance holds the drum view and a fixed kind, and onClick switches on that kind, so one
 * class serves all four buttons.
 */
package unnamed;

import android.view.View;

/**
 * The drum machine's controls: 0 play/stop, 1 and 2 tempo down/up by 5 BPM, 3 clear the
 * pattern.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final DrumMachineView drums;
    public final byte kind;

    public ControlClickListener(DrumMachineView drums, byte kind) {
        this.drums = drums;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DrumMachineView drums = this.drums;
        switch (kind) {
            case 0:
                drums.togglePlayback();
                return;
            case 1:
                // The new tempo comes from the current bpm field, so 120 becomes 115 here and 125
                // for kind 2.
                drums.setBpm(drums.bpm - 5);
                return;
            case 2:
                drums.setBpm(drums.bpm + 5);
                return;
            // Any kind other than 0, 1 or 2 clears the pattern, not only 3.
            default:
                for (int i = 0; i < drums.padMasks.length; i++) drums.padMasks[i] = 0;
                drums.savePattern();
                if (drums.sequencerView != null) drums.sequencerView.invalidate();
                return;
        }
    }
}
