package unnamed;

/**
 * Callers run measure first, then didMeasures once measuring has finished.
 */
public interface MeasureCallback {

    /**
     * Measures using the given context and mode.
     */
    void measure(MeasureContext measureContext, MeasureTypes.MeasureMode mode);

    /**
     * Callback just to notify that measures are done
     */
    void didMeasures();
}
