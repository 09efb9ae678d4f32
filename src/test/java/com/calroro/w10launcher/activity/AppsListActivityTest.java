/*
 * Tests the app picker activity with apps registered in two ways: the local install helper
 * registers them directly on the shadow PackageManager and the shadow LauncherApps, while the
 * search test uses LauncherTestSupport.install. The first test waits until two rows exist, checks
 * their labels, taps the second, and then reads the extras of the result intent. The position and
 * section extras sent in are expected back unchanged. The second test types into searchField and
 * checks the adapter count and the visibility of emptyView.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 37: the app picker lists the installed launchable apps, filters them by the search text and returns the one picked. */
@RunWith(RobolectricTestRunner.class)
// Native graphics: a device's launcher service keeps labels whose glyphs it can draw (legacy mode draws none).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppsListActivityTest {

    @Test
    public void listsInstalledAppsAndReturnsThePickedOne() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        install(pm, "com.example.mail", "Mail");
        install(pm, "com.example.maps", "Maps");

        // Position 3 and section "life" go in here and are asserted again on the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsListActivity.class)
                .putExtra("position", 3).putExtra("section", "life").putExtra("isTaskBar", false);
        AppsListActivity activity = Robolectric.buildActivity(AppsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.app_picker_list);
        // The apps load in the background, then the list fills on the main thread.
        for (int i = 0; i < 50 && (list.getAdapter().getItemCount() < 2 || list.getChildCount() < 2); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // A measure spec of 0 is UNSPECIFIED with size 0, and the layout to 1000 by 2000 px
            // creates the child views that getChildAt reads.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
        }

        assertEquals(2, list.getAdapter().getItemCount());
        // Both install order and alphabetical order put Mail first, so this check holds under
        // either ordering.
        assertEquals("Mail", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Maps", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        // Child 1 is Maps, so every extra checked below should describe Maps.
        list.getChildAt(1).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("com.example.maps", result.getStringExtra("pkg"));
        // The activity name is the component class pkg + ".Main" that install registers.
        assertEquals("com.example.maps.Main", result.getStringExtra("activity_info"));
        assertEquals("Maps", result.getStringExtra("name"));
        assertEquals(3, result.getIntExtra("position", -1));
        assertEquals("life", result.getStringExtra("section"));
    }

    @Test
    public void searchNarrowsTheListOrShowsTheEmptyMessage() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.maps", "Maps");
        LauncherTestSupport.install("com.example.chat", "Chat");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsListActivity.class)
                .putExtra("position", 3).putExtra("section", "life").putExtra("isTaskBar", false);
        AppsListActivity activity = Robolectric.buildActivity(AppsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.app_picker_list);
        LauncherTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Expecting 2 of 3 means "ma" matches Mail and Maps despite their capital M, or matches
        // their package names, but matches nothing in Chat.
        activity.searchField.setText("ma");
        // No looper idle runs between setText and this assertion, so the filtering must take
        // effect during setText.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, activity.emptyView.getVisibility());
        // "zz" matches none of the three apps, so the list empties and the empty message shows.
        activity.searchField.setText("zz");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, activity.emptyView.getVisibility());
    }

    private static void install(ShadowPackageManager pm, String pkg, String label) throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        // The label is set on both the activity and its application as a non-localized string, so
        // it resolves without string resources.
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.nonLocalizedLabel = label;
        pm.addOrUpdateActivity(activity);
        // The MAIN and LAUNCHER filter makes the activity resolvable by launcher-intent queries.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        // Robolectric's LauncherApps lists only the activities registered on its shadow.
        Context app = RuntimeEnvironment.getApplication();
        // LauncherActivityInfo has no public constructor, so its hidden one, taking a Context and
        // a LauncherActivityInfoInternal, is called by reflection for the current user.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
    }
}
