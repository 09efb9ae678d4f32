/*
 * Callback contract reporting a connection as established, failed or suspended.
 */
package unnamed;

public interface ConnectionEvents {
  void onConnected();

  void onConnectionFailed();

  void onConnectionSuspended();
}
