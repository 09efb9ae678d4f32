/*
 * RecyclerView adapter for a grid of theme items, each showing a name, a thumbnail, an applied
 * marker and a pro badge while locked. Applied state comes from two mutable ids shared by all
 * rows, and setAppliedIds changes them and rebinds every row. A tap goes to the registered
 * listener if there is one; otherwise it opens ThemeDetailActivity with the item as JSON and its
 * position. updateTheme replaces one item in the held list in place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.ThemeItem;
import com.google.gson.Gson;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    /**
     * The list is kept by reference, so updateTheme's writes also change the caller's list.
     */
    private final List<ThemeItem> themes;
    private final Context context;
    /**
     * May stay null, in which case row taps open the detail screen directly.
     */
    private OnThemeClickListener listener;
    /**
     * A null appliedIconPackId marks no row as applied, and a null appliedThemeId matches any
     * theme with that icon pack.
     */
    public String appliedIconPackId;
    public String appliedThemeId;

    public ThemeAdapter(
            final Context context,
            final List<ThemeItem> themes,
            final String appliedIconPackId,
            final String appliedThemeId) {
        this.context = context;
        this.themes = themes;
        this.appliedIconPackId = appliedIconPackId;
        this.appliedThemeId = appliedThemeId;
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        ImageView appliedIndicator;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.iv_wallpaper);
            name = itemView.findViewById(ViewIds.tv_wallpaper_name);
            appliedIndicator = itemView.findViewById(ViewIds.iv_applied_indicator);
        }
    }

    public void setOnThemeClickListener(OnThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false so RecyclerView attaches the view itself while the parent's layout
        // params still apply.
        View view =
                LayoutInflater.from(context)
                        .inflate(LayoutResources2.item_wallpaper_grid, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ThemeViewHolder holder, final int position) {
        ThemeItem theme = themes.get(position);
        holder.name.setText(theme.name);

        // A theme counts as applied when its icon pack matches and, if a theme id was applied, its id matches too
        String themeIconPackId = theme.iconPack != null ? theme.iconPack.id : null;
        // Example: with appliedIconPackId "p1" and appliedThemeId null, every theme using pack p1
        // is marked; with appliedThemeId "t2", only the p1 theme whose id is "t2" is marked.
        boolean isCurrentlyApplied =
                themeIconPackId != null
                        && appliedIconPackId != null
                        && themeIconPackId.equals(appliedIconPackId)
                        && (appliedThemeId == null
                                || (theme.id != null && theme.id.equals(appliedThemeId)));

        Log.d(
                "ThemeAdapter",
                "Checking theme: id="
                        + theme.id
                        + ", name="
                        + theme.name
                        + ", iconPackId="
                        + themeIconPackId
                        + ", appliedIconPackId="
                        + appliedIconPackId
                        + ", appliedThemeId="
                        + appliedThemeId
                        + ", isApplied="
                        + isCurrentlyApplied);

        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if (isCurrentlyApplied) {
            holder.appliedIndicator.setVisibility(View.VISIBLE);
            Log.d("ThemeAdapter", "SHOWING indicator for: " + theme.name);
        } else {
            holder.appliedIndicator.setVisibility(View.GONE);
        }

        // A paid theme not yet unlocked gets the pro badge to the left of its name; the zeros
        // clear any badge left on a recycled row.
        if (theme.isPaid && !LauncherSettings.isThemeUnlocked(context, theme.id)) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.pro_mini, 0, 0, 0);
        } else {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Glide loads the thumbnail asynchronously, shows a progress drawable until it arrives and
        // center-crops it to fill the image view.
        com.bumptech.glide.Glide.with(context)
                .load(theme.thumbImage)
                .placeholder(LauncherUtils.getProgressDrawable(context))
                .centerCrop()
                .into(holder.image);

        // The lambda reads listener at tap time, so a listener set after binding still takes
        // effect.
        holder.itemView.setOnClickListener(
                v -> {
                    if (listener != null) {
                        listener.onThemeClick(theme, position);
                    } else {
                        Intent intent = new Intent(context, ThemeDetailActivity.class);
                        intent.putExtra("item_json", new Gson().toJson(theme));
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public void setAppliedIds(String iconPackId, String themeId) {
        this.appliedIconPackId = iconPackId;
        this.appliedThemeId = themeId;
        // Every row is rebound because any row's applied state may have changed.
        notifyDataSetChanged();
    }

    public void updateTheme(int position, ThemeItem theme) {
        // A position outside the list is ignored without an exception.
        if (position >= 0 && position < themes.size()) {
            themes.set(position, theme);
            notifyItemChanged(position);
        }
    }
}
