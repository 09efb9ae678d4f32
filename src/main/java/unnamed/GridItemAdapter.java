/*
 * One adapter serves two lists, picked by whether items is null: the power popup built from two
 * resource arrays, or the store grid of WallpaperItem and FontItem entries. The three adapter
 * callbacks all branch on that check. In the store mode selectedPosition decides which row shows
 * the applied mark, and a font tap runs downloadFont, whose success leads to applyFont.
 */
package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.model.FontItem;
import com.calroro.w10launcher.model.WallpaperItem;
import com.real.launcher.wp.ten.R;

/**
 * Rows of the start menu's power popup (MainActivity.showMorePopup): the power_popup options with
 * their icons; a tap is handled by MenuClickListener kind 8, which also dismisses the popup.
 */
public final class GridItemAdapter extends RecyclerView.Adapter<PowerItemHolder> {
    public final Activity activity;
    public final PopupWindow popupWindow;
    public final String[] options;
    /**
     * Indexed by the same position as options, so it needs at least as many entries.
     */
    public final TypedArray icons;

    public GridItemAdapter(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.options = activity.getResources().getStringArray(R.array.power_popup_options);
        this.icons = activity.getResources().obtainTypedArray(R.array.power_popup_img_options);
    }

    /**
     * The store's grid (StoreFragment; also the form ActionRunnable kind 4 calls): kind 1 its fonts,
     * 5 its wallpapers, each row showing the item's name and preview; a wallpaper tap goes to
     * clickListener, a font tap downloads that font and marks it once it is applied.
     */
    public java.util.List items;
    public byte kind;
    public Object clickListener;
    public int selectedPosition = -1;

    public GridItemAdapter(android.content.Context context, java.util.List items, byte kind) {
        // Chains to the popup constructor, so options and icons are loaded here too; context must
        // be an Activity or the cast throws.
        this((Activity) context, (PopupWindow) null);
        this.items = items;
        this.kind = kind;
    }

    public final void clearSelection() {
        int previous = selectedPosition;
        selectedPosition = -1;
        // Only a real previous row is redrawn; -1 means no row was marked.
        if (previous >= 0) notifyItemChanged(previous);
    }

    public final void selectFont(FontItem font, int position) {
        selectedPosition = position;
        notifyItemChanged(position);
    }

    /** A downloaded font file becomes the launcher's font (theme_prefs "applied_font_path"); the grid marks it. */
    public final void applyFont(FontItem font, java.io.File file, int position) {
        // apply saves the preference in the background. The grid update goes through
        // runOnUiThread, so this method may be called from the download callback on any thread.
        activity.getSharedPreferences("theme_prefs", 0).edit().putString("applied_font_path", file.getAbsolutePath()).apply();
        activity.runOnUiThread(new MenuIconReady(this, position, font, (byte) 15));
    }

    /** A tapped font is downloaded into the files' fonts folder (TaskRunner2 kind 16), then applied; a failed download is told (MultiTaskRunnable kind 15). */
    public final void downloadFont(FontItem font, int position) {
        // Example: a font with id abc is saved as fonts/abc.ttf in the app's private files folder;
        // mkdirs creates the folder on first use.
        java.io.File file = new java.io.File(new java.io.File(activity.getFilesDir(), "fonts"), font.id + ".ttf");
        file.getParentFile().mkdirs();
        // A download starts only when add reports the URL as newly added.
        if (FontCache.pendingDownloads.add(font.fontUrl)) {
            ExecutorUtils.runOnSharedExecutor(new TaskRunner2(font.fontUrl, file, new FontLoadCallback() {
                @Override
                public void onLoaded() {
                    applyFont(font, file, position);
                }

                @Override
                public void onFailed(Exception e) {
                    // A failure is also posted to the UI thread, carrying the exception.
                    activity.runOnUiThread(new MultiTaskRunnable(GridItemAdapter.this, e, (byte) 15));
                }
            }, (byte) 16));
        }
    }

    public final void bindStoreItem(PowerItemHolder holder, int position) {
        Object item = items.get(position);
        TextView name = (TextView) holder.itemView.findViewById(R.id.tv_wallpaper_name);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.iv_wallpaper);
        // Set on every bind because rows are recycled.
        holder.itemView.findViewById(R.id.iv_applied_indicator).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        if (item instanceof WallpaperItem) {
            WallpaperItem wallpaper = (WallpaperItem) item;
            name.setText(wallpaper.title);
            Glide.with(activity).load(wallpaper.imageUrl).placeholder(LauncherUtils.getProgressDrawable(activity)).centerCrop().into(image);
            // The position is read at tap time, not bind time, because the row may have moved
            // since it was bound.
            holder.itemView.setOnClickListener(v -> ((StoreCallback) clickListener).onWallpaperClick(wallpaper, holder.getBindingAdapterPosition()));
        } else if (item instanceof FontItem) {
            FontItem font = (FontItem) item;
            // meta, when present, goes on a second line.
            name.setText(font.meta == null ? font.title : font.title + "\n" + font.meta);
            image.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                downloadFont(font, holder.getBindingAdapterPosition());
            });
        }
    }

    @Override
    public final PowerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same null check on items as in onBindViewHolder picks the row layout.
        if (items != null) {
            return new PowerItemHolder(activity.getLayoutInflater().inflate(R.layout.item_wallpaper_grid, parent, false));
        }
        return new PowerItemHolder(activity.getLayoutInflater().inflate(R.layout.more_popup_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(PowerItemHolder holder, int position) {
        if (items != null) {
            bindStoreItem(holder, position);
            return;
        }
        TextView label = (TextView) holder.itemView.findViewById(R.id.tvLabel);
        label.setText(options[position]);
        // Drawn to the left of the label at its intrinsic size, with 5dp padding.
        label.setCompoundDrawablesWithIntrinsicBounds(icons.getDrawable(position), null, null, null);
        label.setCompoundDrawablePadding((int) LauncherUtils.convertDpToPixel(5.0F, activity));
        holder.itemView.setOnClickListener(new MenuClickListener(this, holder, (byte) 8));
    }

    @Override
    public final int getItemCount() {
        if (items != null) return items.size();
        return options.length;
    }
}
