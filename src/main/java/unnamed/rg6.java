package unnamed;

/** A value computed by a DeferredSource. */
public class rg6 {
}
