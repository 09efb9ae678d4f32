package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key in the search panel's field (kind 0): searches the web for the query. */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final SearchPanel panel;
    public final byte kind;

    public EditorActionHandler(SearchPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String query = panel.getQuery();
        if (query.isEmpty()) {
            return false;
        }
        panel.runSafely(new TextAction(panel, query, (byte) 4));
        return true;
    }
}
