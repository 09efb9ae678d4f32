/*
 * Serves one of three roles, chosen by the constructor that built it, and reuses the same four
 * fields for different types in each role. Built from a MainActivity, ViewItem and HomeScreenView,
 * it converts dp with the screen density and shows the tile-size picker dialog. Built from a list
 * of Keyframes, it tracks which keyframe covers a progress value and reports the list's range.
 * Built from a Context, it holds the ActivityManager and a TaskWidgetHolder, with scale 0 on
 * low-RAM devices and 1 otherwise. Methods cast the fields to one role's types, so calling them on
 * another role throws ClassCastException.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.airbnb.lottie.value.Keyframe;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.List;

public final class TileLayoutHelper implements KeyframeSource
{
    public final Object source;
    public Object current;
    public Object cache;
    public float scale;

    public TileLayoutHelper(final MainActivity activity, final ViewItem viewItem, final HomeScreenView homeScreenView) {
        this.source = activity;
        this.current = viewItem;
        this.cache = homeScreenView;
        this.scale = activity.getResources().getDisplayMetrics().density;
    }
    
    /**
     * Keyframe role: the list must not be empty. current is chosen by findTile(0) while it is
     * still null, so no keyframe is skipped. A null cache and a scale of -1 make the first
     * updateScale call report a change unless n is -1.
     */
    public TileLayoutHelper(final List source) {
        this.cache = null;
        this.scale = -1.0f;
        this.source = source;
        this.current = this.findTile(0.0f);
    }
    
    public TileLayoutHelper(final Context context) {
        this.scale = 1.0f;
        this.source = context;
        this.current = (ActivityManager)context.getSystemService("activity");
        this.cache = new TaskWidgetHolder(context.getResources().getDisplayMetrics());
        if (((ActivityManager) this.current).isLowRamDevice()) {
            this.scale = 0.0f;
        }
    }

    @Override
    public final boolean updateScale(final float n) {
        final Keyframe tile = this.currentTile();
        if (this.cache == tile && this.scale == n) {
            return true;
        }
        this.cache = tile;
        this.scale = n;
        return false;
    }
    
    @Override
    public final Keyframe currentTile() {
      return (Keyframe)this.current;
    }
    
    public static final int SPAN_OPTIONS[][] = {
      {1, 1},
      {1, 2},
      {2, 1},
      {2, 2},
  };
    
    
    /**
     * Rounds to the nearest pixel: with a density of 2.75, scaleDp(24) is 66.
     */
    public final int scaleDp(final int n) {
        return Math.round(n * this.scale);
    }
    
    
    /**
     * Checks the last keyframe first, since any n at or past its start selects it. Otherwise it
     * scans from the second-to-last down to index 1 for a range [start, end) holding n, skipping
     * the current tile, and falls back to index 0. With ranges [0,0.5), [0.5,0.8) and [0.8,1], n
     * 0.9 gives the last, 0.6 the middle and 0.2 the first. updateTile only calls this when n lies
     * outside the current tile.
     */
    public final Keyframe findTile(final float n) {
        final List<Keyframe> list = (List<Keyframe>)this.source;
        final Keyframe keyframe = list.get(list.size() - 1);
        if (n >= keyframe.getStartProgress()) {
            return keyframe;
        }
        for (int i = list.size() - 2; i >= 1; --i) {
            final Keyframe candidate = (Keyframe)list.get(i);
            if (this.currentTile() != candidate && n >= candidate.getStartProgress() && n < candidate.getEndProgress()) {
                return candidate;
            }
        }
        return list.get(0);
    }
    
    @Override
    public final boolean updateTile(final float n) {
        final Keyframe currentTile = this.currentTile();
        // Inside the current range, a change is reported only for a non-static tile. Outside it,
        // current moves to findTile(n) and a change is always reported.
        if (n >= currentTile.getStartProgress() && n < currentTile.getEndProgress()) {
            return !this.currentTile().isStatic();
        }
        this.current = this.findTile(n);
        return true;
    }
    
    public final void showTileSizeDialog() {
        EventTracker.post("tile_size");
        final MainActivity activity = (MainActivity)this.source;
        final LinearLayout linearLayout = new LinearLayout((Context)activity);
        linearLayout.setOrientation(1);
        final int scaleDp = this.scaleDp(24);
        linearLayout.setPadding(scaleDp, this.scaleDp(20), scaleDp, this.scaleDp(8));
        final TextView labelTile = new TextView((Context)activity);
        labelTile.setText(R.string.tile_size);
        labelTile.setTextColor(-570425344);
        labelTile.setTextSize(20.0f);
        labelTile.setTypeface(Typeface.create("sans-serif-medium", 0));
        linearLayout.addView((View)labelTile);
        final LinearLayout optionsRow = new LinearLayout((Context)activity);
        optionsRow.setOrientation(0);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = this.scaleDp(20);
        linearLayout.addView((View)optionsRow, layoutParams);
        // The dialog is created before the loop because each TileSizeClickListener takes it as an
        // argument.
        final AlertDialog.Builder builder = new AlertDialog.Builder((Context)new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setView(linearLayout);
        builder.setNegativeButton(R.string.cancel, new DialogDismissListener((byte)7));
        final AlertDialog show = builder.create();
        final ViewItem viewItem = (ViewItem)this.current;
        final String color = viewItem.color;
        // The default colour comes from resources. The first value parsed from the item's colour
        // string replaces it, and an empty parse keeps the default.
        int tileColor = ((Context)activity).getColor(R.color.tile_color);
        final int[] parse = ColorParser.parse(color);
        if (parse.length > 0) {
            tileColor = parse[0];
        }
        for (int i = 0; i < SPAN_OPTIONS.length; ++i) {
            // Each SPAN_OPTIONS pair is {rows, columns}: rows is compared with spanY and columns
            // with spanX, while the listener receives columns first.
            final int rows = SPAN_OPTIONS[i][0];
            final int columns = SPAN_OPTIONS[i][1];
            int selected;
            if (viewItem.spanY == rows && viewItem.spanX == columns) {
                selected = 1;
            }
            else {
                selected = 0;
            }
            final TileSizeClickListener onClickListener = new TileSizeClickListener(this, columns, rows, show);
            final LinearLayout option = new LinearLayout((Context)activity);
            option.setOrientation(1);
            option.setGravity(1);
            option.setPadding(this.scaleDp(6), this.scaleDp(10), this.scaleDp(6), this.scaleDp(10));
            option.setClickable(true);
            option.setFocusable(true);
            option.setOnClickListener((View.OnClickListener)onClickListener);
            final GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius(this.scale * 12.0f);
            final int resolveThemedColor = AuroraDialogUtils.resolveThemedColor((Context)activity, ((Context)activity).getColor(R.color.tile_color));
            int fillColor;
            if (selected != 0) {
                // The selected option keeps the RGB of the themed colour with a fixed alpha byte
                // of 0x14; other options get no fill.
                fillColor = (0xFFFFFF & resolveThemedColor) | 0x14000000;
            }
            else {
                fillColor = 0;
            }
            gradientDrawable.setColor(fillColor);
            final int strokeWidth = this.scaleDp(2);
            // The selected option is outlined in the themed colour. Others use one of two fixed
            // colours, depending on whether the theme is enabled.
            int strokeColor;
            if (selected != 0) {
                strokeColor = resolveThemedColor;
            }
            else if (AuroraDialogUtils.isThemeEnabled((Context)activity)) {
                strokeColor = 872415231;
            }
            else {
                strokeColor = 520093696;
            }
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            option.setBackground(gradientDrawable);
            final int cellSize = this.scaleDp(26);
            final int cellGap = this.scaleDp(3);
            // The preview box holds two cells and one gap, which fits the largest 2 by 2 option.
            // At density 2 that is 52 + 52 + 6 = 110 px.
            final int previewSize = cellSize * 2 + cellGap;
            final FrameLayout frameLayout = new FrameLayout((Context)activity);
            final View view = new View((Context)activity);
            final GradientDrawable shape = BitFormatter.createShape(0);
            shape.setCornerRadius(4.0f * this.scale);
            shape.setColor(tileColor);
            view.setBackground(shape);
            final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ErrorUtils.dimension(columns, 1, cellGap, cellSize * columns), ErrorUtils.dimension(rows, 1, cellGap, rows * cellSize));
            layoutParams2.gravity = 8388659;
            frameLayout.addView(view, (ViewGroup.LayoutParams)layoutParams2);
            option.addView((View)frameLayout, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(previewSize, previewSize));
            final TextView labelColumn = new TextView((Context)activity);
            labelColumn.setText(rows + " \u00d7 " + columns);
            labelColumn.setTextColor(-570425344);
            labelColumn.setTextSize(13.0f);
            final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.topMargin = this.scaleDp(8);
            option.addView((View)labelColumn, (ViewGroup.LayoutParams)layoutParams3);
            // A width of 0 with weight 1 makes the four options share the row equally.
            optionsRow.addView((View)option, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        DialogRegistry.show(activity, show);
    }
    
    /**
     * Keyframe role only: returns the end of the last keyframe, while minValue returns the start
     * of the first.
     */
    @Override
    public final float maxValue() {
        final List<Keyframe> list = (List<Keyframe>)this.source;
        return list.get(list.size() - 1).getEndProgress();
    }
    
    @Override
    public final float minValue() {
        return ((List<Keyframe>)this.source).get(0).getStartProgress();
    }
    
    @Override
    public final boolean isEmpty() {
        // Always reports non-empty, because the keyframe methods read index 0 and the last index
        // without checking the size.
        return false;
    }
}
