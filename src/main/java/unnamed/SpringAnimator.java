package unnamed;

import java.util.ArrayList;

/**
 * A spring-driven animation of one property, stepped each frame by the AnimationFrameHandler loop
 * (SwitchRunnable kind 6); setPropertyValue applies the current value.
 */
public abstract class SpringAnimator {
    public SpringModel spring;
    public float value;
    public float velocity;
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    public float pendingPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean endRequested;
    public boolean running;
    public boolean startValueSet;
    public final ArrayList endListeners = new ArrayList();

    public abstract void setPropertyValue(float value);
}
