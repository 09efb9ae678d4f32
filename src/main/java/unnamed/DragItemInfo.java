package unnamed;

/**
 * Tag of a drag preview view: the preview's size in pixels (HomeScreenView sets it as a SizeTag).
 */
public class DragItemInfo {
    public int size;
}
