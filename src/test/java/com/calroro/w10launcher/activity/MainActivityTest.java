package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 1: the launcher starts on its desktop with the taskbar, and the installed apps reach the start menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startsOnDesktopWithTaskbarAndInstalledApps() throws Exception {

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        install(pm, "com.example.mail", "Mail");
        install(pm, "com.example.maps", "Maps");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start-menu list appears after its delayed setup, then fills once the background app load is back.
        for (int i = 0; i < 50 && (activity.appsRecycler.getAdapter() == null
                || activity.appsRecycler.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        assertTrue(activity.pager.getChildCount() > 0);
        assertTrue(activity.pager.getChildAt(0) instanceof HomeScreenView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start).getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.clock)).getText().toString().isEmpty());
        assertNotNull(activity.appsRecycler.getAdapter());
        StringBuilder labels = new StringBuilder();
        for (Object item : ((unnamed.StartMenuAdapter) activity.themeManager).items) {
            labels.append(item instanceof AppDetail ? ((AppDetail) item).label : item).append('\n');
        }
        assertTrue(labels.toString(), labels.indexOf("Mail") >= 0 && labels.indexOf("Maps") >= 0);
    }

    private static void install(ShadowPackageManager pm, String pkg, String label) throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        // Robolectric's LauncherApps lists only the activities registered on its shadow (a device's lists
        // the package manager's launcher activities), so the installed activity is registered there too.
        Context app = RuntimeEnvironment.getApplication();
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
    }
}
