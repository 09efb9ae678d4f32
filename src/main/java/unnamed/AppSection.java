/*
 * Supplies one titled section of a sectioned RecyclerView grid. The constructor fixes the header
 * and tile layouts, the library asks for holders, and the bind methods fill them from an AppEntry
 * list that is shared by reference. Headers show the title in the stored time color and, for the
 * two app sections, an add button that opens AppsListActivity for a result. Each tile takes one of
 * three looks chosen by section name: a live date card, a preset image resource, or an icon loaded
 * through PackageManager or LauncherApps. Taps and long presses are routed to MainActivity, so the
 * hosting activity must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppSection extends Section {
    private final Activity context;
    private final String title;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after the
     * adapter is refreshed.
     */
    private final ArrayList<AppEntry> list;
    private final int roundRadius;
    /**
     * Read once when the section is built; a later settings change only applies to sections built
     * afterwards.
     */
    int startMenuTextColor;

    public AppSection(Activity activity, String title, ArrayList<AppEntry> list) {
        super(SectionParameters.builder()
                .itemResourceId(LayoutResources2.sectioned_recyclerview_item)
                .headerResourceId(LayoutResources2.sectioned_recyclerview_header)
                .build());

        this.context = activity;
        this.title = title;
        this.list = list;
        // Corner radius of 8dp converted to pixels for this device's density.
        roundRadius = (int) LauncherUtils.convertDpToPixel(8, activity);
        getStartMenuTextColor();
    }

    @Override
    public int getContentItemsTotal() {
        // Only the tiles are counted; the library adds the header row on its own.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemHolder(view);
    }

    /**
     * The eight radii are an x and y pair for each of the four corners, all equal, so every corner
     * has the same rounding. A pos of -1 picks a fixed color; any other value parses that entry's
     * color string, which throws if the index is out of range or the string is not a valid color.
     */
    public Drawable getRoundRect(int pos) {

        float r = roundRadius;
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};

        RoundRectShape rr1 = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr1);
        if (pos == -1) {
            drawable.getPaint().setColor(Color.parseColor("#0078d7"));
        } else {
            drawable.getPaint().setColor(Color.parseColor(list.get(pos).color));
        }
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        return drawable;
    }

    /**
     * On a parse failure the setting is reset to white, but this instance keeps the field at its
     * default of 0 (fully transparent); only sections built later pick up the reset value.
     */
    public void getStartMenuTextColor() {
        try {
            this.startMenuTextColor = Color.parseColor(LauncherSettings.getTimeColor(context));
        } catch (Exception e) {
            e.printStackTrace();
            LauncherSettings.setTimeColor(context, "#ffffff");
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        headerHolder.tvTitle.setText(title);
        headerHolder.tvTitle.setTextColor(startMenuTextColor);
        headerHolder.iv_add_apps.setColorFilter(startMenuTextColor);
        // Titles other than these three leave the add button's visibility as the layout or a
        // recycled holder last set it.
        switch (title) {
            case "Play and explore":
            case "Apps":
                headerHolder.iv_add_apps.setVisibility(View.VISIBLE);
                headerHolder.iv_add_apps.setVisibility(View.VISIBLE);
                break;
            case "Life at a glance":
                headerHolder.iv_add_apps.setVisibility(View.GONE);
                break;
        }
        // The title is read at click time rather than captured, so the request code follows
        // whatever title the holder currently shows.
        headerHolder.iv_add_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to 46 when the title matches neither case, so an unknown header
                // behaves like "Apps".
                int request_code = 46;
                switch (headerHolder.tvTitle.getText().toString()) {
                    case "Play and explore":
                        request_code = 45;
                        break;
                    case "Apps":
                        request_code = 46;
                        break;
                }
                // The result comes back to the hosting activity's onActivityResult with this code,
                // which tells it which section the picked apps belong to.
                context.startActivityForResult(new Intent(context, AppsListActivity.class)
                                .putExtra("isTaskBar", false),
                        request_code);
            }
        });
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The library can hand over a holder of another type; binding stops rather than throwing a
        // ClassCastException.
        if (!(holder instanceof ItemHolder)) {
            Log.e("AppSectionedGrid", "Incorrect ViewHolder type: " + holder.getClass().getName());
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;
        if (list == null || position < 0 || position >= list.size()) {
            Log.e("ERROR", "List is null or invalid position: " + position);
            return;
        }

        final AppEntry item = list.get(position);
        if (item == null) {
            Log.e("ERROR", "Item at position " + position + " is null");
            return;
        }

        final String name = item.name;
        final int image = item.image;
        final String pkg = item.pkg;

        // The "lifeAtGlance" key is compared literally, while the two app sections are compared
        // against string resources, so those two follow the device language.
        if (item.sectionName.equals("lifeAtGlance")) {
            // The calendar tile hides the icon and shows today's date instead. For example, on the
            // 5th, "dd" gives "05", and "EEEE" gives the full weekday name in the default locale.
            // The date is fixed at bind time and updates only when the tile is bound again.
            if (name.equals("calendar")) {
                itemHolder.imgItem.setVisibility(View.GONE);
                itemHolder.ll_calendar.setVisibility(View.VISIBLE);
                itemHolder.cardView.setCardBackgroundColor(Color.parseColor("#0078d7"));

                DateFormat dateFormat = new SimpleDateFormat("dd");
                String convertedDate = dateFormat.format(new Date());
                itemHolder.tv_date.setText(convertedDate);

                DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
                String convertedDate1 = dateFormat1.format(new Date());
                itemHolder.tv_day.setText(convertedDate1);
            } else if (name.equals("photos")) {
                itemHolder.imgItem.setVisibility(View.VISIBLE);
                itemHolder.ll_calendar.setVisibility(View.GONE);

                // Both branches set the same background and image and differ only in the order of
                // those two steps.
                if (pkg.equals("com.google.android.apps.photos")) {
                    itemHolder.cardView.setCardBackgroundColor(Color.parseColor(item.color));
                    if (image != -1) {
                        itemHolder.imgItem.setImageResource(image);
                    } else {
                        displayIcon(itemHolder.imgItem, item);
                    }
                } else {
                    if (image != -1) {
                        itemHolder.imgItem.setImageResource(image);
                    } else {
                        displayIcon(itemHolder.imgItem, item);
                    }
                    itemHolder.cardView.setCardBackgroundColor(Color.parseColor(item.color));
                }
            } else {
                itemHolder.imgItem.setVisibility(View.VISIBLE);
                itemHolder.ll_calendar.setVisibility(View.GONE);

                // A preset resource id takes priority; -1 means no preset, so the icon is looked
                // up from the package instead.
                if (image != -1) {
                    itemHolder.imgItem.setImageResource(image);
                } else {
                    displayIcon(itemHolder.imgItem, item);
                }
                itemHolder.cardView.setCardBackgroundColor(Color.parseColor(item.color));
            }
        } else if (item.sectionName.equals(context.getString(StringResources.apps)) || item.sectionName.equals(context.getString(StringResources.play_and_explore))) {

            // With a null package, no icon is set, so a recycled holder keeps its previous image;
            // the background is set in every case.
            if (item.pkg != null) {
                displayIcon(itemHolder.imgItem, item);
            }
            itemHolder.cardView.setCardBackgroundColor(Color.parseColor(item.color));
        }

        // The name, image and position are captured when the tile is bound. The size check guards
        // against a list that has shrunk since then, though the captured item itself is still
        // used.
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (position < list.size()) {
                        // Opens the calendar content URI with ACTION_VIEW. If no app handles it,
                        // startActivity throws and a toast is shown instead.
                        if (name.equals("calendar")) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("content://com.android.calendar/time"));
                                context.startActivity(i);
                            } catch (Exception e) {
                                try {
                                    Toast.makeText(context, "Calendar app not found", Toast.LENGTH_LONG).show();
                                } catch (IndexOutOfBoundsException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else if (name.equals("camera") && image != -1) {
                            // The camera tile has no package data, so the AppDetail carries only
                            // the name, the lock flag and the resource id.
                            AppDetail appDetail = new AppDetail("camera", "", "", "", true, item.isLocked, image);
                            if (appDetail.isLocked) {
                                // A locked entry goes through the PIN dialog first; an unlocked
                                // one goes straight to MainActivity. The cast fails for any other
                                // host, and only IndexOutOfBoundsException is caught here.
                                PinConfirmDialog pinConfirmDialog = new PinConfirmDialog(context, appDetail, -1, "life_at_glance_app", null);
                                pinConfirmDialog.showDialog();
                            } else {
                                ((MainActivity) context).lifeAtGlanceAppClickListener(appDetail);
                            }
                        } else {
                            AppDetail appDetail = new AppDetail(item.pkg, item.name, item.infoName, item.userId, item.isCurrentUser, item.isLocked, image);
                            if (appDetail.isLocked) {
                                PinConfirmDialog pinConfirmDialog = new PinConfirmDialog(context, appDetail, -1, "life_at_glance_app", null);
                                pinConfirmDialog.showDialog();
                            } else {
                                ((MainActivity) context).lifeAtGlanceAppClickListener(appDetail);
                            }
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });

        // The same guard and captured values apply as in the click listener above.
        itemHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    if (position < list.size()) {
                        AppDetail appDetail = new AppDetail(pkg, name, item.infoName, item.userId, item.isCurrentUser, item.isLocked, image);

                        // Tiles at positions 0 and 1 of this section get no change popup. They
                        // fall through to the section checks below, and because their section name
                        // is "lifeAtGlance" they normally match neither.
                        if (item.sectionName.equals("lifeAtGlance")) {
                            if (position == 0 || position == 1) {
                            } else {
                                ((MainActivity) context).changeAppPopup(view, appDetail, position, false);
                                return true;
                            }
                        }

                        if (item.sectionName.equals(context.getString(StringResources.apps)))
                            ((MainActivity) context).appsAndPlaySectionPopup(view, appDetail, position, context.getString(StringResources.apps));
                        else if (item.sectionName.equals(context.getString(StringResources.play_and_explore)))
                            ((MainActivity) context).appsAndPlaySectionPopup(view, appDetail, position, context.getString(StringResources.play_and_explore));
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Returning true even when no popup was shown consumes the press, so no click
                // fires after it.
                return true;
            }
        });
    }

    /**
     * Tries icon sources in this order: another profile's badged launcher icon, the dedicated
     * calendar loader, the whole app's icon, then the named activity's icon. Any failure falls
     * back to the system's default app icon.
     */
    private void displayIcon(ImageView imgItem, AppEntry item) {
        try {
            // Apps of another user profile
            if (!item.isCurrentUser) {
                // Use LauncherApps to load the badged icon for that profile's user handle
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                if (launcherApps != null) {
                    // MainActivity keeps a map from user id to profile handle; the entry is cast
                    // to UserHandleInfo to get the real UserHandle.
                    UserHandleInfo userHandleInfo = (UserHandleInfo) ((MainActivity) context).activityInfoMap.get(item.userId);
                    if (userHandleInfo != null) {
                        // Takes the first launchable activity of the package in that profile; an
                        // empty list makes get(0) throw, which lands in the generic catch and
                        // shows the default icon.
                        LauncherActivityInfo launcherActivityInfo = launcherApps.getActivityList(item.pkg, (((UserHandleInfo) userHandleInfo).getRealHandle())).get(0);
                        if (launcherActivityInfo != null) {
                            Drawable iconDrawable = launcherActivityInfo.getBadgedIcon(0);
                            Drawable iconBitmap = LauncherUtils.drawableToBitmap(context, iconDrawable, true);
                            imgItem.setImageDrawable(iconBitmap);
                            return;
                        }
                    }
                }
                // If the service or the handle is missing, the method returns without setting an
                // image.
                return;
            }

            // The calendar package is loaded through DrawableLoader using the activity name; a
            // null result leaves the view's image unchanged.
            if ("com.google.android.calendar".equals(item.pkg)) {
                Drawable drawable = DrawableLoader.getDrawable(context, "com.google.android.calendar", item.infoName);
                if (drawable != null) {
                    Drawable bitmap = LauncherUtils.drawableToBitmap(context, drawable, true);
                    imgItem.setImageDrawable(bitmap);
                    return;
                }
                return;
            }

            // Without an activity name, there is nothing more specific to load, so the app-level
            // icon is used.
            if (item.infoName == null || item.infoName.isEmpty()) {
                Drawable drawable = context.getPackageManager().getApplicationIcon(item.pkg);
                Drawable bitmap = LauncherUtils.drawableToBitmap(context, drawable, true);
                imgItem.setImageDrawable(bitmap);
                return;
            }

            // Uses the named activity's own icon when it resolves, and the app-level icon when it
            // does not.
            PackageItemInfo activityInfo = LauncherUtils.getActivityInfo(context, item.pkg, item.infoName);
            if (activityInfo != null) {
                Drawable drawable = activityInfo.loadIcon(context.getPackageManager());
                Drawable bitmap = LauncherUtils.drawableToBitmap(context, drawable, true);
                imgItem.setImageDrawable(bitmap);
            } else {
                Drawable drawable = context.getPackageManager().getApplicationIcon(item.pkg);
                Drawable bitmap = LauncherUtils.drawableToBitmap(context, drawable, true);
                imgItem.setImageDrawable(bitmap);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Covers a package that is no longer installed, for example after an uninstall.
            e.printStackTrace();
            imgItem.setImageResource(android.R.drawable.sym_def_app_icon);
        } catch (Exception e) {
            // Any other failure, such as an invalid color or a missing profile activity, also ends
            // with the default icon, so the tile is never left failing mid-bind.
            e.printStackTrace();
            Log.e("AppSectionedGrid", "Failed to load icon for " + item.pkg + ": " + e.getMessage());
            imgItem.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }

    /**
     * Caches the title and add-button views so header binding avoids a findViewById on every bind.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final ImageView iv_add_apps;

        public HeaderHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(ViewIds.tvTitle);
            iv_add_apps = itemView.findViewById(ViewIds.iv_add_apps);
        }
    }

    /**
     * Caches the card, icon and calendar views. The calendar views exist in every tile and are
     * shown or hidden per item during binding.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView imgItem;
        private final TextView tv_day;
        private final TextView tv_date;
        private final LinearLayout ll_calendar;
        private final CardView cardView;


        public ItemHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            imgItem = itemView.findViewById(ViewIds.imgItem);
            tv_day = itemView.findViewById(ViewIds.tv_day);
            tv_date = itemView.findViewById(ViewIds.tv_date);
            ll_calendar = itemView.findViewById(ViewIds.ll_calendar);
            cardView = itemView.findViewById(ViewIds.cardView);
        }
    }
}
