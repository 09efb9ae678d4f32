/*
 * Maps the morse slider's progress to the tool's words per minute. On every change, whether from
 * the user or from code, it saves the speed to preferences and rewrites the speed label.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * Kind 3: the morse speed slider; progress 0 is 5 WPM. The speed is kept under "wpm".
 */
public final class ToolSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MorseTool tool;
    public final byte kind;

    public ToolSeekBarListener(MorseTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MorseTool tool = this.tool;
        tool.wpm = 5 + progress;
        tool.prefs.edit().putInt("wpm", tool.wpm).apply();
        // The label shows the speed and the dot length, 1200 / wpm milliseconds; for example,
        // progress 7 gives 12 WPM and 100 ms.
        tool.speedLabel.setText(tool.getContext().getString(com.real.launcher.wp.ten.R.string.tl_morse_speed,
            tool.wpm, 1200L / tool.wpm));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
