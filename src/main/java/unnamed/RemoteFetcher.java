package unnamed;

/** A request run off the main thread by {@link MainThreadBus#post}; its value goes to a {@link FetchConsumer}. */
public interface RemoteFetcher {
    Object run() throws Exception;
}
