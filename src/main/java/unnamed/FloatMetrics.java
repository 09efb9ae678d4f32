/*
 * Declares ascent and descent getters, plus height and width measurements that depend on a layout
 * direction.
 */
package unnamed;

public interface FloatMetrics {
    public float getAscent();
    public float getDescent();
    public float measureHeight(LayoutDirection layoutDirection);
    public float measureWidth(LayoutDirection layoutDirection);
}
