package unnamed;

/**
 * Tag of a drag preview view: the preview's size in pixels.
 */
public final class DragItemInfo {
    public int size;
}
