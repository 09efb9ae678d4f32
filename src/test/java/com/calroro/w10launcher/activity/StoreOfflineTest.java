package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FragmentTabsAdapter;

/** Jobs 28, 29, 30: without the store's server the ringtone, font and sticker tabs end on their empty view. */
@RunWith(RobolectricTestRunner.class)
public class StoreOfflineTest {

    @Test
    public void ringtoneFontAndStickerTabsShowEmptyViewOffline() throws Exception {
        for (int tab : new int[]{2, 3, 4}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemesNewActivity.class).putExtra("tab_pos", tab);
            ThemesNewActivity activity = Robolectric.buildActivity(ThemesNewActivity.class, intent).setup().get();
            View empty = ((FragmentTabsAdapter) activity.pager.getAdapter()).getFragment(tab).getView().findViewById(R.id.tv_no_items);
            for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("tab " + tab, View.VISIBLE, empty.getVisibility());
        }
    }
}
