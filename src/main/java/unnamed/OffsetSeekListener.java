/*
 * Turns SeekBar progress into a value offset by row and shows it in the text view on every change.
 * User drags report it through onPositionSelected, and releasing the thumb reports it once more
 * through onPositionChanged. For example, row 5 and progress 3 show and report 8.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final TextView panel;
	public final int row;
	public final PositionListener column;

	public OffsetSeekListener(TextView textView, int n, PositionListener listener) {
		panel = textView;
		row = n;
		column = listener;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int n, boolean fromUser) {
		int row = this.row + n;
		this.panel.setText(String.valueOf(row));
		// Changes made by code only update the text and never reach the listener.
		if (!fromUser) {
			return;
		}
		this.column.onPositionSelected(row);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		int row = this.row + progress;
		this.column.onPositionChanged(row);
	}
}
