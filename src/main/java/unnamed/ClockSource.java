package unnamed;

/** Where results are delivered: MAIN is the main thread. */
public enum ClockSource {
    MAIN
}
