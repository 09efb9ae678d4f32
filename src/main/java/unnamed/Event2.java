package unnamed;

/** The event a Callback is fired with. */
public interface Event2 {
}
