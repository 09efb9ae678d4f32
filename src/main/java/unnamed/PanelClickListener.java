package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.panel.AuroraPanelFrame;

/**
 * Clicks in the action centre's quick panel, by kind: 1 a slider (in edit mode it offers the
 * tile actions), 2 the edit button, 3 done, 4 reset to the default tiles, 5 add one of the tiles
 * left out. On the Aurora panel: 0 the close icon, 1 the brightness slider's auto badge.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AuroraPanelFrame frame;
    public final byte kind;

    public PanelClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.frame = null;
        this.kind = kind;
    }

    public PanelClickListener(AuroraPanelFrame frame, byte kind) {
        this.activity = null;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (frame != null) {
            if (kind == 0) {
                ((MainActivity) frame.getContext()).hideActionCenter();
            } else if (frame.tileViews.get("auto_brightness") != null) {
                frame.tileViews.get("auto_brightness").performClick();
            }
            return;
        }
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 1: {
                TileItem item = activity.bottomPanelGrid.itemOf(view);
                if (activity.editing && item != null) {
                    activity.bottomPanelGrid.showActions(view, item);
                }
                return;
            }
            case 2:
                activity.setEditMode(true);
                return;
            case 3:
                activity.setEditMode(false);
                return;
            case 4: {
                // Without a saved layout the default tiles and left-out keys apply again.
                QuickPanelConfig config = activity.quickPanelLayout;
                config.prefs.edit().remove(config.key).apply();
                activity.updateAppPanels(config.buildPlacement());
                activity.updatePanelEditBar();
                return;
            }
            case 5: {
                PopupMenu menu = new PopupMenu(activity, view);
                for (int i = 0; i < activity.hiddenApps.size(); i++) {
                    menu.getMenu().add(0, i, i, QuickTileUtils.getTileLabelRes((String) activity.hiddenApps.get(i)));
                }
                menu.setOnMenuItemClickListener(menuItem -> {
                    String key = (String) activity.hiddenApps.remove(menuItem.getItemId());
                    (QuickTileUtils.isSliderKey(key) ? activity.bottomPanelGrid : activity.panelGrid)
                            .addItem(activity.buildAppItem(key));
                    activity.saveTiles();
                    activity.updatePanelEditBar();
                    return true;
                });
                menu.show();
                return;
            }
            default:
                return;
        }
    }
}
