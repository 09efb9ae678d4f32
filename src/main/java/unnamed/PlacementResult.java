package unnamed;

import java.util.ArrayList;

/**
 * What HomeRepository.packItems hands back: the items given a cell other than their stored one
 * (saved by the page loader) and the items no free cell was left for.
 */
public final class PlacementResult {
    public final ArrayList<FolderItem> placed = new ArrayList<>();
    public final ArrayList<FolderItem> unplaced = new ArrayList<>();
}
