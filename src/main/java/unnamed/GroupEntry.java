package unnamed;

/** One entry of an EntryGroup, listed under the string resource titleRes. */
public final class GroupEntry {
    public final int titleRes;

    public GroupEntry(int titleRes) {
        this.titleRes = titleRes;
    }
}
