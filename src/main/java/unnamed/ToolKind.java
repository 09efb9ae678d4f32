package unnamed;

/**
 * The tool categories of the hub: ExploreActivity passes name() as ToolsActivity's "category"
 * extra (ToolsActivity.CATEGORIES). LEVEL is the level tool's tile kind (TileView).
 */
public enum ToolKind {
    EVERYDAY,
    MEASURE,
    LEARN,
    MUSIC,
    HEALTH,
    PHOTO,
    LEVEL
}
