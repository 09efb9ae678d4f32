package unnamed;

/**
 * Function that takes five arguments.
 */
public interface Invoker5 extends Invokable {

  /**
   * Applies this function to the arguments.
   */
  Object invoke(Object param1, Object param2, Object param3, Object param4, Object param5);
}
