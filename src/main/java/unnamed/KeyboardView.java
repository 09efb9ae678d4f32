package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The keys of the piano tool: white keys from the recorder's start key, pressed ones shaded.
 * pressed (also reached as pressCounts) counts the touches and playbacks holding each note.
 */
public final class KeyboardView extends View {
    public final PianoRecorderView recorder;
    public final int[] pressed = new int[128];
    public final int[] pressCounts = pressed;
    /** Note held by each of the 16 pointer slots, -1 when free. */
    public final int[] pointerNotes = new int[16];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KeyboardView(PianoRecorderView recorder, Context context) {
        super(context);
        this.recorder = recorder;
        java.util.Arrays.fill(pointerNotes, -1);
    }

    public final void releasePointer(int slot) {
        int note = pointerNotes[slot];
        if (note >= 0) {
            pressed[note] = Math.max(0, pressed[note] - 1);
            pointerNotes[slot] = -1;
            invalidate();
        }
    }

    private int visibleKeys() {
        return Math.max(1, getWidth() / Math.max(1, recorder.dp(40)));
    }

    /** The note of the white key under x. */
    private int noteAt(float x) {
        int white = recorder.startKey + (int) (x / (getWidth() / (float) visibleKeys()));
        return Math.min(127, (white / 7) * 12 + new int[]{0, 2, 4, 5, 7, 9, 11}[white % 7]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int slot = event.getPointerId(index);
        if (slot >= 16) return true;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            releasePointer(slot);
            int note = noteAt(event.getX(index));
            pointerNotes[slot] = note;
            pressed[note]++;
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL) {
            releasePointer(slot);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = visibleKeys();
        float keyWidth = getWidth() / (float) count;
        for (int i = 0; i < count; i++) {
            int white = recorder.startKey + i;
            int note = Math.min(127, (white / 7) * 12 + new int[]{0, 2, 4, 5, 7, 9, 11}[white % 7]);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressed[note] > 0 ? 0xFFB0C4DE : 0xFFFFFFFF);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, getHeight(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, getHeight(), paint);
        }
    }
}
