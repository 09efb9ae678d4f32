/*
 * Wraps a context that can be swapped at runtime. The application context is kept as the real
 * base, system services are routed to the latest context, and activities are started through an
 * Activity when one is attached. setBaseContext fills all three fields, but the constructor sets
 * none of them, so getSystemService, and any activity start without an Activity, need a
 * setBaseContext call first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

public final class ActivityContextWrapper extends MutableContextWrapper {
    public Activity activity;
    public Context appContext;
    public Context baseContext;

    public ActivityContextWrapper(Context base) {
        super(base);
    }

    @Override
    public final Object getSystemService(String name) {
        return this.baseContext.getSystemService(name);
    }

    public final void launchIntent(Intent intent) {
        Activity activity = this.activity;
        if (activity != null) {
            String valueOf = String.valueOf(intent.getData());
            AdLogger.debug("Starting activity for result with intent: " + valueOf + " and requestCode: 236");
            activity.startActivityForResult(intent, 236);
            return;
        }
        // Without an Activity, the intent is started from the application context; setFlags
        // replaces any flags the caller had already set.
        intent.setFlags(268435456);
        this.appContext.startActivity(intent);
    }

    @Override // android.content.MutableContextWrapper
    public final void setBaseContext(Context context) {
        this.appContext = context.getApplicationContext();
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.baseContext = context;
        super.setBaseContext(this.appContext);
    }

    @Override
    public final void startActivity(Intent intent) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        intent.setFlags(268435456);
        this.appContext.startActivity(intent);
    }
}
