/*
 * Callback that receives an int together with an arbitrary value through its one method.
 */
package unnamed;

public interface IndexedListener {
  void onResult(int x, Object value);
}
