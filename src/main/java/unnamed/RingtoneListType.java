/*
 * A Gson TypeToken subclass that captures List<RingtoneItem>, so Gson can deserialize JSON into a
 * typed ringtone list.
 */
package unnamed;

import com.calroro.w10launcher.model.RingtoneItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RingtoneListType extends TypeToken<List<RingtoneItem>> {
    public RingtoneListType() {
    }
}
