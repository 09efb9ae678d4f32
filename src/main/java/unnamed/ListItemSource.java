/*
 * Contract for one item in a lazy list or grid layout: it exposes counts, key, index, span and
 * offset queries and the placeables to draw, and placeItem and reset set or clear its position.
 */
package unnamed;

import java.util.List;

public interface ListItemSource {
    int getItemCount();

    List getPlaceables();

    int getRowCount();

    int getColumnCount();

    int getLaneCount();

    Object getKey();

    long getItemSpan(int index);

    int getOffset();

    void placeItem(int offset, int width, int height);

    void reset();

    int getIndex();

    int getSpanSize();
}
