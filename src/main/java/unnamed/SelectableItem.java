/*
 * An item whose selection state is whether the shared siblings list currently holds this exact
 * object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Selectable} item that counts as selected while its list contains it.
 */
public final class SelectableItem implements Selectable {
    public final int id;
    public final List siblings;
    public Float lowerBound;
    public Float upperBound;
    public ChoiceCell leftNeighbor;
    public ChoiceCell rightNeighbor;

    public SelectableItem(int id, ArrayList siblings) {
        this.id = id;
        this.siblings = siblings;
        this.lowerBound = null;
        this.upperBound = null;
        this.leftNeighbor = null;
        this.rightNeighbor = null;
    }

    @Override
    public final boolean isSelected() {
        // The class does not override equals, so contains matches by identity, scanning the list
        // each call.
        return this.siblings.contains(this);
    }
}
