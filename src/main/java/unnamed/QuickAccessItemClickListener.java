package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.model.SettingsSearch;

import java.util.ArrayList;

/**
 * A click in the left list of the settings screen. The list shows either the sections or, while
 * searching, the matching settings; a match opens its section and ends the search.
 */
public final class QuickAccessItemClickListener implements AdapterView.OnItemClickListener {
    public final LauncherSettingsActivity activity;
    public final AutoCompleteTextView searchField;
    public final QuickAccessAdapter adapter;
    public final ArrayList searchResults;
    public final ListView listView;

    public QuickAccessItemClickListener(LauncherSettingsActivity activity, AutoCompleteTextView searchField,
                                        QuickAccessAdapter adapter, ArrayList searchResults, ListView listView) {
        this.activity = activity;
        this.searchField = searchField;
        this.adapter = adapter;
        this.searchResults = searchResults;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int section = position;
        if (listView.getAdapter() != adapter) {
            // A search result: its pos is the section number.
            try {
                section = Integer.parseInt(((SettingsSearch) searchResults.get(position)).pos);
            } catch (NumberFormatException e) {
                return;
            }
            LauncherUtils.hideEditTextSoftKeyboard(activity, searchField);
            // Clearing the text brings the section list back.
            searchField.setText("");
        }
        if (section < 0 || section >= adapter.getCount()) {
            return;
        }
        adapter.selectedPosition = section;
        listView.setItemChecked(section, true);
        adapter.notifyDataSetChanged();
        // bindSection adds to the frame, so the previous section is removed first.
        activity.subsectionLayout.removeAllViews();
        activity.bindSection(activity.subsectionLayout, section);
    }
}
