package unnamed;

import com.calroro.w10launcher.model.RingtoneItem;

/** A row's item changed (e.g. its download count went up after it was applied). */
public interface OnItemUpdatedListener {
    void onItemUpdated(RingtoneItem item, int position);
}
