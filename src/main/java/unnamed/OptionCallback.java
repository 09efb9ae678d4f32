package unnamed;

/**
 * Runs after ItemActionHelper stored a tile colour: the tile on the page is redrawn in it. Kind 1
 * (the picked colour) then closes the dialog; kind 0 (the item's own colour) leaves it open with
 * that colour marked, so another one can still be picked.
 */
public final class OptionCallback implements Runnable {
    public final ItemActionHelper helper;
    public final byte kind;

    public OptionCallback(ItemActionHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ItemActionHelper helper = this.helper;
        FolderItem tile = helper.homeView.findItemById(helper.item);
        if (tile != null) {
            tile.colorKey = helper.item.color;
            helper.homeView.refreshItemView(tile);
        }
        if (kind == 1) {
            helper.dialog.dismiss();
        } else {
            helper.firstOption = helper.item.color;
            helper.enabled = false;
            helper.refresh();
        }
    }
}
