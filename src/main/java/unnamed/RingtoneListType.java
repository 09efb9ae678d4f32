package unnamed;

import com.calroro.w10launcher.model.RingtoneItem;

import java.util.List;

class RingtoneListType extends GenericTypeRef<List<RingtoneItem>> {
    public RingtoneListType() {
    }
}
