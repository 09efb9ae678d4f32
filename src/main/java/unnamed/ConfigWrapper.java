/*
 * Wraps rounded-rectangle data as a draw command whose equality and hash come only from that data
 * and whose bounds are its left, top, right and bottom edges. The constructor builds a path from
 * the data only when AppearanceUtils.isAchromatic returns false; otherwise handle is null.
 */
package unnamed;

public final class ConfigWrapper extends DrawCommand {
    public final PathHandle handle;
    public final RoundRectData item;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return (o instanceof ConfigWrapper) && this.item.equals(((ConfigWrapper) o).item);
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }

    public ConfigWrapper(RoundRectData roundRectData) {
        PathHandle pathHandleA;
        this.item = roundRectData;
        if (!AppearanceUtils.isAchromatic(roundRectData)) {
            pathHandleA = PathFactory.create();
            PathHandle.addRoundRect(pathHandleA, roundRectData);
        } else {
            pathHandleA = null;
        }
        this.handle = pathHandleA;
    }

    @Override
    public final FloatRect getBounds() {
        RoundRectData roundRectData = this.item;
        return new FloatRect(roundRectData.left, roundRectData.top, roundRectData.right, roundRectData.bottom);
    }
}
