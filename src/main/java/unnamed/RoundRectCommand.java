package unnamed;

/**
 * A rounded-rectangle outline; {@code path} is set only when the corners differ and the shape
 * must be drawn as a path.
 */
public final class RoundRectCommand extends DrawCommand {
    public final RoundRectData roundRect;
    public final PathHandle path;

    public RoundRectCommand(RoundRectData roundRect, PathHandle path) {
        this.roundRect = roundRect;
        this.path = path;
    }
}
