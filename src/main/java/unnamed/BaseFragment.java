package unnamed;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public android.view.View rootView;

    public android.view.View createView(android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        return onCreateView(inflater, container, null);
    }
}
