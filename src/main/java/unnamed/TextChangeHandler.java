package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the search panel's field (kind 1): the results are rebuilt, and with storage access
 * the recent files matching the query are looked up in the background (BackgroundTask2 1 and 2,
 * tagged with a new searchId so an older lookup is dropped).
 */
public final class TextChangeHandler implements TextWatcher {
    public final SearchPanel panel;
    public final byte kind;

    public TextChangeHandler(SearchPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        SearchPanel panel = this.panel;
        String query = panel.getQuery();
        panel.refreshResults();
        if (!query.isEmpty() && SearchPanelHelper.hasStoragePermission(panel.getContext())) {
            int id = ++panel.searchId;
            BackgroundExecutor.execute(SearchPanelHelper.executor,
                    new BackgroundTask2(panel, panel.getContext().getApplicationContext(), id, query, (byte) 1));
        }
    }
}
