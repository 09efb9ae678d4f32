package unnamed;

/** Parameters handed to a mediation load. */
public final class RemoteParams {
    public Object payload;
}
