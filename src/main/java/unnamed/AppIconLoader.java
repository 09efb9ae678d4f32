/*
 * Loads one app's icon in one of two modes, chosen by the constructor used. The type-6 mode asks
 * MainActivity.loadAppIcon for the icon when run and hands the result to the ImageView on its UI
 * thread. The type-0 mode builds a grid icon in getIcon: it tries a prescaled themed bitmap first,
 * then a resource id, then several system sources, then adjusts bitmap icons for theme or corners.
 * When the load flag is set and the theme is themed, it finally restyles the result. Fields are
 * shared between the two modes, so posted and index mean different things depending on which
 * constructor ran.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.StartMenuApp;

import java.util.List;
import java.util.WeakHashMap;

/**
 * One class serves two roles, picked by constructor through type; type 6 (run) loads a taskbar
 * icon through MainActivity.loadAppIcon in the background. getIcon casts source to the grid
 * adapter, so it only works for type 0.
 */
public final class AppIconLoader implements IconProvider, Runnable {
    /**
     * Set to 6 by the ImageView constructor and to 0 by the grid-adapter constructor; nothing
     * below reads it, so each method relies on being called only in its own mode.
     */
    public final byte type;
    public Object source;
    public final Object data;
    /**
     * Holds the isCurrentUser flag in type 6, the load flag that turns on styling in type 0, and
     * the pending-frame guard in scheduleAnimation.
     */
    public boolean posted;
    /**
     * In type 0 this is the grid position, but getIcon treats any value other than -1 as a
     * drawable resource id; scheduleAnimation overwrites it with the target state.
     */
    public int index;
    public String key;
    public String packageName;
    public String activityName;
    public boolean localPack;
    public String iconPack;
    public List iconPackEntries;

    /**
     * The isCurrentUser argument is kept in posted and later passed back to loadAppIcon as its
     * fourth argument.
     */
    public AppIconLoader(MainActivity activity, String key, String packageName, String activityName,
            boolean isCurrentUser, boolean localPack, String iconPack, List iconPackEntries, ImageView view) {
        this.type = 6;
        this.source = activity;
        this.data = view;
        this.key = key;
        this.packageName = packageName;
        this.activityName = activityName;
        this.posted = isCurrentUser;
        this.localPack = localPack;
        this.iconPack = iconPack;
        this.iconPackEntries = iconPackEntries;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) this.source;
        ImageView view = (ImageView) this.data;
        // The load runs on whichever thread calls run; only setImageDrawable is posted, because a
        // view must be changed on its own thread.
        try {
            ValueWriter result = activity.loadAppIcon(this.key, this.packageName, this.activityName,
                    this.posted, this.localPack, this.iconPack, this.iconPackEntries);
            // A null result leaves whatever the view already shows.
            if (result != null) {
                view.post(() -> view.setImageDrawable(result.icon));
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so one failing icon does not end the worker
            // running this task.
            Logger.warn("MainActivity", e);
        }
    }


    /**
     * The load flag is stored in posted, where getIcon reads it to decide whether the themed style
     * step runs.
     */
    public AppIconLoader(AppSectionedGridAdapter adapter, boolean load, StartMenuApp app, int position) {
        this.type = 0;
        this.source = adapter;
        this.posted = load;
        this.data = app;
        this.index = position;
    }

    /**
     * A bottom sheet's settle step (ActionRunnable kind 8: source the sheet's behavior, data the
     * sheet): it runs again on the next frame until the sheet rests in the given state.
     */
    public final void scheduleAnimation(int state) {
        // The state is stored before the guard, so a second call while a frame is already pending
        // still changes the state that frame settles toward.
        this.index = state;
        if (!this.posted) {
            ((android.view.View) this.data).postOnAnimation(new ActionRunnable(this, (byte) 8));
            this.posted = true;
        }
    }

    @Override
    public Drawable getIcon() {
        Activity activity = ((AppSectionedGridAdapter) this.source).activity;
        Drawable drawable2 = null;
        // 45 dp converted to pixels is the square size requested for the prescaled themed bitmap.
        int size = (int) LauncherUtils.dpToPx(45.0f, activity);
        StartMenuApp app = (StartMenuApp) this.data;

        // A prescaled bitmap skips every other source and the theme or corner pass below, but it
        // still goes through the style step after that block.
        Bitmap scaledIconBitmap = ThemedIconUtils.loadScaledIcon(size, activity, app.pkg, app.infoName);
        if (scaledIconBitmap != null) {
            drawable2 = new BitmapDrawable(activity.getResources(), scaledIconBitmap);
        } else if (index != -1) {
            drawable2 = activity.getDrawable(index);
        } else {
            try {
                // Sources are tried in order: known labels, another user profile, the calendar
                // package, a named activity, and finally the package's application icon.
                if (ItemLabels.isKnown(app.pkg)) {
                    drawable2 = ItemLabels.getIcon(activity, app.pkg);
                } else if (!app.isCurrentUser) {
                    // Apps of another user resolve their user handle through activityInfoMap by
                    // userId and take the badged icon of the first listed activity, where density
                    // 0 means the default density.
                    LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
                    if (launcherApps != null && ((MainActivity) activity).activityInfoMap != null) {
                        UserHandleInfo userHandle = (UserHandleInfo) ((MainActivity) activity).activityInfoMap.get(app.userId);

                        if (userHandle != null) {
                            List<LauncherActivityInfo> activityList =
                                    launcherApps.getActivityList(app.pkg, userHandle.getUserHandle());
                            if (activityList != null && !activityList.isEmpty()) {
                                LauncherActivityInfo launcherActivityInfo = activityList.get(0);
                                if (launcherActivityInfo != null) {
                                    drawable2 = LauncherUtils.drawableToBitmapDrawable(activity,
                                            launcherActivityInfo.getBadgedIcon(0),
                                            true
                                    );
                                }
                            }
                        }
                    }
                } else if ("com.google.android.calendar".equals(app.pkg)) {
                    Drawable calendarIcon = CalendarIconHelper.getIcon(activity, app.infoName);
                    if (calendarIcon != null) {
                        drawable2 = LauncherUtils.drawableToBitmapDrawable(activity, calendarIcon, true);
                    }
                } else if (app.infoName != null && !app.infoName.isEmpty()) {
                    PackageItemInfo activityInfo = LauncherUtils.getActivityInfo(activity, app.pkg, app.infoName);
                    if (activityInfo != null) {
                        drawable2 = LauncherUtils.drawableToBitmapDrawable(activity,
                                activityInfo.loadIcon(activity.getPackageManager()),
                                true
                        );
                    } else {
                        // If the named activity cannot be found, the package's application icon is
                        // used instead.
                        PackageManager packageManager = activity.getPackageManager();
                        Drawable appIcon = packageManager.getApplicationIcon(app.pkg);
                        drawable2 = LauncherUtils.drawableToBitmapDrawable(activity, appIcon, true);
                    }
                } else {
                    PackageManager packageManager = activity.getPackageManager();
                    Drawable appIcon = packageManager.getApplicationIcon(app.pkg);
                    drawable2 = LauncherUtils.drawableToBitmapDrawable(activity, appIcon, true);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warn("AppSectionedGrid", e);
            } catch (Exception e) {
                Logger.error("AppSectionedGrid", e);
                Log.e("AppSectionedGrid", "Failed to load icon for " + app.pkg + ": " + e.getMessage());
            } catch (Throwable th) {
                Logger.error("AppSectionedGrid", th);
            }

            // Only bitmap-backed icons with a live bitmap get this pass; each call sizes its
            // output to the bitmap's width.
            if (drawable2 instanceof BitmapDrawable) {
                Bitmap iconBitmap = ((BitmapDrawable) drawable2).getBitmap();
                if (iconBitmap != null && !iconBitmap.isRecycled()) {
                    Bitmap themedBitmap = ThemedIconUtils.applyThemeToIcon(
                            activity,
                            iconBitmap,
                            iconBitmap.getWidth()
                    );

                    // A themed bitmap wins; the corner overlay is tried only when no theme pack is
                    // active and isIconUsable accepts the app.
                    if (themedBitmap != null) {
                        // Use themed icon if available
                        drawable2 = new BitmapDrawable(activity.getResources(), themedBitmap);
                    } else if (!ThemedIconUtils.isThemePackActive(activity)) {
                        // Fall back to an overlay for icons that need one
                        if (ThemedIconUtils.isIconUsable(activity, app.pkg, app.infoName, app.isCurrentUser)) {
                            Bitmap overlayBitmap = ThemedIconUtils.roundCorners(
                                    iconBitmap,
                                    iconBitmap.getWidth()
                            );
                            if (overlayBitmap != null) {
                                drawable2 = new BitmapDrawable(activity.getResources(), overlayBitmap);
                            }
                        }
                    }
                }
            }
        }

        Drawable styledDrawable = null;
        // This step runs for every source above, including the resource and prescaled paths, but
        // only if the load flag was set.
        if (this.posted) {
            WeakHashMap weakHashMap = TileColorUtils.cache;
            ThemeConfig themeConfig = ThemeManager.getTheme(activity);

            if (drawable2 != null && themeConfig.isThemed()) {
                try {
                    Bitmap iconBitmap;
                    if (drawable2 instanceof BitmapDrawable && ((BitmapDrawable) drawable2).getBitmap() != null) {
                        iconBitmap = ((BitmapDrawable) drawable2).getBitmap();
                    } else {
                        // Render the drawable into a square bitmap
                        int size2 = Math.max(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                        if (size2 <= 0) {
                            size2 = Math.round(48.0f * activity.getResources().getDisplayMetrics().density);
                        }
                        iconBitmap = Bitmap.createBitmap(size2, size2, Bitmap.Config.ARGB_8888);

                        Drawable drawable3 = drawable2;
                        // Drawing a new instance made from the constant state means the setBounds
                        // below does not change the bounds of drawable2, which may still be
                        // returned.
                        if (drawable2.getConstantState() != null) {
                            drawable3 = drawable2.getConstantState().newDrawable(activity.getResources()).mutate();
                        }
                        drawable3.setBounds(0, 0, size2, size2);
                        drawable3.draw(new Canvas(iconBitmap));
                    }

                    // The alternate flag of the theme picks which of the two styles is applied.
                    Bitmap customBitmap = DisplaySettings.applyStyle(activity, iconBitmap,
                            themeConfig.alternate
                                    ? DisplaySettings.alternateStyle(themeConfig)
                                    : DisplaySettings.defaultStyle(themeConfig));

                    if (customBitmap != null) {
                        styledDrawable = new BitmapDrawable(activity.getResources(), customBitmap);
                    }
                } catch (RuntimeException runtimeException) {
                    // Keep the unstyled icon.
                } catch (OutOfMemoryError outOfMemoryError) {
                    // Keep the unstyled icon.
                }
            }
        }

        return styledDrawable != null ? styledDrawable : drawable2;
    }
}
