package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/**
 * Text watchers of the search boxes: 0 the file explorer's title bar (the search hint names the
 * folder shown), 1 the file explorer's search field (filters the listed files), 2 the start
 * menu's search box (filters the start-menu app list).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object owner;
    public final byte kind;

    public SearchTextWatcher(Object owner, byte kind) {
        this.owner = owner;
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
        switch (this.kind) {
            case 0: {
                FileExplorerFragment fragment = (FileExplorerFragment) this.owner;
                if (fragment.searchEdit != null) {
                    fragment.searchEdit.setHint(fragment.getString(R.string.search) + " " + s);
                }
                return;
            }
            case 1: {
                FileExplorerFragment fragment = (FileExplorerFragment) this.owner;
                // A detached fragment or an unlisted folder has no adapter to filter.
                if (fragment.adapter != null) {
                    fragment.adapter.getFilter().filter(s.toString());
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.owner;
                if (activity.startMenuAdapter != null) {
                    java.util.ArrayList<ListItem> found = new java.util.ArrayList<>();
                    for (ListItem item : activity.startMenuAdapter.getAllItems()) {
                        if (!item.isSection() && ((com.calroro.w10launcher.model.AppDetail) item).label.toLowerCase().contains(s.toString().toLowerCase())) found.add(item);
                    }
                    activity.startMenuAdapter.filter(found);
                }
                return;
            }
        }
    }
}
