package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calroro.w10launcher.model.FileListEntry;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * The file explorer's list (newer form of FileListAdapter): items is what is shown, allItems the
 * full folder that the search filter looks through. Rows are list or grid by the fragment's
 * listViewMode; a tap goes through ClickHandler 0, a long press selects the row.
 */
public class ExplorerAdapter extends RecyclerView.Adapter<ThumbnailHolder> implements Filterable {
    public final FileExplorerFragment fragment;
    public final Activity context;
    public List items;
    public List allItems;
    public boolean selectMode = false;
    public boolean allSelected = false;
    // Album art falls back to the music icon when it cannot be decoded.
    public final RequestOptions options = RequestOptions.errorOf(R.drawable.filetype_music);
    public IntConsumer selectionListener;

    public ExplorerAdapter(FileExplorerFragment fragment, Activity context, ArrayList entries) {
        this.fragment = fragment;
        this.context = context;
        // Copies, so filtering never empties the fragment's own list.
        this.items = new ArrayList<>(entries);
        this.allItems = new ArrayList<>(entries);
    }

    /** A thumbnail fills the icon frame clipped to its outline; a plain icon is drawn as it is. */
    public static void showThumb(View view, boolean thumb) {
        view.setClipToOutline(thumb);
    }

    public static void resetView(ImageView view, boolean thumb) {
        showThumb(view, thumb);
    }

    public void setSelectionListener(IntConsumer listener) {
        this.selectionListener = listener;
    }

    /** The fragment has already sorted the list (FileSortComparator); the rows follow it. */
    public void sort(ArrayList sorted) {
        setItems(sorted);
    }

    public void setItems(List list) {
        this.allItems = new ArrayList<>(list);
        this.items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence != null ? charSequence.toString().trim().toLowerCase() : "";
                ArrayList<FileListEntry> filtered = new ArrayList<>();
                for (FileListEntry entry : (List<FileListEntry>) allItems) {
                    if (query.isEmpty() || entry.getName().toLowerCase().contains(query)) {
                        filtered.add(entry);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults results) {
                items.clear();
                if (results.values != null) items.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = fragment.listViewMode ? R.layout.explorer_list_item : R.layout.explorer_grid_item;
        return new ThumbnailHolder(context.getLayoutInflater().inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        FileListEntry entry = (FileListEntry) items.get(position);
        String path = entry.getFile().getAbsolutePath();
        ImageView icon = holder.thumbView;
        holder.name.setText(entry.getName());
        holder.meta.setText(LauncherUtils.prepareMeta(entry, context));
        // The tag lets a late album-art load see whether the row still shows this file.
        icon.setTag(path);
        if (LauncherUtils.isPicture(entry.getFile()) || LauncherUtils.isVideo(context, entry.getFile())) {
            showThumb(icon, true);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(Uri.fromFile(entry.getFile()))
                    .thumbnail(Glide.with(context).asDrawable().sizeMultiplier(0.1f)).into(icon);
        } else if (path.endsWith(".apk")) {
            resetView(icon, false);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
            if (packageInfo != null) {
                // The archive's application info points at the file so its icon can load.
                packageInfo.applicationInfo.sourceDir = path;
                packageInfo.applicationInfo.publicSourceDir = path;
                Drawable apkIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                icon.setImageDrawable(apkIcon);
            } else {
                new ActionTask(holder, (byte) 1).run();
            }
        } else if (LauncherUtils.isMusic(context, entry.getFile())) {
            // MediaStore is queried off the UI thread; the result comes back as DeferredTask 7
            // (album art) or TaskRunnable2 7 (music icon).
            new Thread(new BackgroundTask3(entry, path, holder, this, (byte) 3)).start();
        } else {
            resetView(icon, false);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setImageDrawable(LauncherUtils.getIcon(context, entry.getFile()));
        }
        holder.checkbox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The listener is replaced before setChecked, so binding cannot change the previous item.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(entry.isSelected());
        holder.checkbox.setOnCheckedChangeListener((button, checked) -> {
            entry.setIsSelected(checked);
            if (selectionListener != null) selectionListener.accept(holder.position());
        });
        holder.itemView.setOnClickListener(new ClickHandler(this, holder, entry, (byte) 0));
        holder.itemView.setOnLongClickListener(view -> {
            fragment.selectItem(holder.position());
            return true;
        });
    }

    @Override
    public void onViewRecycled(ThumbnailHolder holder) {
        super.onViewRecycled(holder);
        // A pending Glide load must not land in the reused row.
        Glide.with(context).clear(holder.thumbView);
    }
}
