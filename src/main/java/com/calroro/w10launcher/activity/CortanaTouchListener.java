/*
 * Forwards every touch on its view to a gesture detector and returns false, so the event is never
 * consumed and the view's own touch handling still runs.
 */
package com.calroro.w10launcher.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class CortanaTouchListener implements View.OnTouchListener {

    private final GestureDetector cortanaGestureDetector;
    private final byte kind;

    public CortanaTouchListener(GestureDetector gestureDetector, byte kind) {
        this.cortanaGestureDetector = gestureDetector;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        cortanaGestureDetector.onTouchEvent(motionEvent);
        return false;
    }
}
