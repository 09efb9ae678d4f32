package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface UnusedAppRestrictionsBackportService extends IInterface {
  int VERSION = 1;
  /**
   * This resolves to the dotted interface name. Binder calls need it to match the descriptor the
   * remote side checks.
   */
  String DESCRIPTOR =
          "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

  /**
   * Get the status of unused-app-restrictions, delivered through a callback to the caller
   * instead of a return value.
   */
  void isPermissionRevocationEnabledForApp(RevocationCallback callback) throws RemoteException;

  /** Get the version. */
  int getInterfaceVersion() throws RemoteException;
}
