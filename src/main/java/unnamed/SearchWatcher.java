package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters a picker's list as the search text changes. Kind 1: the world clock's zones
 * (TimeZoneItem), kept when their search key holds the text; an empty text shows them all.
 */
public final class SearchWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final ArrayList items;
    public final byte kind;

    public SearchWatcher(ArrayAdapter adapter, ArrayList items, byte kind) {
        this.adapter = adapter;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String query = editable.toString().trim().toLowerCase(Locale.getDefault());
        ArrayList matches = new ArrayList();
        for (Object item : items) {
            if (query.isEmpty() || ((TimeZoneItem) item).searchKey.contains(query)) {
                matches.add(item);
            }
        }
        adapter.clear();
        adapter.addAll(matches);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
