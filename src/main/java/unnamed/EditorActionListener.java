package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The search field's keyboard action (kind 2): the list is already filtered while typing, so the
 * action only puts the keyboard away.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public EditorActionListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.hideSearchKeyboard();
        return true;
    }
}
