package unnamed;

import android.view.View;

/** Holds the activity and home screen view a deferred job works on once it runs. */
public class DeferredOwner {
    public Object activity;
    public Object homeScreenView;

    public DeferredOwner(Object activity, Object homeScreenView) {
        this.activity = activity;
        this.homeScreenView = homeScreenView;
    }

    public View view() {
        return (View) homeScreenView;
    }

    /** Lays the home screen view out again after it was brought to front. */
    public void commit() {
        View view = view();
        view.requestLayout();
        view.invalidate();
    }
}
