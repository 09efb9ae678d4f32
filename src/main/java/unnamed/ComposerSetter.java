package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The picture of the clock widget's face: a JPEG in the app's files, whose path is kept in
 * "clock_widget_prefs" under "face_image".
 */
public final class ComposerSetter {

    public static File createOutputFile(Context context) {
        return new File(context.getFilesDir(), "clock_face.jpg");
    }

    public static void applyImage(Context context, File file) {
        context.getApplicationContext().getSharedPreferences("clock_widget_prefs", 0).edit()
                .putString("face_image", file.getAbsolutePath()).apply();
    }
}
