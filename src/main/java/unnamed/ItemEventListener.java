package unnamed;

/**
 * A single-method callback, so it can be implemented with a lambda.
 */
public interface ItemEventListener {
  void onEvent(Event event);
}
