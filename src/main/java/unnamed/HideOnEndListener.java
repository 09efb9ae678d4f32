package unnamed;

/** End listener of a progress spring: hides the indicator once it reached full progress. */
public final class HideOnEndListener {
    public final ProgressIndicatorView indicator;

    public HideOnEndListener(ProgressIndicatorView indicator) {
        this.indicator = indicator;
    }
}
