package unnamed;

/**
 * Low-pass filter for the tilt sensor: moves the current value a factor of the way to the target.
 * A NaN result (from a first NaN value) falls back to the given value.
 */
public abstract class SmoothingMath {
    public static float blend(float target, float current, float factor, float fallback) {
        float value = current + (target - current) * factor;
        return Float.isNaN(value) ? fallback : value;
    }
}
