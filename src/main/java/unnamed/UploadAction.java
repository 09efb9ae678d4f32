/*
 * Holds the arguments for one of two deferred calls, and the constructor used picks which one: an
 * Uploader send of events for a transport context, or a Crashlytics native-component handoff with
 * session data. The fields are typed Object so that both shapes fit, and execute and handle cast
 * them back.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class UploadAction implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
  public final Object target; // Uploader or String
  public final Object payload; // Iterable or String
  public final Object context; // TransportContext or StaticSessionData
  public final long timestamp;

  public UploadAction(
      Uploader target,
      Iterable payload,
      TransportContext context,
      long timestamp) {
    this.target = target;
    this.payload = payload;
    this.context = context;
    this.timestamp = timestamp;
  }

  public UploadAction(
          String target,
          String payload,
          long timestamp,
          StaticSessionData context) {
    this.target = target;
    this.payload = payload;
    this.timestamp = timestamp;
    this.context = context;
  }

  @Override
  public Object execute() {
    // Works only on an instance built with the Uploader constructor; on the other kind the casts
    // throw ClassCastException.
    return Uploader.b((Uploader) this.target, (Iterable) this.payload,
            (TransportContext) this.context, this.timestamp);
  }

  @Override
  public void handle(Provider provider) {
    // Works only on an instance built with the String constructor, and passes the supplied
    // provider along with the stored values.
    CrashlyticsNativeComponentDeferredProxy.a((String) this.target, (String) this.payload,
            this.timestamp, (StaticSessionData) this.context, provider);
  }
}
