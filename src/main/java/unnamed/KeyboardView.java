package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The keys of the piano tool: the recorder's visible white keys from its start key, pressed ones
 * shaded and named while labels are on. A touch plays the key's note on the recorder's synth and,
 * while recording, is recorded. pressed (also reached as pressCounts) counts the touches and
 * playbacks holding each note.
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

    /** The key of this pointer is let go: its note fades (unless sustain holds it) and is recorded. */
    public final void releasePointer(int slot) {
        int note = pointerNotes[slot];
        if (note >= 0) {
            pressed[note] = Math.max(0, pressed[note] - 1);
            pointerNotes[slot] = -1;
            if (!recorder.sustain) recorder.synth.noteOff(260f, recorder.keyNotes[note]);
            if (recorder.recording) recorder.recordEvent(note, 0);
            invalidate();
        }
    }

    /** The note of the white key under x, among the recorder's visible keys. */
    private int noteAt(float x) {
        int white = recorder.startKey + (int) (x / (getWidth() / (float) recorder.visibleKeyCount()));
        return PianoRecorderView.whiteKeyToMidi(Math.min(35, white));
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
            // keyNotes keeps the note's stream, which the release (or stopPlayback) fades out.
            recorder.keyNotes[note] = recorder.synth.engine.play(recorder.synth.soundFor(note), 0.9f, 0);
            if (recorder.recording) recorder.recordEvent(note, 1);
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL) {
            releasePointer(slot);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = recorder.visibleKeyCount();
        float keyWidth = getWidth() / (float) count;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(recorder.dp(14));
        for (int i = 0; i < count && recorder.startKey + i < 36; i++) {
            int white = recorder.startKey + i;
            int note = PianoRecorderView.whiteKeyToMidi(white);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressed[note] > 0 ? 0xFFB0C4DE : 0xFFFFFFFF);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, getHeight(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            canvas.drawRect(i * keyWidth, 0, (i + 1) * keyWidth, getHeight(), paint);
            if (recorder.showLabels) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(PianoRecorderView.noteName(note), (i + 0.5f) * keyWidth, getHeight() - recorder.dp(12), paint);
            }
        }
    }
}
