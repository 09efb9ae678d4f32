package com.calroro.w10launcher.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 23: the wallpaper browser starts on its four tabs; with no wallpaper server reachable it says it failed and shows an empty grid. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersActivityTest {

    @Test
    public void startsWithTabsAndReportsUnreachableServer() throws Exception {
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Static", tabs.getTabAt(0).getText().toString());
        assertEquals("3D", tabs.getTabAt(3).getText().toString());

        // The page request goes out to the wallpaper server, which is not reachable here.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("Failed to load wallpapers", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pbLoader).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.rv_wallpapers);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());

        tabs.getTabAt(1).select();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rv_categories).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbLoader).getVisibility());
    }
}
