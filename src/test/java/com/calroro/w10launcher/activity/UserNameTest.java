/*
 * Drives the start menu's user-name dialog in Robolectric. A click on the name label opens an
 * AlertDialog, and its positive button saves the typed text. The test then checks that the label,
 * the stored setting and a freshly started launcher all show the name.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LauncherSettings;

/** Job 36: the start menu's user-name dialog saves the name, and the start menu shows it, also after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserNameTest {

    @Test
    public void savedNameShowsInStartMenu() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();

        // The click is what creates the dialog, so getLatestDialog on the next line finds it only
        // after this call.
        activity.findViewById(R.id.tv_userName).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("Ada");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the queued main-looper work lets any posted update of the label happen before
        // the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ada", ((TextView) activity.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("Ada", LauncherSettings.getUserName(activity));
        // A second launcher instance can only get the name from storage, not from the first
        // activity's views, so this shows that the name persisted.
        MainActivity restarted = LauncherTestSupport.startLauncher();
        assertEquals("Ada", ((TextView) restarted.findViewById(R.id.tv_userName)).getText().toString());
    }
}
