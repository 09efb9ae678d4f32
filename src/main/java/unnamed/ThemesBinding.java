/*
 * Inflates theme_activity and holds its root along with the set-default button and the page title
 * views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.real.launcher.wp.ten.R;

/** The views of theme_activity that ThemesActivity reads. */
public final class ThemesBinding {
    public final View root;
    public final View setDefaultTheme;
    public final View tvPageTitle;

    public ThemesBinding(View root) {
        this.root = root;
        this.setDefaultTheme = root.findViewById(R.id.btn_set_default);
        this.tvPageTitle = root.findViewById(R.id.tv_title);
    }

    public static ThemesBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root gets no layout params until the caller
        // attaches it.
        return new ThemesBinding(inflater.inflate(R.layout.theme_activity, null, false));
    }
}
