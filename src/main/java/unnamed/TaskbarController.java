package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start menu's sectioned app list: the AppSectionedGridAdapter sections in the order they
 * were added, each shown as its header row followed by its app tiles. Every section owns two view
 * types (header, tile), numbered from count when it is added.
 */
public final class TaskbarController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LinkedHashMap<String, AppSectionedGridAdapter> sections = new LinkedHashMap<>();
    /** Section tag -> its header view type; the tile view type follows it. */
    public final HashMap<String, Integer> headers = new HashMap<>();
    /** View type -> the section it belongs to. */
    public final HashMap<Integer, AppSectionedGridAdapter> items = new HashMap<>();
    public int count;

    public final void addSection(String tag, AppSectionedGridAdapter section) {
        this.sections.put(tag, section);
        this.headers.put(tag, this.count);
        this.items.put(this.count, section);
        this.items.put(this.count + 1, section);
        this.count += 2;
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /** Re-reads each section's text colour, then rebinds every row. */
    public final void refresh() {
        for (AppSectionedGridAdapter section : this.sections.values()) {
            section.applyTextColor();
        }
        notifyDataSetChanged();
    }

    public final void release() {
        notifyDataSetChanged();
    }

    /** True when the row at position is a section header. */
    public final boolean isHeader(int position) {
        int start = 0;
        for (AppSectionedGridAdapter section : this.sections.values()) {
            int size = section.countItems();
            if (position < start + size) {
                return position == start;
            }
            start += size;
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        int total = 0;
        for (AppSectionedGridAdapter section : this.sections.values()) {
            total += section.countItems();
        }
        return total;
    }

    @Override
    public final int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, AppSectionedGridAdapter> entry : this.sections.entrySet()) {
            int size = entry.getValue().countItems();
            if (position < start + size) {
                int base = this.headers.get(entry.getKey());
                return position == start ? base : base + 1;
            }
            start += size;
        }
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppSectionedGridAdapter section = this.items.get(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Even view types are headers, odd ones tiles.
        if (viewType % 2 == 0) {
            return new HeaderViewHolder(inflater.inflate(section.headerLayoutRes, parent, false));
        }
        return new AppTileViewHolder(inflater.inflate(section.itemLayoutRes, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (AppSectionedGridAdapter section : this.sections.values()) {
            int size = section.countItems();
            if (position < start + size) {
                if (position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindViewHolder(holder, position - start - 1);
                }
                return;
            }
            start += size;
        }
    }
}
