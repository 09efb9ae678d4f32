/*
 * Builds the desktop long-press menu view, tints its plates from the wallpaper palette, fills a
 * grid of glass cells from LongPressMenu's items, and slides the view in at a press point. The
 * constructor inflates the layout and styles the static plates once. populateGrid rebuilds the
 * sheet background and every row on each call. showAt positions and animates the view.
 * setTouchPosition only records the press on the model. sheetState is created in populateGrid and
 * read by showAt, so calling showAt first leaves the sheet's menuY untouched.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.MenuItem;

import java.util.ArrayList;

/**
 * The desktop long-press menu: a sheet shown near the press point that holds a grid of
 * icon+label cells built from the items of {@link LongPressMenu}.
 */
public final class AuroraDesktopMenu implements Menu {

    public final MainActivity activity;
    public final LongPressMenu menuModel;

    public final View menuView;
    public final LinearLayout sheet;
    public final LinearLayout grid;
    public final View proButton;
    /**
     * Null until populateGrid runs, and replaced on each call; showAt writes the press's y into
     * it.
     */
    public SheetBackground sheetState;

    public AuroraDesktopMenu(MainActivity activity, HomeScreenView homeScreen) {
        this.activity = activity;
        menuModel = new LongPressMenu(activity, homeScreen);

        menuView = LayoutInflater.from(activity).inflate(R.layout.aurora_desktop_menu, null, false);
        sheet = menuView.findViewById(R.id.aurora_menu_sheet);
        grid = menuView.findViewById(R.id.aurora_menu_grid);
        proButton = menuView.findViewById(R.id.aurora_menu_pro);

        androidx.core.view.ViewCompat.setAccessibilityHeading(menuView.findViewById(R.id.aurora_menu_title), true);

        float density = activity.getResources().getDisplayMetrics().density;

        // Initialized before primaryColor and primaryTextColor are read here; both colors feed the
        // two plates below.
        WallpaperPalette.initialize(activity);
        int tint = WallpaperPalette.primaryColor();
        int text = WallpaperPalette.primaryTextColor();

        // A wallpaper-tinted gradient plate
        GradientDrawable plate = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{text, tint});
        plate.setCornerRadius(14f * density);
        // A stroke of Math.round(density) pixels is about 1dp; at density 2.75 it is 3px, in white
        // with alpha 0x66.
        plate.setStroke(Math.round(density), 0x66FFFFFF);
        menuView.findViewById(R.id.aurora_menu_plate).setBackground(plate);

        // The chevron, sat on its own wallpaper-tinted plate
        GradientDrawable chevronPlate = new GradientDrawable();
        chevronPlate.setShape(GradientDrawable.OVAL);
        // Keeps the tint's RGB and forces alpha 0x40; the stroke below does the same to the text
        // color with alpha 0x80.
        chevronPlate.setColor((tint & 0xFFFFFF) | 0x40000000);
        chevronPlate.setStroke(Math.round(density), (text & 0xFFFFFF) | 0x80000000);
        menuView.findViewById(R.id.aurora_menu_chevron_plate).setBackground(chevronPlate);
    }

    @Override
    public final View getView() {
        return menuView;
    }

    @Override
    public final void setTouchPosition(float x, float y) {
        menuModel.touchX = x;
        menuModel.touchY = y;
    }

    @Override
    public final void populateGrid() {
        float density = activity.getResources().getDisplayMetrics().density;
        Configuration config = activity.getResources().getConfiguration();
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int columnCount = landscape ? 6 : 4;

        // Size the sheet to the screen
        int sheetMaxDp = landscape ? 640 : 440;
        View content = menuView;
        int horizontalMargins = content.getPaddingStart() + content.getPaddingEnd();
        // Worked example: portrait, screenWidthDp 400, density 2, padding 32px gives min(800 - 32,
        // 880), so the sheet is 768px wide.
        int sheetMax = Math.min(
                Math.round(config.screenWidthDp * density) - horizontalMargins,
                Math.round(sheetMaxDp * density));
        sheet.getLayoutParams().width = sheetMax;

        // The new SheetBackground is also kept in sheetState so showAt can reach it; it takes the
        // cached wallpaper, the content view and a 28dp radius.
        sheet.setBackground(DrawableFactory.wrap(
                sheetState = new SheetBackground(activity.getCachedWallpaper(), content, 28f * density, density),
                activity, 1, 28f));

        // Build the grid from the model's items; the Pro entry gets its own button
        ArrayList<MenuItem> items = menuModel.buildMenuItems();
        // ids is read by the same index as items, so the two lists must match in length and order.
        ArrayList<Integer> ids = (ArrayList<Integer>) menuModel.menuIds;
        // Clearing the rows and hiding the Pro button first keeps repeated calls from stacking
        // duplicate cells or showing a stale Pro button.
        grid.removeAllViews();
        proButton.setVisibility(View.GONE);

        int cellHeightDp = 86;
        int pad = Math.round(4.5f * density);
        LinearLayout row = null;
        int cellIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            int id = ids.get(i);
            // Id 103 goes to the Pro button instead of a cell and does not advance cellIndex, so
            // the cells after it stay packed.
            if (id == 103) {
                proButton.setVisibility(View.VISIBLE);
                proButton.setBackground(DrawableFactory.createGlassDrawable(
                        activity, 3, 20f, Float.NaN));
                GradientDrawable proPulse = new GradientDrawable();
                proPulse.setColor(0xFFFFFFFF);
                proPulse.setCornerRadius(20f * density);
                proButton.setForeground(new RippleDrawable(
                        ColorStateList.valueOf(0x33FFFFFF), null, proPulse));
                proButton.setContentDescription(activity.getString(R.string.go_pro));
                proButton.setOnClickListener(new MenuClickListener(this, id, (byte) 0));
                continue;
            }

            // A row starts at every columnCount-th cell; with 4 columns, cells 0, 4 and 8 open
            // rows. Cell 0 always opens one, so row is set before use.
            if (cellIndex % columnCount == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            MenuItem item = items.get(i);
            LinearLayout cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int cellPad = Math.round(4f * density);
            cell.setPadding(cellPad, cellPad, cellPad, cellPad);
            cell.setBackground(DrawableFactory.createGlassDrawable(
                    activity, 3, 18f, Float.NaN));
            GradientDrawable pulse = new GradientDrawable();
            pulse.setColor(0xFFFFFFFF);
            pulse.setCornerRadius(18f * density);
            cell.setForeground(new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, pulse));
            cell.setClickable(true);
            cell.setFocusable(true);

            ImageView iconView = new ImageView(activity);
            // Known ids get the menu's own glyph; others keep the item's icon.
            iconView.setImageResource(menuIconFor(id, item.icon));
            // The icon is left out for accessibility because the label beside it carries the text.
            iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            int iconPx = Math.round(36f * density);
            cell.addView(iconView, new LinearLayout.LayoutParams(iconPx, iconPx));

            TextView label = new TextView(activity);
            label.setText(item.label);
            label.setTextColor(0xFFFFFFFF);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
            label.setGravity(Gravity.CENTER);
            label.setMaxLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setLineSpacing(0f, 0.92f);
            label.setShadowLayer(3f * density, 0f, density, 0x40000000);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = Math.round(6f * density);
            cell.addView(label, labelParams);

            // Cells pass 1 as the listener's last argument, where the Pro button passes 0.
            cell.setOnClickListener(new MenuClickListener(this, id, (byte) 1));

            // Zero width with weight 1 shares the row equally among its children; the height is
            // fixed at 86dp.
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                    0, Math.round(cellHeightDp * density), 1f);
            cellParams.setMarginStart(pad);
            cellParams.setMarginEnd(pad);
            cellParams.bottomMargin = cellParams.topMargin = pad;
            row.addView(cell, cellParams);
            cellIndex++;
        }

        // Keep a short last row from stretching its cells across the whole sheet
        if (row != null) {
            // Fills the last row up to columnCount with 1px weighted spacers. With 10 cells and 4
            // columns, the last row holds 2 cells and gets 2 spacers; a full row gets none.
            for (int i = row.getChildCount(); i < columnCount; i++) {
                LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(0, 1, 1f);
                fillerParams.setMarginStart(pad);
                fillerParams.setMarginEnd(pad);
                row.addView(new View(activity), fillerParams);
            }
        }
    }

    /** The menu's own glyph for a known action, else the item's icon. */
    private int menuIconFor(int id, int fallback) {
        // Any id not listed falls back to the item's own icon.
        switch (id) {
            case 5:    return R.drawable.aurora_menu_tile_style;
            case 6:    return R.drawable.aurora_menu_add_page;
            case 7:    return R.drawable.aurora_menu_remove_page;
            case 8:    return R.drawable.aurora_menu_desktop_icons;
            case 9:    return R.drawable.aurora_menu_create_folder;
            case 10:   return R.drawable.aurora_menu_auto_arrange;
            case 2:    return R.drawable.aurora_menu_wallpapers;
            case 4:    return R.drawable.aurora_menu_widgets;
            case 3:    return R.drawable.aurora_menu_gallery;
            case 11:   return R.drawable.aurora_menu_settings;
            case 100:  return R.drawable.aurora_menu_customize;
            case 101:  return R.drawable.aurora_menu_rate;
            case 102:  return R.drawable.aurora_menu_share;
            default:   return fallback;
        }
    }

    @Override
    public final void showAt(int touchX, int touchY) {
        menuView.setVisibility(View.VISIBLE);
        // x is set directly from the press; nothing here clamps it to the screen.
        menuView.setX(touchX);
        if (sheetState != null) {
            sheetState.menuY = touchY;
        }

        // Start 28dp below the press point, then rise into place while fading in
        float density = activity.getResources().getDisplayMetrics().density;
        // At density 3 the view starts 84px below touchY, then animates up to touchY over 220ms
        // with a decelerating curve as alpha goes from 0 to 1.
        menuView.setY(touchY + (28f * density));
        menuView.setAlpha(0f);
        menuView.animate()
                .y(touchY)
                .alpha(1f)
                .setDuration(220L)
                .setInterpolator(new DecelerateInterpolator(2f))
                .start();
    }
}
