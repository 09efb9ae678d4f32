package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HijriCalendarView;
import unnamed.LevelToolView;
import unnamed.ReminderType;

/** Job 49: the tools hub shows its categories with their tools, a tile opens that tool, and the tool screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    @Test
    public void hubListsCategoriesAndOpensLevelAndHijri() {
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        for (int title : ToolsActivity.CATEGORY_TITLES) {
            assertNotNull(findText(hub.contentLayout, hub.getString(title)));
        }
        findText(hub.contentLayout, hub.getString(ReminderType.LEVEL.titleRes)).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(ToolActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("LEVEL", started.getStringExtra("tool"));

        ToolActivity level = Robolectric.buildActivity(ToolActivity.class, started).setup().get();
        assertTrue(level.toolView instanceof LevelToolView);
        assertTrue(level.toolView.isAttachedToWindow());

        ToolActivity hijri = Robolectric.buildActivity(ToolActivity.class,
                new Intent(hub, ToolActivity.class).putExtra("tool", "HIJRI")).setup().get();
        assertTrue(hijri.toolView instanceof HijriCalendarView);
    }
}
