/*
 * Dialog contract: dismissing it and installing a PresenterCallback.
 */
package unnamed;

public interface PresenterDialog {
    void dismiss();

    void setPresenterCallback(PresenterCallback presenterCallback);
}
