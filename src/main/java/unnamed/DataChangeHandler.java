package unnamed;

import android.database.DataSetObserver;

/** New web suggestions for the search panel (kind 0): the results are rebuilt while a query is typed. */
public final class DataChangeHandler extends DataSetObserver {
    public final SearchPanel panel;
    public final byte kind;

    public DataChangeHandler(SearchPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onChanged() {
        if (!panel.getQuery().isEmpty()) {
            panel.refreshResults();
        }
    }
}
