package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AuroraDialogUtils;
import unnamed.CurrencyState;
import unnamed.DateRefresher;
import unnamed.StatsView;
import unnamed.VoiceRecorderScreen;

/**
 * Job 49: the launcher's own tool and app entries ("launcher_tool:" keys) are offered in the app
 * picker, so they can stand in the start menu and on the desktop, and tapping one opens its tool;
 * the statistics tool summarises what is typed into it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolShortcutsTest {

    @Test
    public void toolKeysAreOfferedAndOpenTheirTools() throws Exception {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AppsListActivity.class)
                .putExtra("position", 0).putExtra("section", "life").putExtra("isTaskBar", false);
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, pick).setup().get();
        picker.launcherTabView.performClick();
        waitFor(() -> !picker.launcherApps.isEmpty());
        HashSet<String> offered = new HashSet<>();
        for (Object app : picker.launcherApps) offered.add(((AppDetail) app).pkg);
        for (String key : AuroraDialogUtils.toolShortcutKeys) assertTrue(key, offered.contains(key));
        for (String key : AuroraDialogUtils.appShortcutKeys) assertTrue(key, offered.contains(key));

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(open(launcher, "launcher_tool:TODO").getChildAt(0) instanceof DateRefresher);
        assertTrue(open(launcher, "launcher_tool:EXPENSES") instanceof CurrencyState);
        assertTrue(open(launcher, "launcher_tool:RECORDER").getChildAt(0) instanceof VoiceRecorderScreen);
        // The scanner is launched by the tools hub, as its QR tile does.
        launcher.launchApp("launcher_tool:SCANNER", null, null, false);
        Intent scan = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("scan", false));
    }

    @Test
    public void statisticsSummariseTheTypedValues() throws Exception {
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class).putExtra("tool", "STATISTICS")).setup().get();
        StatsView stats = (StatsView) tool.toolView;
        ((EditText) ((ViewGroup) stats.getChildAt(0)).getChildAt(0)).setText("2 4 4 4 5 5 7 9");
        waitFor(() -> stats.resultLayout.getChildCount() > 0);
        assertEquals("5", value(stats, tool.getString(R.string.tl_stats_mean)));
        assertEquals("4.5", value(stats, tool.getString(R.string.tl_stats_median)));
        assertEquals("2", value(stats, tool.getString(R.string.tl_stats_sd_pop)));
    }

    /** The value shown beside the label in the summary. */
    private static String value(StatsView stats, String label) {
        ViewGroup row = (ViewGroup) findText(stats.resultLayout, label).getParent();
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /** Taps the entry as the start menu and the desktop do; the tool screen it opens. */
    private static unnamed.BaseToolView open(MainActivity launcher, String key) {
        launcher.launchApp(key, null, null, false);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, started).setup().get();
        assertTrue(key, tool.toolView.isAttachedToWindow());
        return tool.toolView;
    }
}
