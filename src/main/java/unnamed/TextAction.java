package unnamed;

import android.content.Intent;

/**
 * Search-panel rows that act on a text: 0 a starter suggestion, 4 "search for" the query and 5 a
 * web suggestion search the web for it; 2 opens the system settings screen whose intent action
 * the text is.
 */
public final class TextAction implements Runnable {
    public final SearchPanel panel;
    public final String text;
    public final byte kind;

    public TextAction(SearchPanel panel, String text, byte kind) {
        this.panel = panel;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 4:
            case 5:
                SearchPanelHelper.searchWeb(panel.activity, text);
                return;
            case 2:
                panel.activity.startActivity(new Intent(text));
                return;
            default:
                return;
        }
    }
}
