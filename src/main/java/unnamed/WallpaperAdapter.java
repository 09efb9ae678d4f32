/*
 * Binds a caller-supplied list of wallpaper items to grid cells, each showing a title and a
 * Glide-loaded thumbnail with its applied marker hidden. Taps go to the optional listener with the
 * item and the position it has at tap time. updateItem swaps in an edited item by id and redraws
 * only that cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.model.WallpaperItem;
import com.real.launcher.wp.ten.R;

import java.util.List;

/** The wallpaper grid of the wallpapers screen: thumbnail and title; a tap opens the wallpaper. */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {

    public interface OnWallpaperClickListener {
        void onClick(WallpaperItem item, int position);
    }

    public final Context context;
    public final List<WallpaperItem> items;
    /**
     * May stay null; taps are then ignored.
     */
    public OnWallpaperClickListener listener;

    public WallpaperAdapter(Context context, List<WallpaperItem> items) {
        this.context = context;
        // Kept as given, so updateItem writes into the caller's list.
        this.items = items;
    }

    public void setOnWallpaperClickListener(OnWallpaperClickListener listener) {
        this.listener = listener;
    }

    /** The item with the same id is replaced by the edited copy. */
    public void updateItem(WallpaperItem updated) {
        // Only the first item with a matching id is replaced; items with a null id never match,
        // and if nothing matches nothing changes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id != null && items.get(i).id.equals(updated.id)) {
                items.set(i, updated);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(WallpaperHolder holder, int position) {
        WallpaperItem item = items.get(position);
        holder.name.setText(item.title);
        // Hidden on every bind because holders are reused and could keep an earlier state.
        holder.appliedIndicator.setVisibility(View.GONE);
        // Shows a progress drawable until the image loads; centerCrop fills the cell and crops the
        // overflow.
        Glide.with(context).load(item.imageUrl).placeholder(LauncherUtils.getProgressDrawable(context)).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind, so moved items still map to the right
            // entry; NO_POSITION means the item was removed.
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onClick(items.get(at), at);
            }
        });
    }

    public static final class WallpaperHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final View appliedIndicator;

        public WallpaperHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_wallpaper);
            name = itemView.findViewById(R.id.tv_wallpaper_name);
            appliedIndicator = itemView.findViewById(R.id.iv_applied_indicator);
        }
    }
}
