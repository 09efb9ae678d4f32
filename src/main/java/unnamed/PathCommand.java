package unnamed;

/**
 * An outline given by a path.
 */
public final class PathCommand extends DrawCommand {
    public final PathHandle path;

    public PathCommand(PathHandle path) {
        this.path = path;
    }
}
