package unnamed;

/** The folder icon of the applied icon pack: the pack and its drawable name. */
public final class FolderIconStore {
    public static String iconPackId;
    public static String drawableName;

    public static synchronized void save(String packId, String drawable) {
        iconPackId = packId;
        drawableName = drawable;
    }
}
