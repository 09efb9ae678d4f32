/*
 * Holds a rate, an interval and a tag. On each invocation it renders DelayedActionContent with
 * those values, the given composer and a fixed flag value, then returns the unit value.
 */
package unnamed;

public final class DelayedAction implements ComposeFunction {
	public final float rate;
	public final long interval;
	public final String tag;

	public DelayedAction(float rate, int ignored, long interval, String tag) {
		this.tag = tag;
		this.rate = rate;
		this.interval = interval;
	}

	@Override
	public final Object invoke(Object composerArg, Object changed) {
		ComposeScope composer = (ComposeScope) composerArg;
		int $force = IntUtils.toFlags(49);
		DelayedActionContent.render(tag, rate, interval, composer, $force);
		return UnitValue.INSTANCE;
	}
}
