package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

/**
 * Long press on a taskbar icon: MainActivity's app menu for that entry, in its taskbar form.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final IconPickerAdapter adapter;
    public final TaskbarViewHolder holder;

    public ItemLongClickListener(IconPickerAdapter adapter, TaskbarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = holder.getAbsoluteAdapterPosition();
        // A stale position (the list shrank after binding) shows nothing.
        if (position < 0 || position >= adapter.items.size()) {
            return true;
        }
        DragTracker record = (DragTracker) adapter.items.get(position);
        AppDetail app = new AppDetail(record.pkg, record.label, record.infoName, record.userId, record.isCurrentUser, record.isLocked, 0);
        ((MainActivity) adapter.context).showAppMenu(view, app, position, true);
        return true;
    }
}
