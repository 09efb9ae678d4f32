package com.calroro.w10launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/**
 * The start command (see README): starts the screen named by -Dscreen (default: the launcher's
 * MainActivity) under Robolectric and writes a PNG of its window to the file named by -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "com.calroro.w10launcher.activity.MainActivity");
        File png = new File(System.getProperty("png", "screen.png"));
        LauncherTestSupport.startServer();
        show(Class.forName(screen).asSubclass(Activity.class), png);
        System.out.println("Started " + screen + "; window written to " + png.getAbsolutePath());
    }

    /** Starts the activity as the system would (create, start, resume, visible) and writes its window to png. */
    public static <T extends Activity> T show(Class<T> screen, File png) throws IOException, InterruptedException {
        T activity = screen == MainActivity.class ? screen.cast(LauncherTestSupport.startLauncher())
                : Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        // The launcher's desktop items (the first start's This PC, Recycle Bin, ...) are stored and drawn after its delayed set-up.
        for (int i = 0; i < 30 && activity instanceof MainActivity && (((MainActivity) activity).homeScreen == null
                || ((MainActivity) activity).homeScreen.getChildCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
