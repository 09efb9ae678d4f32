package unnamed;

/** What a resize frame is told when a moved widget reaches the screen edge (ResizeHandleView). */
public interface EdgeListener {
}
