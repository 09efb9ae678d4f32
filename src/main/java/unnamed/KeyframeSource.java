package unnamed;

import com.airbnb.lottie.value.Keyframe;

/**
 * A list of keyframes walked by progress: the current one, moving to the one covering a
 * progress value, and the covered range.
 */
public interface KeyframeSource {
    boolean updateScale(float progress);

    Keyframe currentTile();

    boolean updateTile(float progress);

    float maxValue();

    float minValue();

    boolean isEmpty();
}
