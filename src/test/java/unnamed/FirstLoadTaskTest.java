/*
 * Runs FirstLoadTask on a plain thread after installing a new package. Once the thread has ended,
 * allApps must still equal its earlier copy. After the main looper is idled, allApps must list the
 * new package, so the task's result reaches the list through the main thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: the background app load leaves allApps, which the start menu reads on the UI thread, to the UI thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstLoadTaskTest {

    @Test
    public void backgroundLoadFillsAllAppsOnUiThread() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        LauncherTestSupport.install("com.example.notes", "Notes");
        // A copy is taken because allApps may later be replaced or changed in place.
        ArrayList before = new ArrayList(activity.allApps);

        Thread load = new Thread(new FirstLoadTask(activity, false, (byte) 0));
        load.start();
        // join makes sure the task's body has finished before the list is compared.
        load.join();
        assertEquals(before, activity.allApps);

        // Idling the main looper runs the work the task posted, which fills allApps.
        shadowOf(Looper.getMainLooper()).idle();
        boolean listed = false;
        for (Object app : activity.allApps) {
            listed |= "com.example.notes".equals(((AppDetail) app).pkg);
        }
        assertTrue(listed);
    }
}
