/*
 * Binds store items into cells built in code. onCreateViewHolder makes a vertical cell holding a
 * fixed-height image and a one-line name. onBindViewHolder fills the cell, loads the picture with
 * Glide, sets or clears the outline, and installs a tap handler that logs a click and opens the
 * item's Play Store page. context and items must be set before the list is shown.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.model.LauncherItem;

import java.util.List;

/**
 * The grid of a store market tab (themes, lock screens, apps, control centres): each item's picture
 * and name; a tap opens the item's app on the Play Store. The advertised item is outlined.
 */
public final class LauncherItemAdapter extends RecyclerView.Adapter<LauncherItemAdapter.ItemHolder> {
    public Context context;
    public List<LauncherItem> items;
    /**
     * Compared with each item's id; when it is null, no item is outlined.
     */
    public String highlightedId;

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sizes are in dp scaled by density; at density 2.75 the 6 dp padding becomes round(16.5)
        // = 17 px.
        int pad = Math.round(6 * density);
        cell.setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams is used because the cell is a direct child of the
        // RecyclerView.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);
        cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(180 * density)));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setMaxLines(1);
        cell.addView(name);
        return new ItemHolder(cell, image, name);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        LauncherItem item = items.get(position);
        holder.name.setText(item.getName());
        Glide.with(context).load(item.getImageUrl()).into(holder.image);
        // A null id never matches, so items without an id are not outlined.
        if (item.getId() != null && item.getId().equals(highlightedId)) {
            GradientDrawable outline = new GradientDrawable();
            outline.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), 0xFF0078D7);
            holder.itemView.setBackground(outline);
        } else {
            // Clearing is needed because holders are reused; otherwise an outline set for one item
            // would stay on the next item bound into that cell.
            holder.itemView.setBackground(null);
        }
        holder.itemView.setOnClickListener(v -> {
            String pkg = item.getPackage();
            // Items without a package ignore the tap and log nothing.
            if (pkg == null) {
                return;
            }
            PromoEvents.log(context, "click", item);
            try {
                // The market link opens the store app; when no activity handles it, the https page
                // is tried instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
        });
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public ItemHolder(LinearLayout itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
