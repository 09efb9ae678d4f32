package unnamed;

/** Linear regression of the stats tool's x/y lines, filled off the main thread. */
public final class RegressionResult {
    public double[] xs = new double[0];
    public double[] ys = new double[0];
    public double slope;
    public double intercept;
    public double correlation;
    public double r;
    public boolean constantX;
    public boolean sameX;
    public int errorLine;
    public int badLine;
    public Double queryValue;
    public Double predictX;
}
