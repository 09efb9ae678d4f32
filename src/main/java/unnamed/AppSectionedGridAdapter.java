/*
 * Binds one titled section of app tiles for a sectioned grid. It draws a header with the section
 * title in a color taken from preferences, and tiles whose icon, background and text colors depend
 * on the item's section, the loaded theme and the glass setting. The constructor stores the
 * activity, title and app list, then calls applyTextColor so textColor is set before any header is
 * bound. onBindViewHolder picks each tile's look and hands icon loading to bindAppIcon, which
 * builds a key string and defers the work to SharedConfig.setImageViewTag. setDefaultIcon supplies
 * the image when an item has no package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.StartMenuApp;
import com.real.launcher.wp.ten.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class AppSectionedGridAdapter {
    public final String sectionTitle;
    /**
     * Raw list of StartMenuApp items; the position passed to onBindViewHolder indexes into it.
     */
    public final ArrayList apps;
    public final Activity activity;
    public final Integer itemLayoutRes = R.layout.sectioned_recyclerview_item;
    public final Integer headerLayoutRes = R.layout.sectioned_recyclerview_header;
    /**
     * Color int for the header title and icon tint; stays 0 until applyTextColor parses a color
     * successfully.
     */
    public int textColor;

    public AppSectionedGridAdapter(MainActivity activity, String sectionTitle, ArrayList apps) {
        this.activity = activity;
        this.sectionTitle = sectionTitle;
        this.apps = apps;
        LauncherUtils.dpToPx(8.0f, activity);
        applyTextColor();
    }

    public final void applyTextColor() {
        Activity activity = this.activity;
        try {
            // On a parse failure the error is logged and the stored color preference is reset to
            // the default, but textColor keeps its previous value (0 on the constructor's call);
            // only a later call picks up the reset value.
            this.textColor = Color.parseColor(LauncherPrefs.getResolvedTimeColor(activity));
        } catch (Exception e) {
            Logger.logError("AppSectionedGrid", e);
            LauncherPrefs.setTimeColor(activity, ColorDefaults.defaultTimeColor);
        }
    }

    public final void bindAppIcon(final ImageView imageView, final StartMenuApp startMenuApp, int index) {
        if (imageView == null) {
            return;
        }
        // With no package there is nothing to load, so the view's tag is cleared and the generic
        // icon is shown instead.
        if (startMenuApp.pkg == null) {
            imageView.setTag(null);
            setDefaultIcon(imageView);
            return;
        }
        final ThemeConfig loadTheme = ThemeManager.loadTheme(this.activity);
        final boolean b = loadTheme.hasCustomColors();
        // The key joins package, info name, user id, current-user flag and palette version, e.g.
        // "a.b|Main|0|true|t3", so keys differ whenever any of these differ.
        StringBuilder append = new StringBuilder().append(startMenuApp.pkg).append("|").append(startMenuApp.infoName).append("|").append(startMenuApp.userId).append("|").append(startMenuApp.isCurrentUser).append("|t").append(WallpaperPalette.version);
        // The calendar icon shows the current day, so the key changes with it
        if ("com.google.android.calendar".equals(startMenuApp.pkg)) {
            // Calendar field 5 is DAY_OF_MONTH, so this appends e.g. "|17".
            append.append('|').append(Calendar.getInstance().get(5));
        }
        // The final key adds the index (-1 from the apps sections) and, only when the theme has
        // custom colors, the theme key, e.g. "a.b|Main|0|true|t3|-1|<themeKey>". The loader gets
        // the custom-color flag, the item and the index; the deferred task gets the view.
        SharedConfig.setImageViewTag(imageView, append + "|" + index + (b ? "|".concat(loadTheme.key()) : ""), new AppIconLoader(this, b, startMenuApp, index), new DeferredTask((byte) 2, this, imageView, false));
    }

    /**
     * Only state 1 of ColumnFactory.stateOrdinal(2) depends on the list, giving one more than the
     * app count (5 apps → 6). States 0, 2 and 3 give a fixed 2; any other ordinal is reported as
     * an illegal state and yields 0.
     */
    public final int countItems() {
        switch (ColumnFactory.stateOrdinal(2)) {
            case 0:
                return 2;
            case 1:
                return this.apps.size() + 1;
            case 2:
            case 3:
                return 2;
            default:
                ContinuationChecker.reportIllegalState("Invalid state");
                return 0;
        }
    }

    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolderBase) {
        // The holder must be a HeaderViewHolder, or this cast throws ClassCastException. Title
        // color and icon tint both come from textColor, so applyTextColor must run again after the
        // preference changes for the new color to show.
        HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolderBase;
        headerHolder.titleView.setText(this.sectionTitle);
        headerHolder.titleView.setTextColor(this.textColor);
        headerHolder.actionIcon.setColorFilter(this.textColor);
        headerHolder.actionIcon.setVisibility(0);
        headerHolder.actionIcon.setOnClickListener(new MenuClickListener(this, headerHolder, (byte) 0));
    }

    /**
     * Fallback chain: first the package manager's default activity icon, converted by
     * LauncherUtils.drawableToBitmapDrawable. If the activity is null, that icon is null, or
     * either step throws, the app's own launcher mipmap is used. If even that throws, the image is
     * cleared; a null view does nothing.
     */
    public final void setDefaultIcon(ImageView imageView) {
        if (imageView != null) {
            Activity activity = this.activity;
            if (activity != null) {
                Drawable defaultActivityIcon;
                try {
                    defaultActivityIcon = activity.getPackageManager().getDefaultActivityIcon();
                } catch (Throwable th) {
                    defaultActivityIcon = null;
                }
                if (defaultActivityIcon != null) {
                    try {
                        imageView.setImageDrawable(LauncherUtils.drawableToBitmapDrawable(this.activity, defaultActivityIcon, true));
                        return;
                    } catch (Throwable th2) {
                    }
                }
            }
            try {
                imageView.setImageResource(R.mipmap.ic_launcher);
            } catch (Throwable th3) {
                imageView.setImageDrawable(null);
            }
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, final int i) {
        if (viewHolderBase instanceof AppTileViewHolder) {
            final AppTileViewHolder holder = (AppTileViewHolder) viewHolderBase;
            final ArrayList arrayList = this.apps;
            // Only AppTileViewHolder items at positions inside the list are bound; a wrong holder
            // type, a null list or an out-of-range position is only logged.
            if (arrayList != null && i >= 0 && i < arrayList.size()) {
                final StartMenuApp startMenuApp = (StartMenuApp) arrayList.get(i);
                // The tag is cleared before any early return, so a recycled holder drops the
                // previous item's icon tag.
                SharedConfig.setImageViewWithGlideTag(holder.iconView, null);
                if (startMenuApp == null) {
                    Log.e("ERROR", "Item at position " + i + " is null");
                    return;
                }
                final String name = startMenuApp.name;
                final int image = startMenuApp.image;
                final String pkg = startMenuApp.pkg;
                // There are three branches. "lifeAtGlance" tiles special-case the names "calendar"
                // and "photos". The apps and play-and-explore sections bind an icon only when the
                // package is set. Any other section gets neither icon nor section color, but the
                // theme colors and click listeners below still apply.
                boolean equals = startMenuApp.sectionName.equals("lifeAtGlance");
                final Context context = this.activity;
                if (equals) {
                    // The calendar tile hides the icon (8 is GONE) and shows the date layout on a
                    // fixed card color. Day and weekday are formatted in the default locale, e.g.
                    // "07" and "Monday".
                    if (name.equals("calendar")) {
                        holder.iconView.setVisibility(8);
                        holder.calendarLayout.setVisibility(0);
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#0078d7"));
                        holder.dayView.setText(new SimpleDateFormat("dd").format(new Date()));
                        holder.weekdayView.setText(new SimpleDateFormat("EEEE").format(new Date()));
                    } else if (name.equals("photos")) {
                        holder.iconView.setVisibility(0);
                        holder.calendarLayout.setVisibility(8);
                        // Both photo branches make the same two calls, only in a different order.
                        if ("com.google.android.apps.photos".equals(pkg)) {
                            // Color.parseColor throws IllegalArgumentException for a malformed
                            // color string, and that exception leaves this method.
                            holder.cardView.setCardBackgroundColor(Color.parseColor(startMenuApp.color));
                            bindAppIcon(holder.iconView, startMenuApp, image);
                        } else {
                            bindAppIcon(holder.iconView, startMenuApp, image);
                            holder.cardView.setCardBackgroundColor(Color.parseColor(startMenuApp.color));
                        }
                    } else {
                        holder.iconView.setVisibility(0);
                        holder.calendarLayout.setVisibility(8);
                        bindAppIcon(holder.iconView, startMenuApp, image);
                        holder.cardView.setCardBackgroundColor(Color.parseColor(startMenuApp.color));
                    }
                } else if (startMenuApp.sectionName.equals(context.getString(R.string.apps)) || startMenuApp.sectionName.equals(context.getString(R.string.play_and_explore))) {
                    // With a null package no icon is bound here; setDefaultIcon is reached only
                    // through bindAppIcon.
                    if (startMenuApp.pkg != null) {
                        bindAppIcon(holder.iconView, startMenuApp, -1);
                    }
                    holder.cardView.setCardBackgroundColor(Color.parseColor(startMenuApp.color));
                }
                // The theme step runs after the section colors, so glass mode or a custom-color
                // theme overrides the card background set above; only the last branch keeps the
                // section color.
                final ThemeConfig loadTheme = ThemeManager.loadTheme(context);
                if (LauncherPrefs.isAuroraGlass(context)) {
                    holder.cardView.setCardBackgroundColor(0);
                    holder.cardView.setCardElevation(0.0f);
                    // Glass mode gives a transparent card with no elevation, and the background is
                    // replaced by the drawable from createGlassDrawable.
                    holder.cardView.setBackground(DrawableFactory.createGlassDrawable(context, 3, 14.0f, Float.NaN));
                    holder.weekdayView.setTextColor(holder.primaryTextColors);
                    holder.dayView.setTextColor(holder.secondaryTextColors);
                } else if (loadTheme.hasCustomColors()) {
                    // In dark mode both texts use the theme's secondary text color, otherwise its
                    // primary one.
                    int themedTextColor = loadTheme.darkMode ? DisplaySettings.secondaryTextColor(loadTheme) : DisplaySettings.primaryTextColor(loadTheme);
                    holder.cardView.setCardBackgroundColor(DisplaySettings.innerTileColor(loadTheme));
                    holder.weekdayView.setTextColor(themedTextColor);
                    holder.dayView.setTextColor(themedTextColor);
                } else {
                    holder.weekdayView.setTextColor(holder.primaryTextColors);
                    holder.dayView.setTextColor(holder.secondaryTextColors);
                }
                // The listeners capture the position and the item fields read above; they are set
                // again on every bind, so a recycled tile acts on its current item.
                holder.tileView.setOnClickListener(new AppClickListener(this, i, name, image, startMenuApp));
                holder.tileView.setOnLongClickListener(new AppLongClickListener(this, i, pkg, name, startMenuApp, image));
                return;
            }
            Log.e("ERROR", "List is null or invalid position: " + i);
            return;
        }
        Log.e("AppSectionedGrid", "Incorrect ViewHolder type: " + viewHolderBase.getClass().getName());
    }

}
