/*
 * Task helper that checks initialization, then forwards text to its target as a TextReceiver.
 */
package unnamed;

public final class TextFieldHelper extends TaskBase {
    public TextFieldHelper(Scheduler executorService) {
        super(executorService);
    }

    public final void setText(String text) {
        checkInitialized();
        ((TextReceiver) super.target).setText(text);
    }
}
