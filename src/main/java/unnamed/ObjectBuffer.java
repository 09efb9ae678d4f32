/*
 * Model holding a growable object list that clear empties in place.
 */
package unnamed;

public class ObjectBuffer extends ClearableModel {
    public static final ModelConfig DEFAULT_CONFIG = new ModelConfig((byte) 2);
    public final GrowableObjectList items = new GrowableObjectList(0);

    @Override
    public final void clear() {
        GrowableObjectList items = this.items;
        int size = items.size;
        // the list is reset here
        if (size >= 0) {
            Object[] content = items.content;
            // Each used slot is nulled so the list stops holding those objects, then size is
            // zeroed; the content array keeps its capacity.
            for (int index = 0; index < size; index++) {
                content[index] = null;
            }
            items.size = 0;
            return;
        }
        items.get(0).getClass();
        CollectionErrors.raise();
    }
}
