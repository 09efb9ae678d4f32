package unnamed;

/** A mediation adapter: the ad object it wraps and the parameters it was loaded with. */
public final class AdAdapter {
    public Object adObject;
    public Object loaded;
}
