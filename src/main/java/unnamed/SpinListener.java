/*
 * Callback for a spin starting and ending, with text given at the end.
 */
package unnamed;

public interface SpinListener {

  void onSpinNow();

  void onSpinEnd( String text );
}
