package unnamed;

/**
 * A pending request to open a folder popup once its anchor is known.
 */
public final class PopupRequest {
    public final Object popup;

    public PopupRequest(Object popup) {
        this.popup = popup;
    }
}
