package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.ThemeItem;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class IconPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final byte mode;
    public final Context context;
    public final List items;

    public Object appliedItem;

    public Object list;
    public Object auxiliary;

    public IconPickerAdapter(MainActivity context, List items) {
        this.mode = 1;
        this.context = context;
        this.items = items;
        this.list = AnimationUtils.loadAnimation(context, R.anim.scale_down_back_anim);
    }

    public IconPickerAdapter(ToolHost context, List items, String appliedPkg, String appliedIconPackId) {
        this.mode = 2;
        this.context = context;
        this.items = items;
        this.appliedItem = appliedPkg;
        this.auxiliary = appliedIconPackId;
    }

    public IconPickerAdapter(MainActivity context, ArrayList items, ActionDispatcher listener) {
        mode = 0;
        list = new ArrayList();
        auxiliary = new LruCache<String, Bitmap>(120);
        this.context = context;
        this.items = items;
        this.appliedItem = listener;
        ((ArrayList) list).addAll(items);
    }




    /** Rebinds every icon, as after a change of the home look (StyleCustomizer.refreshHome). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    // ItemAdapterBase overrides
    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:   return ((ArrayList) list).size();
            case 1:   return items.size();
            case 2:   return items.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_picker, parent, false);
                return new IconViewHolder(view);
            }
            case 1: {
                View view = ((Activity) context)
                        .getLayoutInflater()
                        .inflate(R.layout.taskbar_recyclerview_item, parent, false);
                return new TaskbarViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_grid, parent, false);
                ThemeViewHolder holder = new ThemeViewHolder(view);
                holder.thumbnail = view.findViewById(R.id.iv_wallpaper);
                holder.title = view.findViewById(R.id.tv_wallpaper_name);
                holder.appliedIndicator = view.findViewById(R.id.iv_applied_indicator);
                return holder;
            }
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                IconViewHolder iconHolder = (IconViewHolder) holder;
                IconEntry item = (IconEntry) ((ArrayList) list).get(position);

                iconHolder.label.setText(item.name.replace('_', ' ').replace('-', ' '));

                MainActivity activity = (MainActivity) context;
                Bitmap bitmap = null;



                String cacheKey = item.name + "/" + item.source;
                LruCache cache = (LruCache) auxiliary;
                bitmap = (Bitmap) cache.get(cacheKey);

                if (bitmap == null || bitmap.isRecycled()) {
                    try {
                        if (item.localIconName != null) {
                            bitmap = loadLocalIcon(activity, item.localIconName);
                        } else if (item.packIconResId != 0) {
                            String pkg = LauncherPrefs.getStoredPackageName(activity);
                            Drawable d = DesktopUtils.loadPackageDrawable(activity, pkg, item.packIconResId);
                            bitmap = DesktopUtils.drawableToBitmap(activity, d, false);
                        } else if (item.drawableRes != 0) {
                            bitmap = DesktopUtils.drawableToBitmap(activity, activity.getDrawable(item.drawableRes), false);
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        cache.put(cacheKey, bitmap);
                    }
                }

                iconHolder.icon.setImageBitmap(bitmap);

                // Tile colour: mostly-light icons get a dark tile so they stay visible.
                // Uses the alpha-weighted luminance of a 16x16 downsampled copy of the icon.
                GradientDrawable tile = iconHolder.tileBackground;
                int tileColor = 0xFFEEF0F3; // default light tile
                if (bitmap != null) {
                    Bitmap tiny = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
                    double weightedLum = 0, alphaSum = 0;
                    for (int py = 0; py < tiny.getHeight(); py++) {
                        for (int px = 0; px < tiny.getWidth(); px++) {
                            int p = tiny.getPixel(px, py);
                            final int a = (p >>> 24);
                            if (a == 0) continue; // transparent doesn't affect visibility
                            alphaSum += a;
                            final int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                            weightedLum += a * (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
                        }
                    }
                    if (tiny != bitmap) tiny.recycle();
                    if (alphaSum > 0 && (weightedLum / alphaSum) > 0.62) {
                        tileColor = 0xFF3C3F44; // mostly-light icon → dark tile
                    }
                }
                tile.setColor(tileColor);

                iconHolder.itemView.setOnClickListener(new MultiClickListener(this, item, (byte) 28));
                break;
            }
            case 1: {
                TaskbarViewHolder taskbarHolder = (TaskbarViewHolder) holder;
                ImageView imageView = taskbarHolder.icon;
                View view = taskbarHolder.itemView;
                Activity activity = (Activity) context;
                if (position < 0 || position >= items.size()) break;

                if (auxiliary != null && ((RecyclerView) auxiliary).getHeight() > 0) {
                    int totalMargins = 0;
                    for (int i = 0; i < ((RecyclerView) auxiliary).getItemDecorationCount(); i++) {
                        RecyclerView.ItemDecoration decoration = ((RecyclerView) auxiliary).getItemDecorationAt(i);
                        if (decoration instanceof ItemOffsetDecoration) {
                            totalMargins += ((ItemOffsetDecoration) decoration).mItemOffset * 2;
                        }
                    }

                    int paddingTop = ((RecyclerView) auxiliary).getHeight() - ((RecyclerView) auxiliary).getPaddingTop();
                    int paddingBottom = ((RecyclerView) auxiliary).getPaddingBottom();
                    int availableHeight = paddingTop - paddingBottom - totalMargins;
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp != null && availableHeight > 0 && lp.height != availableHeight) {
                        lp.height = availableHeight;
                        view.setLayoutParams(lp);
                    }
                }
                DragTracker dragInfo = (DragTracker) items.get(position);
                if (isTaskbarGap(dragInfo)) {
                    int size = (int) LauncherUtils.dpToPx(35, activity);
                    imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    imageView.getLayoutParams().width = size;
                    imageView.getLayoutParams().height = size;
                    imageView.setTag(null);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(null);
                    view.setOnLongClickListener(null);
                    view.setOnTouchListener(null);
                    view.setClickable(false);
                    view.setLongClickable(false);
                    break;
                }
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                DragTracker applied = (DragTracker) this.appliedItem;
                boolean isPlaceholder = applied != null && applied == dragInfo;
                view.setVisibility(isPlaceholder ? View.INVISIBLE : View.VISIBLE);
                imageView.setTag(((DragTracker) items.get(position)).pkg);
                MainActivity mainActivity = (MainActivity) activity;
                String label = ((DragTracker) items.get(position)).label;
                String packageName = ((DragTracker) items.get(position)).pkg;
                String activityName = ((DragTracker) items.get(position)).infoName;
                boolean iconFlag = ((DragTracker) items.get(position)).isCurrentUser;
                try {
                    mainActivity.setAppIcon(
                            label,
                            packageName,
                            activityName,
                            taskbarHolder.icon,
                            iconFlag
                    );
                } catch (OutOfMemoryError | RuntimeException e) {
                    Log.e("MainActivity", "Failed to set taskbar icon for " + packageName, e);
                }
                view.setOnClickListener(new MenuClickListener(this, taskbarHolder, (byte) 11));
                view.setOnLongClickListener(new ItemLongClickListener(this, taskbarHolder));
                view.setOnTouchListener(new AppListTouchListener((MainActivity) context, (byte) 1));
                break;
            }
            case 2: {
                ThemeViewHolder themeHolder = (ThemeViewHolder) holder;
                ThemeItem theme = (ThemeItem) items.get(position);

                themeHolder.title.setText(theme.name);

                String iconPackId = theme.iconPack != null ? theme.iconPack.id : null;
                String appliedIconPackId = (String) this.appliedItem;
                String appliedThemeId = (String) this.auxiliary;
                boolean isApplied = iconPackId != null && appliedIconPackId != null && iconPackId.equals(appliedIconPackId);
                if (isApplied && appliedThemeId != null) {

                    boolean visualMatches = theme.id != null && theme.id.equals(appliedThemeId);
                    isApplied = visualMatches;
                }
                Log.d("ThemeAdapter", "Checking theme: id=" + theme.id + ", name=" + theme.name +
                        ", iconPackId=" + iconPackId + ", appliedIconPackId=" + appliedIconPackId +
                        ", appliedThemeId=" + appliedThemeId + ", isApplied=" + isApplied);
                if (isApplied) {
                    themeHolder.appliedIndicator.setVisibility(View.VISIBLE);
                    Log.d("ThemeAdapter", "SHOWING indicator for: " + theme.name);
                } else {
                    themeHolder.appliedIndicator.setVisibility(View.GONE);
                }

                if (theme.isPaid) {
                    boolean isCurrentlyUnlocked = false;
                    if (theme.id != null && !theme.id.isEmpty()) {
                        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
                        String unlockedId = prefs != null ? prefs.getString("checkin_theme_unlocked_id", "") : "";
                        isCurrentlyUnlocked = theme.id.equals(unlockedId);
                    }

                    boolean isLocked = !isCurrentlyUnlocked && !UnlockStore.isUnlocked(context, "Theme", theme.id);

                    if (isLocked) {

                        themeHolder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                    } else {

                        themeHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    themeHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                Glide.with(context)
                        .load(theme.thumbImage)
                        .placeholder(LauncherUtils.getProgressDrawable(context))
                        .error(new ColorDrawable(0x33808080))
                        .centerCrop()
                        .into(themeHolder.thumbnail);
                themeHolder.itemView.setOnClickListener(new ThemeClickListener(this, position, theme, (byte) 12));
                break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (mode) {
            case 1:
                auxiliary = recyclerView;
                break;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (mode) {
            case 1:
                auxiliary = null;
                break;
        }
    }



    // Taskbar-specific logic
    public void setAppliedItem(DragTracker item) {
        DragTracker previous = (DragTracker) appliedItem;
        appliedItem = item;
        DragTracker[] changedItems = {previous, item};
        for (DragTracker changedItem : changedItems) {
            int index = changedItem != null ? items.indexOf(changedItem) : -1;
            RecyclerView.ViewHolder holder = auxiliary != null && index >= 0
                    ? ((RecyclerView) auxiliary).findViewHolderForAdapterPosition(index)
                    : null;
            if (holder != null) {
                boolean isPlaceholder = changedItem == appliedItem;
                holder.itemView.setVisibility(isPlaceholder ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    public static boolean isTaskbarGap(DragTracker item) {
        return item != null && "\u0000taskbar-gap".equals(item.pkg);
    }


    public static Bitmap loadLocalIcon(MainActivity activity, String name) {
        SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        String localPackId = prefs.getString("applied_local_icon_pack_id", null);
        if (localPackId == null) {
            return null;
        }
        File base = new File(activity.getExternalFilesDir("theme_packs"), localPackId);
        if (!base.exists()) {
            return null;
        }
        File f = AppFilterParser.findIcon(base, name);
        if (f == null || !f.exists()) {
            return null;
        }
        if (!f.getName().toLowerCase(Locale.ROOT).endsWith(".xml")) {
            return BitmapFactory.decodeFile(f.getAbsolutePath());
        }

        Drawable d = SvgDrawableLoader.load(activity, f);
        return d != null ? DesktopUtils.drawableToBitmap(activity, d, false) : null;
    }


}
