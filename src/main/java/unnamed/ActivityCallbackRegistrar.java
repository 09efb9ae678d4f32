/*
 * Registers an ActivityTracker.Default as the lifecycle callbacks of the given activity.
 */
package unnamed;

import android.app.Activity;

public final class ActivityCallbackRegistrar
{
	public static void registerLifecycleCallbacks(Activity activity)
	{
		activity.registerActivityLifecycleCallbacks(new ActivityTracker.Default());
	}
}
