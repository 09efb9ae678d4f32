/*
 * Builds the store's profile tab as a single centred 20sp TextView that shows the stored user
 * name.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/** The store's profile tab: the user's name as the start menu shows it. */
public class ProfileFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(inflater.getContext());
        name.setGravity(Gravity.CENTER);
        name.setTextSize(20F);
        // When no "username" preference is stored, the R.string.profile text is shown instead.
        name.setText(PreferenceStore.getPreferences(inflater.getContext()).getString("username", inflater.getContext().getString(R.string.profile)));
        return name;
    }
}
