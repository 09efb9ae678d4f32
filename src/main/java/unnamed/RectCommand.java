/*
 * A drawing command that carries only the FloatRect it is built with.
 */
package unnamed;

/**
 * A rectangular outline.
 */
public final class RectCommand extends DrawCommand {
    public final FloatRect rect;

    public RectCommand(FloatRect rect) {
        this.rect = rect;
    }
}
