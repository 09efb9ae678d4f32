/*
 * Handles a tap in the time-zone chooser. If the chosen zone id is new, it appends it to the
 * picker's list, saves the list comma-joined together with the conversion zone, and refreshes the
 * picker. The dialog is closed on every tap.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class ZonePickerItemClickListener implements AdapterView.OnItemClickListener {
    public final WorldClockPicker owner;
    public final ArrayAdapter adapter;
    public final AlertDialog dialog;

    public ZonePickerItemClickListener(WorldClockPicker owner, ArrayAdapter adapter, AlertDialog dialog) {
        this.owner = owner;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        WorldClockPicker picker = owner;
        ArrayList currentZones = picker.zones;
        TimeZoneItem selected = (TimeZoneItem) adapter.getItem(pos);
        if (selected != null) {
            String zoneId = selected.id;
            // Duplicates are ignored, so nothing is saved or refreshed when the zone is already
            // listed.
            if (!currentZones.contains(zoneId)) {
                currentZones.add(zoneId);
                // For example, ["A", "B"] plus "C" is stored as "A,B,C".
                String joined = String.join(",", currentZones);
                android.content.SharedPreferences.Editor editor = picker.prefs.edit();
                editor.putString("zones", joined).putString("conv_zone", picker.convertZone).apply();
                picker.refresh();
            }
        }
        // Dismissed even when the item was null or already present.
        dialog.dismiss();
    }
}
