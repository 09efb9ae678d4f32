/*
 * Registers one launchable app, opens the gesture list and picks its first gesture. It then builds
 * the chooser activity that the pick started, taps the first app listed and reads the gesture
 * table to confirm the choice. The lists and the database fill in asynchronously, so each step
 * polls with waitFor, which sleeps and drains the main looper between checks. The final database
 * read runs on a separate executor thread, off the main thread.
 */
package com.calroro.w10launcher.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import unnamed.GestureEntry;

/** Job 32: the gesture list shows the gestures, and choosing an app for one stores it in the gesture table. */
@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest {

    @Test
    public void listShowsGesturesAndChosenAppIsStored() throws Exception {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        // The package manager must know the activity before LauncherApps can describe it. The
        // label is set on both the activity and its application, so either label lookup yields
        // Mail.
        ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        info.nonLocalizedLabel = "Mail";
        info.applicationInfo.nonLocalizedLabel = "Mail";
        // LauncherActivityInfo is built by reflection around a LauncherActivityInfoInternal. With
        // this the chooser has exactly one app, so its first row is Mail.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(),
                ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                        ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                        ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info,
                                new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle()))));

        GestureSettings settings = Robolectric.buildActivity(GestureSettings.class).setup().get();
        RecyclerView gestures = settings.findViewById(R.id.rv_gestures);
        waitFor(() -> gestures.getAdapter() != null && gestures.getChildCount() > 0);
        assertEquals(9, gestures.getAdapter().getItemCount());
        assertEquals("Double tap", ((TextView) gestures.getChildAt(0).findViewById(R.id.tv_gesture_name)).getText().toString());

        gestures.getChildAt(0).performClick();
        // The row click starts ChooseActionActivity instead of showing it in place, so the test
        // takes the recorded intent and builds that activity itself.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        ChooseActionActivity choose = Robolectric.buildActivity(ChooseActionActivity.class, chooser).setup().get();
        waitFor(() -> {
            RecyclerView apps = choose.findViewById(R.id.recycler);
            return apps != null && apps.getChildCount() > 0;
        });
        RecyclerView apps = choose.findViewById(R.id.recycler);
        apps.getChildAt(0).performClick();
        // Choosing an app finishes the chooser, and waiting for that gives the store time to
        // complete before the table is read.
        waitFor(choose::isFinishing);

        assertTrue(choose.isFinishing());
        GestureEntry stored = Executors.newSingleThreadExecutor()
                .submit(() -> FileExplorerApp.getDatabase().gestureDao().getItemByGesture("Double tap")).get();
        assertEquals("app", stored.getGestureActionType());
        assertEquals("com.example.mail", stored.getPkg());
    }

    /**
     * Polls up to 50 times, 100 ms apart, so about 5 s in all. It returns silently if the
     * condition never holds, and the caller's next assertion then fails instead.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
