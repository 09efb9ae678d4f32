/*
 * Three enum constants plus an entry list that is built once from values() and shared.
 */
package unnamed;

public enum FileWalkOption {
    INCLUDE_DIRECTORIES,
    BREADTH_FIRST,
    FOLLOW_LINKS;
    private static final EnumEntryList entries = EnumEntryLists.enumEntries(values());
    public static EnumEntryList getEntries() {
        return entries;
    }
}
