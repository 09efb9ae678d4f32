/*
 * accept ignores the stored value and calls onChanged on its argument, which must be a
 * ChangeListener.
 */
package unnamed;

public final class ValueConsumer implements ObjectConsumer {
    public final Object value;

    public ValueConsumer(Object obj) {
        this.value = obj;
    }

    @Override
    public final void accept(Object obj) {
        ((ChangeListener) obj).onChanged();
    }

    /**
     * Keeps only the object; the task handle and timestamp are not stored.
     */
    public ValueConsumer(TaskHandle taskHandle, Object obj, long timestamp) {
        this.value = obj;
    }
}
