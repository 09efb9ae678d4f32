package unnamed;

// Stand-in: a level of the tile-widget host chain (its parent). The tile widget screen itself is not
// in this tree; only branches that no code constructs name it (ActionDispatcher.onDone default).
public final class TileLayout {
    public Object parent;
}
