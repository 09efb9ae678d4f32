package unnamed;

/**
 * The icons of an open desktop folder's items are loaded: the item views are bound again and the
 * folder's ready action runs.
 */
public final class IconsLoadedCallback implements Refreshable {
    public final FolderPopup popup;

    public IconsLoadedCallback(FolderPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void refresh() {
        if (popup.detached) {
            return;
        }
        popup.syncItemViews();
        popup.itemsLoaded = true;
        if (popup.onReady != null) {
            popup.onReady.run();
        }
    }
}
