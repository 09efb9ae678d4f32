package unnamed;

/**
 * Kind 2: the tuner's pitch detector, a normalised autocorrelation (the YIN difference function)
 * over one buffer. detect() returns the fundamental in Hz, or -1 for silence or no clear pitch.
 */
public final class PitchDetector {
    public final byte kind;

    public PitchDetector(byte kind) {
        this.kind = kind;
    }

    public final float detect(short[] samples, int sampleRate) {
        int n = samples.length;
        double energy = 0;
        for (short s : samples) energy += (double) s * s;
        // Below about -50 dBFS there is nothing to tune.
        if (Math.sqrt(energy / n) < 100) return -1f;
        int half = n / 2;
        double[] diff = new double[half];
        for (int lag = 1; lag < half; lag++) {
            double sum = 0;
            for (int i = 0; i < half; i++) {
                double d = samples[i] - samples[i + lag];
                sum += d * d;
            }
            diff[lag] = sum;
        }
        // Cumulative mean normalisation; the first dip under 0.15 is the period.
        double running = 0;
        diff[0] = 1;
        for (int lag = 1; lag < half; lag++) {
            running += diff[lag];
            diff[lag] = running == 0 ? 1 : diff[lag] * lag / running;
        }
        int period = -1;
        for (int lag = 3; lag < half; lag++) {
            if (diff[lag] < 0.15) {
                while (lag + 1 < half && diff[lag + 1] < diff[lag]) lag++;
                period = lag;
                break;
            }
        }
        if (period < 2 || period >= half - 1) return -1f;
        // Parabolic interpolation around the dip for a sub-sample period.
        double a = diff[period - 1];
        double b = diff[period];
        double c = diff[period + 1];
        double denominator = a - 2 * b + c;
        double shift = denominator == 0 ? 0 : 0.5 * (a - c) / denominator;
        return (float) (sampleRate / (period + shift));
    }
}
