/*
 * Keyframe source over one keyframe, the first in the given list; it is never empty, and its
 * progress range comes from that keyframe.
 */
package unnamed;

import java.util.List;

public final class KeyframeHolder implements KeyframeSource {
    public float lastValue = -1.0f;
    public final Keyframe keyframe;

    public KeyframeHolder(List keyframes) {
        this.keyframe = (Keyframe) keyframes.get(0);
    }

    @Override
    public final boolean checkAndSetProgress(float value) {
        // Reports true for a repeat of the last value; the initial -1 makes any other first value
        // report false.
        if (lastValue == value) {
            return true;
        }
        lastValue = value;
        return false;
    }

    @Override
    public final Keyframe getKeyframe() {
        return this.keyframe;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean isInProgress(float value) {
        // The argument is ignored.
        return !this.keyframe.isFinished();
    }

    @Override
    public final float getStartProgress() {
        return this.keyframe.getStartProgress();
    }

    @Override
    public final float getEndProgress() {
        return this.keyframe.getEndProgress();
    }
}
