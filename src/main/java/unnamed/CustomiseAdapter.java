/*
 * Builds the customise grid from the static CustomiseActivity.sections array. onCreateViewHolder
 * assembles each tile in code: a padded vertical layout, an elevated 72dp card with a centred 36dp
 * white-tinted icon, and the title below. onBindViewHolder then fills a tile from the section at
 * its position. The card gets a top-left to bottom-right gradient between the tile's two colours,
 * and a tap passes the tile's name to activity.openItem. The shadow colour and dark flag are fixed
 * at construction and apply to every tile.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.CustomiseActivity;

/** The tiles of the customise screen: a gradient card with the icon, the title below; a tap opens the item. */
public final class CustomiseAdapter extends RecyclerView.Adapter<CustomiseAdapter.TileHolder> {
    public final CustomiseActivity activity;
    public final int shadowColor;
    public final boolean dark;

    public CustomiseAdapter(CustomiseActivity activity, int shadowColor, boolean dark) {
        this.activity = activity;
        this.shadowColor = shadowColor;
        this.dark = dark;
    }

    @Override
    public final int getItemCount() {
        // The count follows the static sections array, so every position indexes straight into it.
        return CustomiseActivity.sections.length;
    }

    @Override
    public final TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout tile = new LinearLayout(parent.getContext());
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(8 * density);
        tile.setPadding(pad, pad, pad, pad);
        FrameLayout card = new FrameLayout(parent.getContext());
        card.setElevation(4 * density);
        // Spot shadow colours exist only from API 28 on; older devices keep the default shadow.
        if (Build.VERSION.SDK_INT >= 28) {
            card.setOutlineSpotShadowColor(shadowColor);
        }
        ImageView icon = new ImageView(parent.getContext());
        icon.setColorFilter(Color.WHITE);
        int iconSize = Math.round(36 * density);
        card.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        tile.addView(card, new LinearLayout.LayoutParams(Math.round(72 * density), Math.round(72 * density)));
        TextView title = new TextView(parent.getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(dark ? Color.WHITE : Color.BLACK);
        title.setPadding(0, pad, 0, 0);
        tile.addView(title);
        // RecyclerView layout params are set because the tile becomes the holder's root item view.
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TileHolder(tile, card, icon, title);
    }

    @Override
    public final void onBindViewHolder(TileHolder holder, int position) {
        CustomiseTile tile = CustomiseActivity.sections[position];
        // A new drawable is made on each bind because each tile has its own colours; at density 2
        // the 18dp corners become a 36px radius.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{tile.startColor, tile.endColor});
        background.setCornerRadius(18 * holder.itemView.getResources().getDisplayMetrics().density);
        holder.card.setBackground(background);
        holder.icon.setImageResource(tile.iconRes);
        holder.title.setText(tile.titleRes);
        // The listener is replaced on each bind, so a recycled view opens the tile it now shows.
        holder.itemView.setOnClickListener(v -> activity.openItem(tile.name));
    }

    /**
     * Holds the card, icon and title so that binding needs no view lookups.
     */
    public static final class TileHolder extends RecyclerView.ViewHolder {
        public final View card;
        public final ImageView icon;
        public final TextView title;

        public TileHolder(View itemView, View card, ImageView icon, TextView title) {
            super(itemView);
            this.card = card;
            this.icon = icon;
            this.title = title;
        }
    }
}
