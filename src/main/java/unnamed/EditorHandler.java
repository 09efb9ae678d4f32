/*
 * Handles editor actions for whichever object the kind names; only kind 5 acts, passing Done to
 * the player profile screen.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calroro.w10launcher.games.PlayerProfileActivity;

/** Editor actions by kind; kind 5 saves the profile name on "Done". */
public final class EditorHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final byte kind;

    public EditorHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 5:
                // Any other action id returns false, so the field keeps its default handling, such
                // as moving focus.
                if (actionId != EditorInfo.IME_ACTION_DONE) return false;
                ((PlayerProfileActivity) target).saveName();
                return true;
            default:
                return false;
        }
    }
}
