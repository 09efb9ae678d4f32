/*
 * Describes a SourceNode. create makes a new node holding the source, bindTo overwrites an
 * existing node's source, and equality and hashing both rest on the source.
 */
package unnamed;

// Element that creates a SourceNode bound to the given source and rebinds it on update.
final class TargetNodeFactory extends NodeElement {
	public final Transformer source;

	public TargetNodeFactory(Transformer source) {
		this.source = source;
	}

	@Override
	public final ElementNode create() {
		SourceNode p = new SourceNode();
		p.source = source;
		return p;
	}

	@Override
	public final void bindTo(ElementNode node) {
		((SourceNode) node).source = source;
	}

	@Override
	public final int hashCode() {
		return source.hashCode();
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof TargetNodeFactory)) {
			return false;
		} else {
			Transformer otherSource = ((TargetNodeFactory) other).source;
			// Sources are compared by identity, while hashCode uses the source's own hash, so
			// equal factories hash equal.
			return this.source == otherSource;
		}
	}
}
