package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop-style chooser: tiles or icons (with previews built from the desktop's items),
 * glass tiles and aurora glass. show() loads the preview items off the UI thread
 * (MultiTaskRunnable 7); TaskRunner2 12 then builds and shows the dialog.
 */
public class DesktopStyleDialog {
    public final Activity activity;
    public final List items;
    public final SettingsListener listener;

    public boolean tilesStyle;
    public View tilesOption;
    public View iconsOption;
    public FrameLayout tilesPreview;
    public GridSpec gridSpec;
    public ArrayList presets;
    public View glassRow;
    public CompoundButton glassSwitch;
    public View auroraRow;
    public CompoundButton auroraSwitch;

    public DesktopStyleDialog(Activity activity, List items, SettingsListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public final void show() {
        new Thread(new MultiTaskRunnable(this, new GridSpec(activity), (byte) 7)).start();
    }

    public final void selectStyle(boolean tiles) {
        tilesStyle = tiles;
        listener.onOptionToggled(tiles);
        updateOptions();
    }

    /** Marks the chosen style; glass tiles only apply to the tiles style. */
    public final void updateOptions() {
        tilesOption.setSelected(tilesStyle);
        iconsOption.setSelected(!tilesStyle);
        glassRow.setVisibility(tilesStyle ? View.VISIBLE : View.GONE);
    }

    /** Up to four of the items, 2 x 2: on their tile colour for the tiles style, bare otherwise. */
    public final void bindPreview(FrameLayout frame, GridSpec grid, ArrayList items, boolean tiles) {
        frame.removeAllViews();
        GridLayout cells = new GridLayout(activity);
        cells.setColumnCount(2);
        int size = Math.round(grid.iconSize);
        for (int i = 0; i < items.size() && i < 4; i++) {
            FolderItem item = (FolderItem) items.get(i);
            ImageView cell = new ImageView(activity);
            cell.setImageBitmap(item.icon);
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (tiles && item.colorKey != null) {
                cell.setBackgroundColor(Color.parseColor(item.colorKey));
                cell.setPadding(size / 6, size / 6, size / 6, size / 6);
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 12, size / 12, size / 12, size / 12);
            cells.addView(cell, params);
        }
        frame.addView(cells, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
    }
}
