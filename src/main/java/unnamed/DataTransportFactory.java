/*
 * Inflates theme_new_activity detached from any parent and keeps its root, along with the
 * set-default button and title view found once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.real.launcher.wp.ten.R;

/** The views of theme_new_activity that ThemesNewActivity reads. */
public final class DataTransportFactory {
    public final View root;
    public final View actionButton;
    public final View tvPageTitle;

    public DataTransportFactory(View root) {
        this.root = root;
        this.actionButton = root.findViewById(R.id.btn_set_default);
        this.tvPageTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * With a null parent and attachToRoot false, the caller has to attach root itself.
     */
    public static DataTransportFactory inflate(LayoutInflater inflater) {
        return new DataTransportFactory(inflater.inflate(R.layout.theme_new_activity, null, false));
    }
}
