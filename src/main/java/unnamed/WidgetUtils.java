package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** Desktop helpers of the style sheet: the navigation bar's height and the desktop pages. */
public final class WidgetUtils {

    /** The navigation bar inset at the bottom of the window, 0 before the window has insets. */
    public static int getBottomInset(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        return insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    public static int bottomOffset(Activity activity) {
        return getBottomInset(activity);
    }

    /** The desktop pages built so far, in page order. */
    public static List homeScreens(MainActivity activity) {
        PageAdapter adapter = activity.homeScreenAdapter;
        return adapter == null ? new ArrayList<>() : new ArrayList<>(new TreeMap<>(adapter.pages).values());
    }
}
