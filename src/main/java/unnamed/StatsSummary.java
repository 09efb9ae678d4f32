package unnamed;

import java.util.ArrayList;

/** Result of the statistics tool over one list of values (computed by TaskRunnable, shown by BackgroundTask2). */
public final class StatsSummary {
    public double[] sorted;
    public double[] values;
    public double sum;
    public double mean;
    public double variance;
    public double sampleVariance;
    public double median;
    public double lowerQuartile;
    public double upperQuartile;
    public int modeCount;
    public final ArrayList modes = new ArrayList();
    public final ArrayList outliers = new ArrayList();
}
