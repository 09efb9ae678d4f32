/*
 * Binds a TabSessionHolder to a connected tabs service: a stores the client on the holder, calls
 * warmup(0L), and, if a launch is pending, reuses or obtains a session, builds the launch intent
 * from the stored extras, points it at the package from PackageResolver and the stored Uri, starts
 * it, then unbinds and clears the owner's client, session and connection. The holder is referenced
 * weakly, so each callback does nothing once it has been collected.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class WarmupServiceConnection extends AbstractServiceConnection {
  public final WeakReference weakTarget;

  public WarmupServiceConnection(TabSessionHolder tabSessionHolder) {
    weakTarget = new WeakReference(tabSessionHolder);
  }

  @Override
  public final void a(TabsServiceProxy tabsService) {
    TabSessionHolder tabSessionHolder = (TabSessionHolder) weakTarget.get();
    if (tabSessionHolder != null) {
      tabSessionHolder.client = tabsService;
      try {
        tabsService.a.warmup(0L);
      } catch (RemoteException e) {
        // ignored: a failed warm-up does not stop the pending launch
      }
      MultiStateHolder pendingLaunch = tabSessionHolder.pendingLaunch;
      if (pendingLaunch != null) {
        // The launch works on the holder stored in the pending launch's payload, which may differ
        // from the one this connection wraps.
        TabSessionHolder owner = (TabSessionHolder) pendingLaunch.payload;
        TabsClient ownerClient = owner.client;
        TabsSession session;
        // With no client on the owner the launch still goes ahead, just without a session.
        if (ownerClient == null) {
          owner.session = null;
          session = null;
        } else {
          session = owner.session;
          if (session == null) {
            session = ownerClient.c(null);
            owner.session = session;
          }
        }
        TypedHolder builder = new TypedHolder(session);
        LaunchExtras.apply(builder, (Bundle) pendingLaunch.extra);
        TabLaunchIntent launchIntent = builder.c();
        Intent intent = (Intent) launchIntent.A;
        Context context = (Context) pendingLaunch.cache;

        intent.setPackage(PackageResolver.resolve(context));
        intent.setData((Uri) pendingLaunch.reference);
        context.startActivity(intent, (Bundle) launchIntent.B);
        // The context must be an Activity; otherwise this cast throws after the intent has already
        // been started.
        Context activity = (Activity) context;
        WarmupServiceConnection connection = owner.connection;
        if (connection != null) {
          activity.unbindService(connection);
          owner.client = null;
          owner.session = null;
          owner.connection = null;
        }
      }
    }
  }

  /**
   * Clears client and session but keeps connection set.
   */
  @Override
  public final void onServiceDisconnected(ComponentName component) {
    TabSessionHolder tabSessionHolder = (TabSessionHolder) weakTarget.get();
    if (tabSessionHolder != null) {
      tabSessionHolder.client = null;
      tabSessionHolder.session = null;
    }
  }
}
