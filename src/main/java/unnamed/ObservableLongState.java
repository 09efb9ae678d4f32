package unnamed;

// Passes each new packed value to the target when it differs from the last one.
public final class ObservableLongState extends ElementNode implements LongValueReceiver {
	public Transformer target;
	public long lastValue;

	@Override
	public final void setValue(long value) {
		if (!PackedLong.areEqual(lastValue, value)) {
			target.invoke(new PackedLong(value));
			// lastValue is updated only after the target returns. If the target throws, the same
			// value is sent again on the next call.
			lastValue = value;
		}
	}

	@Override
	public final boolean isPersistent() {
		return true;
	}
}
