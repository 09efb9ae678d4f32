package unnamed;

/**
 * What a TaskbarStyler-styled panel (the file explorer in glass style) reports to its host:
 * a tap on a rail button (the id of the view it stands for) or on an icon button.
 */
public interface StylerCallbacks {
    void onTileClick(int tag);

    void onIconClick(boolean tag);
}
