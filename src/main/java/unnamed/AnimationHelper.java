/*
 * Picks an animation spec from the type of the current interaction, or of the previous one when
 * there is none, then animates the value to the target or sets it directly. Suspension markers are
 * returned unchanged so the calling coroutine can suspend.
 */
package unnamed;

public abstract class AnimationHelper {
    public static final tz6 fastSpec;
    public static final tz6 slowSpec;
    public static final tz6 standardSpec;

    static {
        // Slow and standard specs share this curve and differ only in their first argument, 150
        // against 120.
        t21 easing = new t21(0.4f, 0.0f, 0.6f, 1.0f);
        fastSpec = new tz6(120, sq1.a);
        slowSpec = new tz6(150, easing);
        standardSpec = new tz6(120, easing);
    }

    public static final Object animateTransition(rg animatable, float target, y43 previousInteraction, y43 interaction, ji6 continuation) {
        tz6 spec = null;
        // A non-null current interaction of an unlisted type leaves spec null, so the value jumps
        // to the target.
        if (interaction != null) {
            if (interaction instanceof w65 || interaction instanceof en1 || interaction instanceof nv2 || interaction instanceof i82) {
                spec = fastSpec;
            }
        } else if (previousInteraction != null) {
            if (previousInteraction instanceof w65 || previousInteraction instanceof en1) {
                spec = slowSpec;
            } else if (previousInteraction instanceof nv2) {
                spec = standardSpec;
            } else if (previousInteraction instanceof i82) {
                spec = slowSpec;
            }
        }
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        sl1 value = new sl1(target);
        // Animate when a spec applies, otherwise jump straight to the target
        if (spec != null) {
            Object result = rg.a(animatable, value, spec, continuation, 12);
            if (result == suspended) {
                return result;
            }
        } else {
            Object result = animatable.e(continuation, value);
            if (result == suspended) {
                return result;
            }
        }
        return m37.a;
    }
}
