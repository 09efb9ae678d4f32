package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 3: the morse key. A press shorter than two dots is a dot, a longer one a dash. A pause of
 * three dots ends the letter, seven dots the word.
 */
public final class ToolTouchListener implements View.OnTouchListener {
    public final MorseTool tool;
    public final byte kind;

    public ToolTouchListener(MorseTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MorseTool tool = this.tool;
        long dot = 1200L / tool.wpm;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tool.mainHandler.removeCallbacks(tool.letterRunnable);
                tool.mainHandler.removeCallbacks(tool.wordRunnable);
                tool.lastTouchTime = event.getEventTime();
                tool.updateKeyBackground(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long held = event.getEventTime() - tool.lastTouchTime;
                tool.morseBuffer.append(held < 2 * dot ? '.' : '-');
                tool.refreshDisplays();
                tool.updateKeyBackground(false);
                tool.mainHandler.postDelayed(tool.letterRunnable, 3 * dot);
                tool.mainHandler.postDelayed(tool.wordRunnable, 7 * dot);
                return true;
            default:
                return true;
        }
    }
}
