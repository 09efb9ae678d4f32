package unnamed;

public final class EffectMath {

    /**
     * Brightness at time t of a series of flashes {start, strength}: each one jumps to its strength
     * and dies away with the time constant span; the brightest flash counts.
     */
    public static float envelope(float[][] flashes, float t, float span) {
        float value = 0F;
        for (float[] flash : flashes) {
            if (t >= flash[0]) {
                value = Math.max(value, flash[1] * (float) Math.exp(-(t - flash[0]) / span));
            }
        }
        return value;
    }

    /** The colour's RGB with the alpha given as a fraction 0..1. */
    public static int withAlpha(float alpha, int color) {
        int a = Math.round(Math.max(0F, Math.min(1F, alpha)) * 255F);
        return (a << 24) | (color & 0xFFFFFF);
    }
}
