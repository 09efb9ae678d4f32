/*
 * Installs a fake Maps app, starts the launcher, and feeds the same picked-app result to
 * MainActivity.onActivityResult three times in order: request 46, then 45, then 46 again. After
 * each result it polls the main looper until the in-memory lists change. It then reads the Room
 * start-menu tables on a worker thread and compares them with counts taken before the first pick.
 * The repeated 46 must only raise the tile-exists toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** An app picked for a start-menu group (requests 45 and 46) gets its tile once; picking it again says the tile exists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenuPickTest {

    @Test
    public void pickedAppJoinsTheGroupOnce() throws Exception {
        LauncherTestSupport.install("com.example.maps", "Maps");
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Baseline sizes taken before any pick, so the later checks measure exactly one added
        // entry.
        int apps = activity.cachedIcons.size();
        int play = activity.favoriteApps.size();
        int playRows = off(() -> FileExplorerApp.getDatabase().startMenuPlaySectionDAO().getAll().size());

        // -1 is Activity.RESULT_OK.
        activity.onActivityResult(46, -1, picked());
        await(() -> activity.cachedIcons.size() == apps + 1);
        // Exactly one row for the package in the apps-section table, not just at least one.
        assertEquals(1L, (long) off(() -> FileExplorerApp.getDatabase().startMenuAppsSectionDAO().getAll().stream().filter(r -> r.pkg.equals("com.example.maps")).count()));

        activity.onActivityResult(45, -1, picked());
        await(() -> activity.favoriteApps.size() == play + 1);
        assertEquals(playRows + 1, (int) off(() -> FileExplorerApp.getDatabase().startMenuPlaySectionDAO().getAll().size()));

        // Same pick for the same group a second time: expected to be refused with a toast and no
        // new icon.
        activity.onActivityResult(46, -1, picked());
        await(() -> activity.getString(R.string.tile_already_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(apps + 1, activity.cachedIcons.size());
    }

    /**
     * The extras the result handler reads for a picked app: user, label, package, launch activity,
     * and lock and current-user flags.
     */
    private static Intent picked() {
        return new Intent().putExtra("userId", "0").putExtra("name", "Maps").putExtra("pkg", "com.example.maps")
                .putExtra("activity_info", "com.example.maps.Main").putExtra("isLocked", false).putExtra("isCurrentUser", true);
    }

    /** Room refuses the main thread: the read runs on a worker. */
    private static <T> T off(java.util.concurrent.Callable<T> read) throws Exception {
        // get() blocks until the read finishes and rethrows any failure wrapped in an
        // ExecutionException.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(read).get();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds, idling the main looper each round so that
        // posted UI updates can run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition that never became true fails here after the last round.
        assertEquals(true, done.getAsBoolean());
    }
}
