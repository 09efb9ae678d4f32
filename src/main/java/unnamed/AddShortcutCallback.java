package unnamed;

/** Told whether an item took an empty desktop slot, and that slot's row id (-1 when none). */
public interface AddShortcutCallback extends AddItemCallback {
    void onComplete(boolean success, int id);
}
