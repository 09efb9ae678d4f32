package unnamed;

/**
 * View tag that makes HomeScreenView lay the tagged view out as a size x size square at the page
 * origin (the drag preview).
 */
public final class SizeTag {
    public final int size;

    public SizeTag(int size) {
        this.size = size;
    }
}
