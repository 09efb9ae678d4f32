package unnamed;

/**
 * Registers and unregisters listeners for new Intents.
 */
public interface NewIntentListenerRegistry {
  /**
   * Adds a new intent listener.
   *
   * @param listener The implementation of {@link NewIntentListener} interface.
   */
  void addOnNewIntentListener(NewIntentListener listener);

  /**
   * Removes the given intent listener.
   *
   * @param listener The implementation of {@link NewIntentListener} interface.
   */
  void removeOnNewIntentListener(NewIntentListener listener);
}
