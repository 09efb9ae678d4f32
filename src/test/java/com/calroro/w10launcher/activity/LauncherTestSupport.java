package com.calroro.w10launcher.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test support: installs launchable apps and starts the launcher as the system does, waiting for its delayed set-up. */
public final class LauncherTestSupport {

    private LauncherTestSupport() {
    }

    /** Installs a launchable app: the package manager and LauncherApps list its main activity. */
    public static void install(String pkg, String label) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        // Robolectric's LauncherApps lists only the activities registered on its shadow (a device's lists
        // the package manager's launcher activities), so the installed activity is registered there too.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
    }

    /** Starts MainActivity (create, start, resume, visible) and runs its delayed set-up until the start menu is filled. */
    /**
     * Starts the stand-in server (stubs/standin) on this machine once per JVM and points the app's backends at it;
     * call it before the screen under test sends its requests.
     */
    public static String startServer() throws java.io.IOException {
        return standin.StandInServer.startForThisJvm(new java.io.File("stubs/standin/data"));
    }

    /** A device's shared storage volume with all-files access granted, as the storage permission screen does; its root. */
    public static java.io.File grantStorage() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        Context app = RuntimeEnvironment.getApplication();
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        return android.os.Environment.getExternalStorageDirectory();
    }

    /** The view in view's tree (view included) that shows the text, or null. */
    public static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets background answers reach the main thread until done holds (at most about 5 s). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static MainActivity startLauncher() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start-menu list appears after its delayed setup, then fills once the background app load is back.
        for (int i = 0; i < 50 && (activity.appsRecycler.getAdapter() == null
                || activity.appsRecycler.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }
}
