package unnamed;

/** Computes a deferred value and builds requests from a stored queue. */
public interface rda {
    rg6 apply();

    jq7 createRequest(RequestConfig config);
}
