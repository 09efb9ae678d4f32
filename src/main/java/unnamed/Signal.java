package unnamed;

/** The no-value message sent on an event channel to wake its reader. */
public enum Signal {
    INSTANCE
}
