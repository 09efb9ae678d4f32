/*
 * Plain mutable record of an item's label, text, flags, counts, sizes and double geometry values.
 */
package unnamed;

public final class ItemRecord {
    public String label;
    public boolean enabled;
    public double offsetX;
    public double radius;
    public double scale;
    public char symbol;
    public int count;
    public int size;
    public boolean locked;
    public double offsetY;
    public double weight;
    public String text;
    public int itemId;
}
