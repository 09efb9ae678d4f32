/*
 * Interceptor step that asks the chain's stream allocation for a new codec and its connection,
 * then passes both with the unchanged request to the next link of the chain.
 */
package unnamed;

public final class ConnectInterceptor implements Interceptor {
    public final HttpClient client;

    public ConnectInterceptor(HttpClient client) {
        this.client = client;
    }

    @Override
    public AuthResponse intercept(Chain chain) {
        RealChain realChain = (RealChain) chain;
        AuthResult request = realChain.request();
        StreamAllocation streamAllocation = realChain.streamAllocation();
        // The flag is true for every method except GET, so only non-GET requests ask for the
        // extensive health checks.
        boolean doExtensiveHealthChecks = !request.method().equals("GET");
        HttpCodec newStream = streamAllocation.newStream(client, chain, doExtensiveHealthChecks);
        RealConnection connection = streamAllocation.connection();
        return realChain.proceed(request, streamAllocation, newStream, connection);
    }
}
