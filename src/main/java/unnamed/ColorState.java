/*
 * Mutable holder of two int colours, a normal one and a reverse one, each zero until set.
 */
package unnamed;

public class ColorState implements IndicatorItem {
    private int color;
    private int colorReverse;

    public int getColor() {
        return this.color;
    }

    public int getColorReverse() {
        return this.colorReverse;
    }

    public void setColor(int i) {
        this.color = i;
    }

    public void setColorReverse(int i) {
        this.colorReverse = i;
    }
}
