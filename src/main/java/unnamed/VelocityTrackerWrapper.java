/*
 * Wraps the calls of Android's VelocityTracker: add MotionEvents, compute current velocity, read X
 * and Y velocity, clear or recycle.
 */
package unnamed;

import android.view.MotionEvent;

public interface VelocityTrackerWrapper {
    void addMovement(MotionEvent motionEvent);

    void clear();

    void computeCurrentVelocity(int i);

    void computeCurrentVelocity(int i, float f);

    float getXVelocity();

    float getXVelocity(int i);

    float getYVelocity();

    float getYVelocity(int i);

    void recycle();
}
