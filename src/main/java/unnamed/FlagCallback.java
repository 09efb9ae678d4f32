/*
 * UI callback whose defaults report not cancelable, visible and not required; implementers must
 * supply setListener.
 */
package unnamed;

public interface FlagCallback extends UiCallback {
    default boolean isCancelable() {
        return false;
    }

    default boolean isVisible() {
        return true;
    }

    void setListener(EventListener2 eventListener);

    default boolean isRequired() {
        return false;
    }
}
