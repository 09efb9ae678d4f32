package unnamed;

/** An event handed to a HostBridge. */
public interface HostEvent {
}
