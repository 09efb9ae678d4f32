/*
 * Mirrors a SeekBar's progress into a text label, shifted by a fixed offset and followed by a
 * suffix. The shifted value is passed on only for changes the user makes.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarLabelListener implements SeekBar.OnSeekBarChangeListener {
    public final ValueChangeListener listener;
    public final int offset;
    public final String suffix;
    public final TextView label;

    public SeekBarLabelListener(TextView label, int offset, String suffix, ValueChangeListener listener) {
        this.label = label;
        this.offset = offset;
        this.suffix = suffix;
        this.listener = listener;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With offset 10, progress 5 and suffix "%", the label reads 15%; a setProgress call from
        // code updates the label but does not notify the listener.
        int value = progress + this.offset;
        this.label.setText(value + this.suffix);
        if (fromUser) {
            this.listener.onValueChanged(value);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
