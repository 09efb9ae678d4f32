package unnamed;

/**
 * Node element that creates and updates an InsetsNode for a wn7 value. Two elements are equal when
 * their values are equal, and the hash comes from value.hashCode.
 */
final class ValueNodeElement extends NodeElement {
    public final wn7 value;

    public ValueNodeElement(wn7 value) { this.value = value; }

    @Override public final pa4 createNode() {
        return new InsetsNode(value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueNodeElement)) return false;
        ValueNodeElement element = (ValueNodeElement) o;
        return ObjectsUtil.areEqual(element.value, value);
    }

    @Override
    public final void updateNode(pa4 node) {
        InsetsNode n = (InsetsNode) node;
        // The node is left alone when the value is unchanged. Otherwise its insets are replaced,
        // and only then is onInsetsChanged called.
        if (!ObjectsUtil.areEqual(value, n.insets)) {
            n.insets = value;
            n.onInsetsChanged();
        }
    }

    @Override
    public final int hashCode() { return value.hashCode();
    }
}
