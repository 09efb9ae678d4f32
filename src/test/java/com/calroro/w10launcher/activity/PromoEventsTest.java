/*
 * Opens the store screen at its apps tab with the local test server answering its backend
 * requests, taps the first listed app, then polls the server's record of received promo events. It
 * stops at the event whose ad id matches and checks its event type and package. Both waits are
 * capped at 100 passes of 50 ms, about 5 seconds.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.FragmentTabsAdapter;

/** Job 63: a tap on an advertised app in the store's apps tab posts a promo event to the promo server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoEventsTest {

    @Test
    public void tapOnAdvertisedAppPostsPromoEvent() throws Exception {
        // The server starts before the activity, since the apps tab asks for its list during
        // setup.
        String server = LauncherTestSupport.startServer();
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class, new Intent().putExtra("tab_pos", 2)).setup().get();
        RecyclerView apps = ((FragmentTabsAdapter) activity.pager.getAdapter()).getFragment(2).getView().findViewById(R.id.recycler);
        // The list arrives in the background; the loop ends as soon as at least one row is laid
        // out.
        for (int i = 0; i < 100 && apps.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        apps.getChildAt(0).performClick();

        JSONObject event = null;
        for (int i = 0; i < 100 && event == null; i++) {
            Thread.sleep(50);
            // Each pass re-reads the whole event list, so an event recorded after an earlier read
            // is still found.
            try (InputStream in = new URL(server + "/api.promo-server.example/promo-api/events").openStream()) {
                JSONArray events = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int j = 0; j < events.length(); j++) {
                    if ("ad7".equals(events.getJSONObject(j).optString("ad_id"))) event = events.getJSONObject(j);
                }
            }
        }
        // Null here means no matching event arrived within the polling window.
        assertNotNull(event);
        assertEquals("click", event.getString("event"));
        assertEquals("com.example.neon", event.getString("package"));
    }
}
