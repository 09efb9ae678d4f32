package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Scroll listener that asks for the next page once a list is scrolled down to its end. Kind 1:
 * MainActivity's start-menu app list (TaskRunner4 kind 0 appends the next 30 apps); kind 2:
 * StoreFragment.loadNextPage(); kind 3: ThemeFragment.loadPage(). Each loader skips while a load
 * runs.
 */
public final class ActivityRequest extends RecyclerView.OnScrollListener {
    public final byte kind;
    public final Object activity;

    public ActivityRequest(Object activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        switch (this.kind) {
            case 1: {
                MainActivity main = (MainActivity) this.activity;
                if (main.startMenuAdapter != null && !main.startMenuAdapter.loading) {
                    main.startMenuAdapter.loading = true;
                    recyclerView.post(new TaskRunner4(this, (byte) 0));
                }
                return;
            }
            case 2:
                ((StoreFragment) this.activity).loadNextPage();
                return;
            default:
                ((ThemeFragment) this.activity).loadPage();
                return;
        }
    }
}
