package unnamed;

/**
 * A user-interface event for the app's event bus, told apart by its kind (17: back on the desktop
 * from the customise screen).
 */
public final class UiEvent {
    public final byte kind;

    public UiEvent(byte kind) {
        this.kind = kind;
    }
}
