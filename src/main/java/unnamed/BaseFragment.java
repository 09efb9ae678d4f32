package unnamed;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public android.view.View rootView;
    // ActionTask kind 17 refreshes a page only while its host is set; pages with content override refresh().
    public Object host;

    public void refresh() {
    }

    public android.view.View createView(android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        return onCreateView(inflater, container, null);
    }
}
