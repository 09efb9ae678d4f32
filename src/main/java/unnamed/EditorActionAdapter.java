/*
 * Turns a keyboard submit into a call of the held action, but only for kind 1.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Editor action listeners by kind; kind 1 runs the action on the keyboard's go/done/enter. */
public final class EditorActionAdapter implements TextView.OnEditorActionListener {
    public final Runnable action;
    public final byte kind;

    public EditorActionAdapter(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter comes as a key event rather than an action id, and only its down press counts, so
        // one press does not run the action twice.
        boolean submit = actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
        if (kind == 1 && submit) {
            action.run();
            return true;
        }
        return false;
    }
}
