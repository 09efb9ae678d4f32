/*
 * Lets callers start or stop a foreground notification identified by a string tag.
 */
package unnamed;

public interface ForegroundController {
  void startForeground(String tag, ForegroundNotification notification);

  void stopForeground(String tag);
}
