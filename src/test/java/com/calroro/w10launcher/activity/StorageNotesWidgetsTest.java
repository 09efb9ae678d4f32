package com.calroro.w10launcher.activity;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.FolderItem;

/** Job 18: the Storage, Material storage and Material notes widgets a subscriber places from the desktop menu's picker show their figures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageNotesWidgetsTest {

    /** Used and total storage, the used share on the round bar (both read again on resume), and the page's note after the editor's Done. */
    @Test
    public void storageAndNotesWidgetsShowTheirFigures() throws Exception {
        // 64 GiB of which 16 GiB are free, in StatFs's 4 KiB blocks
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 4 << 20, 4 << 20);
        MainActivity activity = DesktopHomeTest.startPaid();
        HomeScreenView page = activity.homeScreen;
        DesktopHomeTest.placeWidget(activity, 11);
        DesktopHomeTest.placeWidget(activity, 12);
        DesktopHomeTest.placeWidget(activity, 14);
        assertShown(placed(page, 10003), "48.00 GB / 64.00 GB");
        assertShown(placed(page, 10009), "75%");
        assertEquals(75, ((ProgressBar) placed(page, 10009).findViewById(R.id.roundProgressBar)).getProgress());

        // half the storage freed while the user was away from home
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 8 << 20, 8 << 20);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        assertShown(placed(page, 10003), "32.00 GB / 64.00 GB");
        assertShown(placed(page, 10009), "50%");

        // the note typed in the editor a tap on the widget opens
        View notes = placed(page, 100017);
        DesktopHomeTest.tap(page, notes.getLeft() + notes.getWidth() / 2f, notes.getTop() + notes.getHeight() / 2f);
        ShadowActivity.IntentForResult request = DesktopHomeTest.started(activity, EditTextTaskActivity.class);
        EditTextTaskActivity editor = Robolectric.buildActivity(EditTextTaskActivity.class, request.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_note)).setText("gym at 6");
        editor.findViewById(R.id.tv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        DesktopHomeTest.waitFor(() -> findText(placed(page, 100017), "gym at 6") != null);
        assertShown(placed(page, 100017), "gym at 6");
    }

    /** The view of the page's widget of that id (placing a widget builds the page's widgets anew). */
    static View placed(HomeScreenView page, int widgetId) {
        for (FolderItem item : page.items) {
            if (item.widgetId == widgetId && page.widgetHost.viewFor(item) != null) {
                return page.widgetHost.viewFor(item);
            }
        }
        return null;
    }

    /** The text is shown on a card that takes room on the page. */
    static void assertShown(View widget, String text) {
        View view = findText(widget, text);
        assertNotNull(text, view);
        assertTrue(text, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }
}
