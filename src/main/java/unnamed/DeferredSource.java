package unnamed;

/** Computes a value from the given input on request. */
public interface DeferredSource {
    rg6 compute(Object input);
}
