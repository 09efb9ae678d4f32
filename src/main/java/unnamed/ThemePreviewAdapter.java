/*
 * Shows one item, a mock desktop built from a ThemeItem, in a RecyclerView. Each bind clears the
 * holder's container and inflates a fresh preview layout. The preview gets the wallpaper, the
 * first widget's preview image as a clock, dock and text colours, and a styled battery widget. App
 * and dock icons come from image files in previewIconsDir, which is null until setPreviewIconsDir
 * is called. While it is null, every icon view keeps whatever image its layout gives it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.model.ThemeItem;

import java.io.File;

public class ThemePreviewAdapter extends RecyclerView.Adapter<ThemePreviewAdapter.PreviewViewHolder> {

    private final Context context;
    private final ThemeItem themeItem;
    private File previewIconsDir;

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.fl_preview_container);
        }
    }

    public ThemePreviewAdapter(Context context, ThemeItem themeItem) {
        this.context = context;
        this.themeItem = themeItem;
    }

    /**
     * Tries the extensions in the order listed and returns the first file that exists. For
     * example, if both gmail_icon.png and gmail_icon.webp exist, the .png is used. It returns null
     * when there is no directory, no name or no match.
     */
    private File findIconFile(String baseName) {
        if (previewIconsDir == null || baseName == null) return null;
        String[] exts = {".png", ".jpg", ".jpeg", ".webp"};
        for (String ext : exts) {
            File f = new File(previewIconsDir, baseName + ext);
            if (f.exists()) return f;
        }
        return null;
    }

    /**
     * When no file is found, nothing is loaded and the view keeps its current drawable.
     */
    private void loadIconInto(ImageView iv, String baseName) {
        if (iv == null) return;
        File f = findIconFile(baseName);
        if (f != null) {
            Glide.with(context).load(f).into(iv);
        }
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutResources2.item_theme_preview, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        // Cleared first so that a rebound holder does not stack a second preview on top of the old
        // one.
        holder.container.removeAllViews();
        // Inflated with attachToRoot false so that the container supplies the layout params; the
        // view is added explicitly once it has been filled in.
        View previewView = LayoutInflater.from(context).inflate(LayoutResources2.view_theme_preview_desktop, holder.container, false);
        
        populateDesktopPreview(previewView);
        
        holder.container.addView(previewView);
    }

    private void populateDesktopPreview(View v) {
        ImageView iv_mock_background = v.findViewById(ViewIds.iv_mock_background);
        if (themeItem.wallpaperUrl != null) {
            Glide.with(context).load(themeItem.wallpaperUrl).into(iv_mock_background);
        }

        ImageView iv_mock_clock = v.findViewById(ViewIds.iv_mock_clock);
        // The clock image uses only the preview image of the first widget, and each link of the
        // chain is null-checked before it is loaded.
        if (themeItem.widgets != null && !themeItem.widgets.isEmpty() && themeItem.widgets.get(0).widget != null && themeItem.widgets.get(0).widget.previewImage != null) {
            Glide.with(context).load(themeItem.widgets.get(0).widget.previewImage).into(iv_mock_clock);
        }
        
        View ll_mock_dock = v.findViewById(ViewIds.ll_mock_dock);
        // Each colour sits in its own try block, so a malformed or null colour string, or a
        // missing view, skips only that one setting.
        try { ll_mock_dock.setBackgroundColor(Color.parseColor(themeItem.themeColor)); } catch (Exception e) { e.printStackTrace(); }

        TextView tv_dock_time = v.findViewById(ViewIds.tv_dock_time);
        try { tv_dock_time.setTextColor(Color.parseColor(themeItem.textColor)); } catch (Exception e) { e.printStackTrace(); }
        
        TextView tv_dock_date = v.findViewById(ViewIds.tv_dock_date);
        try { tv_dock_date.setTextColor(Color.parseColor(themeItem.textColor)); } catch (Exception e) { e.printStackTrace(); }

        // The label is shown under the icon, and the last argument is the file base name looked up
        // in previewIconsDir. chrome_icon is also used for the dock.
        setupIcon(v.findViewById(ViewIds.mock_icon_gmail), "Gmail", "gmail_icon");
        setupIcon(v.findViewById(ViewIds.mock_icon_youtube), "YouTube", "youtube_icon");
        setupIcon(v.findViewById(ViewIds.mock_icon_chrome), "Chrome", "chrome_icon");
        setupIcon(v.findViewById(ViewIds.mock_icon_maps), "Maps", "maps_icon");
        setupIcon(v.findViewById(ViewIds.mock_icon_google_photos), "Photos", "photos_icon");
        setupIcon(v.findViewById(ViewIds.mock_icon_google_drive), "Drive", "drive_icon");
        setupIcon(v.findViewById(ViewIds.mock_icon_calendar), "Calendar", "calendar_icon");
        setupIcon(v.findViewById(ViewIds.mock_icon_play_store), "Play Store", "play_store_icon");

        // Dock icons have no label, so they are loaded directly instead of through setupIcon.
        loadIconInto(v.findViewById(ViewIds.dock_icon_menu), "menu_icon");
        loadIconInto(v.findViewById(ViewIds.dock_icon_cortana), "search_icon");
        loadIconInto(v.findViewById(ViewIds.dock_icon_chrome), "chrome_icon");
        loadIconInto(v.findViewById(ViewIds.dock_icon_message), "messages_icon");
        loadIconInto(v.findViewById(ViewIds.dock_icon_phone), "phone_icon");
        
        loadIconInto(v.findViewById(ViewIds.dock_icon_notification), "notification_icon");

        // The whole battery widget is styled inside one try block. For example, a malformed
        // widgetTextColor throws before the outline, background and progress colours are set, so
        // all of those steps are skipped.
        try {
            View batWidget = v.findViewById(ViewIds.mock_battery_widget);
            if (batWidget != null) {
                TextView tvLevel = batWidget.findViewById(ViewIds.tv_battery_level);
                TextView tvStatus = batWidget.findViewById(ViewIds.tv_battery_status);
                View rlMain = batWidget.findViewById(ViewIds.rl_main);
                ProgressBar progressBar = batWidget.findViewById(ViewIds.roundProgressBar);

                String textColorStr = themeItem.widgetTextColor;
                if(textColorStr != null && !textColorStr.isEmpty()){
                    int textColor = Color.parseColor(themeItem.widgetTextColor);
                    if (tvLevel != null) tvLevel.setTextColor(textColor);
                    if (tvStatus != null) tvStatus.setTextColor(textColor);
                }

                if (rlMain != null) {
                    // Converts 22dp to pixels for the current display; at a density of 2.0 this
                    // gives a 44px corner radius.
                    float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, context.getResources().getDisplayMetrics());
                    // The outline is computed from the view's size each time it is queried, so the
                    // rounded corners follow later size changes.
                    rlMain.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                        }
                    });
                    // Clipping to the outline makes the background, including the image loaded
                    // below, follow the rounded corners.
                    rlMain.setClipToOutline(true);

                    // A background image takes priority; the solid widgetBg1 colour is used only
                    // when no image is set.
                    String bgImage = themeItem.widgetBackground;
                    if (bgImage != null && !bgImage.isEmpty()) {
                        // The image loads asynchronously, and the background is set only when the
                        // bitmap arrives.
                        Glide.with(context).asBitmap().load(themeItem.widgetBackground).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // No intrinsic size, so the bitmap is stretched to fill the widget
                                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource) {
                                    @Override
                                    public int getIntrinsicWidth() { return -1; }

                                    @Override
                                    public int getIntrinsicHeight() { return -1; }
                                };
                                rlMain.setBackground(drawable);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) { }
                        });
                    } else {
                        String bg1 = themeItem.widgetBg1;
                        if (bg1 != null && !bg1.isEmpty()) {
                            rlMain.setBackgroundColor(Color.parseColor(themeItem.widgetBg1));
                        }
                    }
                }

                // Tinting happens only when the progress drawable is a LayerDrawable with separate
                // background and progress layers.
                if (progressBar != null && progressBar.getProgressDrawable() instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
                    
                    String emptyColor = themeItem.widgetEmpty;
                    if(emptyColor != null && !emptyColor.isEmpty()) {
                        // The cast assumes the background layer is a GradientDrawable; any other
                        // type throws and is caught by the outer try.
                        GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
                        if (backgroundDrawable != null) {
                            backgroundDrawable.setColor(Color.parseColor(themeItem.widgetEmpty));
                        }
                    }
                    
                    String fillerColor = themeItem.widgetFill;
                    if(fillerColor != null && !fillerColor.isEmpty()) {
                        Drawable progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                        // Handles a progress layer that is either a ClipDrawable wrapping a
                        // GradientDrawable or a bare GradientDrawable; any other type is left
                        // uncoloured.
                        if (progressDrawable instanceof ClipDrawable && ((ClipDrawable)progressDrawable).getDrawable() instanceof GradientDrawable) {
                            GradientDrawable gd = (GradientDrawable)((ClipDrawable)progressDrawable).getDrawable();
                            gd.setColor(Color.parseColor(themeItem.widgetFill));
                        } else if (progressDrawable instanceof android.graphics.drawable.GradientDrawable) {
                            ((GradientDrawable)progressDrawable).setColor(Color.parseColor(themeItem.widgetFill));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When label is null the label view is hidden with GONE instead of being left empty; a missing
     * icon view is skipped by loadIconInto.
     */
    private void setupIcon(View v, String label, String iconName) {
        if (v == null) return;
        ImageView iv = v.findViewById(ViewIds.iv_icon);
        TextView tv = v.findViewById(ViewIds.tv_label);
        if (tv != null) {
            if (label != null) {
                tv.setText(label);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
        loadIconInto(iv, iconName);
    }

    @Override
    public int getItemCount() {
        // Exactly one item, because the whole mock desktop is a single preview.
        return 1;
    }
    
    /**
     * Setting the directory does not rebind anything, so previews that are already bound keep
     * their icons until they are bound again.
     */
    public void setPreviewIconsDir(File dir) {
        this.previewIconsDir = dir;
    }
}
