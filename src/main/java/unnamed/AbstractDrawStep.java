/*
 * Base for draw steps that hold two fixed int values; by default a step passes the source's first
 * item to the sink and creates no layer.
 */
package unnamed;

public abstract class AbstractDrawStep {
    public final int x;
    public final int y;

    public AbstractDrawStep(int x, int width) {
        this.x = x;
        this.y = width;
    }

    public AbstractDrawStep(int x, int width, int mask) {
        // Bit 0 of mask zeroes x and bit 1 zeroes the second value, so mask 3 gives (0, 0).
        this((mask & 1) != 0 ? 0 : x, (mask & 2) != 0 ? 0 : width);
    }

    public void apply(StepSource brick, StepContext round, StepSink side, RequestQueue victory, StepState nemesis) {
        side.accept(brick.item(0));
    }

    public Layer createLayer(StepSource brick) {
        return null;
    }

    @Override
    public final String toString() {
        String name = ClassRefs.of(getClass()).simpleName();
        return name == null ? "" : name;
    }
}
