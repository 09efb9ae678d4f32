/*
 * Stores every argument of ForwardingHelper.render and replays them when the object is invoked as
 * a two-argument composable lambda, with the composer first and an Integer second.
 */
package unnamed;

public final class ForwardingLambda implements ComposeFunction {

    public final String text;

    public final ModifierChain style;

    public final long startValue;

    public final long endValue;

    public final TimingSpec timing;

    public final long delay;

    public final EasingSpec easing;

    public final long duration;

    public final byte flags;

    public final boolean enabled;

    public final int repeatCount;

    public final boolean reverse;

    public final ScopeSpec scope;

    public final int keyBase;

    public final short shortFlags;

    public final int slot;

    public ForwardingLambda(String text, ModifierChain style, long startValue, long endValue, TimingSpec timing,
                              long delay, EasingSpec easing, long duration, int flagBits,
                              boolean enabled, int repeatCount, int reverseFlag, ScopeSpec scope,
                              int keyBase, int shortFlags, int slot) {
        this.text = text;
        this.style = style;
        this.startValue = startValue;
        this.endValue = endValue;
        this.timing = timing;
        this.delay = delay;
        this.easing = easing;
        this.duration = duration;
        // Keeps only the low 8 bits of flagBits, so 0x1FF is stored as the byte -1; shortFlags
        // below keeps the low 16 bits the same way.
        flags = (byte) flagBits;
        this.enabled = enabled;
        this.repeatCount = repeatCount;
        // Any nonzero reverseFlag means true; invoke turns it back into 1 or 0.
        this.reverse = !(reverseFlag == 0);
        this.scope = scope;
        this.keyBase = keyBase;
        this.shortFlags = (short) shortFlags;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer co = (Composer) p1;
        ((Integer) p2).getClass();
        int base = this.keyBase;
        // Bit 0 is forced on in keyBase before both masks pass through IntUtils.updateFlags.
        int changed = base | 1;
        int changedHigh = (this.shortFlags);
        ForwardingHelper.render(text, style, startValue, endValue, timing, delay, easing, duration, flags, enabled,
                repeatCount, reverse ? 1 : 0, scope, co, IntUtils.updateFlags(changed), IntUtils.updateFlags(changedHigh), slot);
        return UnitValue.INSTANCE;
    }
}
