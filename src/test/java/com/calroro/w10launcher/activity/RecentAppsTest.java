/*
 * Installs two apps, starts the launcher and clicks the start-menu row labelled Maps. It then
 * checks that the click started Maps, that exactly one recent-app entry for it was saved to the
 * database, and that the activity's recent list holds it by name.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.AppDetail;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.RecentAppPackage;
import unnamed.StartMenuAdapter;

/** Job 38: launching an app from the start menu records it in the recent-apps list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecentAppsTest {

    @Test
    public void launchedAppIsRecorded() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.maps", "Maps");
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Each call pops one started intent, so the loop empties the queue and the next read sees
        // only the app launch.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the first-run intro screen the launcher opens at start
        }

        StartMenuAdapter adapter = activity.startMenuAdapter;
        int maps = -1;
        // Keeps the last index whose label is Maps.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i) instanceof AppDetail && "Maps".equals(((AppDetail) adapter.items.get(i)).label)) {
                maps = i;
            }
        }
        // A holder is created and bound directly rather than found on screen, so the click does
        // not depend on which rows the list laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(activity.appsRecycler, adapter.getItemViewType(maps));
        adapter.bindViewHolder(row, maps);
        row.itemView.performClick();
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.maps", launched.getComponent().getPackageName());
        // About one second of real and looper time lets the background save finish and its result
        // reach the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The query runs on its own executor thread and get() waits for its result, keeping
        // database access off the test thread.
        List<RecentAppPackage> saved = Executors.newSingleThreadExecutor()
                .submit(() -> FileExplorerApp.getDatabase().recentAppDao().getAll()).get();
        assertEquals(1, saved.size());
        assertEquals("com.example.maps", saved.get(0).getPkg());
        // Exactly one entry here means the launch was recorded once, in both the saved table and
        // the shown list.
        assertEquals(1, activity.appInfos.size());
        assertTrue(activity.appInfos.get(0) instanceof RecentAppPackage);
        assertEquals("Maps", ((RecentAppPackage) activity.appInfos.get(0)).getName());
    }
}
