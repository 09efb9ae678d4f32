package unnamed;

/**
 * A change notification; its receivers refresh whatever it concerns.
 */
public final class ChangeEvent {
}
