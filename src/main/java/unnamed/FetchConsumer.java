package unnamed;

/** Receives on the main thread the outcome of a {@link RemoteFetcher} (value or reason code). */
public interface FetchConsumer {
    void accept(AppDatabaseHolder result);
}
