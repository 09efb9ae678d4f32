package unnamed;

/** The outcome of binding a mediation load: the request that was started. */
public final class MediationResult {
    public final RemoteRequest request;

    public MediationResult(RemoteRequest request) {
        this.request = request;
    }
}
