/*
 * Filters a settings catalogue against the typed text after each edit and swaps the list view
 * between two adapters: the section adapter for an empty query, and the search adapter, which
 * shows the shared results list this watcher refills in place. Only afterTextChanged does any
 * work; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import com.calroro.w10launcher.model.SettingsSearch;
import com.calroro.w10launcher.model.SettingsSearchObj;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The settings search field: while it holds text the left list shows the settings whose name
 * contains it (ignoring case); an empty field brings the section list back.
 */
public final class SettingsSearchWatcher implements TextWatcher {
    /**
     * Filled in place on each edit and never replaced, so any holder of this same list sees the
     * new matches.
     */
    public final ArrayList results;
    public final SettingsSearchObj catalogue;
    public final ListView listView;
    public final SettingsSearchAdapter searchAdapter;
    public final QuickAccessAdapter sectionAdapter;

    public SettingsSearchWatcher(ArrayList results, SettingsSearchObj catalogue, ListView listView,
                                 SettingsSearchAdapter searchAdapter, QuickAccessAdapter sectionAdapter) {
        this.results = results;
        this.catalogue = catalogue;
        this.listView = listView;
        this.searchAdapter = searchAdapter;
        this.sectionAdapter = sectionAdapter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimmed and lower-cased in the default locale, as the names are below; for example "
        // Wall " becomes "wall" and matches a name "Wallpaper".
        String query = s.toString().trim().toLowerCase(Locale.getDefault());
        // Cleared before the empty check, so the section list comes back with the results already
        // empty.
        results.clear();
        if (query.isEmpty()) {
            listView.setAdapter(sectionAdapter);
            // Restores the highlight of the section that was selected before the search began.
            listView.setItemChecked(sectionAdapter.selectedPosition, true);
            return;
        }
        // A missing catalogue or list leaves the results empty, but the search adapter is still
        // shown.
        if (catalogue != null && catalogue.settings_search != null) {
            for (SettingsSearch item : catalogue.settings_search) {
                if (item.name != null && item.name.toLowerCase(Locale.getDefault()).contains(query)) {
                    results.add(item);
                }
            }
        }
        // The adapter is set only when it is not already attached, so further letters just notify
        // it.
        if (listView.getAdapter() != searchAdapter) {
            listView.setAdapter(searchAdapter);
        }
        searchAdapter.notifyDataSetChanged();
    }
}
