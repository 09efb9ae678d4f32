package unnamed;

/**
 * View tag that makes HomeScreenView lay the tagged view out as a size x size square at the page
 * origin (the drag preview). It is the preview's DragItemInfo, which MainActivity.updateDropTarget
 * reads to centre the preview on the finger.
 */
public final class SizeTag extends DragItemInfo {

    public SizeTag(int size) {
        this.size = size;
    }
}
