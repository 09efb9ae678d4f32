package unnamed;

/**
 * An outline shape to draw (rectangle, rounded rectangle or path), as the drawing code of
 * SettingsCardStyles.drawCommand takes it.
 */
public abstract class DrawCommand {
}
