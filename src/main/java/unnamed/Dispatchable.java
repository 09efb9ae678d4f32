package unnamed;

/** Sends an event or an error to the remote client. */
public interface Dispatchable {
    void sendRemoteString(Object remoteParcel);

    void reportError(Throwable error);
}
