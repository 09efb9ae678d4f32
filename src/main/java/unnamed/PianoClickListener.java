/*
 * Maps each piano button to an action on its PianoRecorderView. The labels and sustain toggles
 * flip a field, store it in prefs under "labels" or "sustain" and restyle their toggle. Kind 6 and
 * any other kind not handled above reset the melody. It stops playback and recording, empties the
 * events, then saves and refreshes the UI in that order.
 */
package unnamed;

import android.view.View;

/**
 * The piano tool's buttons (PianoRecorderView), by kind: 0/1 move the keyboard an octave (seven
 * white keys) left/right, 2 labels on/off, 3 sustain on/off, 4 record, 5 play/stop, 6 clear the
 * melody.
 */
public final class PianoClickListener implements View.OnClickListener {
    public final PianoRecorderView view;
    public final byte kind;

    public PianoClickListener(PianoRecorderView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        PianoRecorderView p = view;
        switch (kind) {
            case 0:
                // Shifts by seven white keys, one octave; whatever limits apply are left to
                // setStartKey.
                p.setStartKey(p.startKey - 7);
                return;
            case 1:
                p.setStartKey(p.startKey + 7);
                return;
            case 2:
                p.showLabels = !p.showLabels;
                // The setting is stored right away, so it lasts beyond this view.
                p.prefs.edit().putBoolean("labels", p.showLabels).apply();
                p.styleToggle(p.labelsToggle, p.showLabels);
                p.keysView.invalidate();
                return;
            case 3:
                p.sustain = !p.sustain;
                p.prefs.edit().putBoolean("sustain", p.sustain).apply();
                p.styleToggle(p.sustainToggle, p.sustain);
                return;
            case 4:
                p.toggleRecording();
                return;
            case 5:
                // One button starts and stops playback, depending on the current state.
                if (p.playing) {
                    p.stopPlayback();
                } else {
                    p.startPlayback();
                }
                return;
            default:
                // Playback stops before the melody is replaced, so it cannot keep running over
                // notes that were cleared.
                p.stopPlayback();
                p.recording = false;
                p.eventCount = 0;
                // An empty array rather than null, so the later save and refresh have a melody to
                // work with.
                p.melody = new int[0];
                p.saveMelody();
                p.refreshUi();
        }
    }
}
