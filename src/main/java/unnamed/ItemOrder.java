package unnamed;

import java.util.Comparator;

/**
 * Orders desktop items for the page's rearranging passes. Kinds 18 (items pushed aside by a move)
 * and 19 (icons laid out again by auto-arrange) keep reading order: row, then column, unplaced
 * last. Kind 20 (free cells) orders by stored id, lowest first, as slots are handed out.
 */
public final class ItemOrder implements Comparator<FolderItem> {
    public final byte kind;

    public ItemOrder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(FolderItem a, FolderItem b) {
        switch (kind) {
            case 20:
                return Long.compare(a.id, b.id);
            default: {
                GridPosition ca = a.cell;
                GridPosition cb = b.cell;
                if (ca.isValid() != cb.isValid()) {
                    return ca.isValid() ? -1 : 1;
                }
                int byRow = Integer.compare(ca.row, cb.row);
                return byRow != 0 ? byRow : Integer.compare(ca.col, cb.col);
            }
        }
    }
}
