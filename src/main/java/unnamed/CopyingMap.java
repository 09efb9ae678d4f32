/*
 * A map holder that starts as a copy of another holder's entries, or of MapDefaults.DEFAULT's
 * entries.
 */
package unnamed;

public final class CopyingMap extends MapHolder {
  public CopyingMap(int size) {
    this(MapDefaults.DEFAULT);
  }

  public CopyingMap(MapHolder other) {
    other.getClass();
    this.entries.putAll(other.entries);
  }
}
