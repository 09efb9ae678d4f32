package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A city picked from the prayer-place list becomes the place (entries of cities are
 * "name,latitude,longitude"; the list may be filtered, so the row's name is looked up), then the
 * list closes and refresh runs.
 */
public final class CityClickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter<String> adapter;
    public final String[] cities;
    public final Context context;
    public final DialogInterface dialog;
    public final Runnable refresh;

    public CityClickListener(ArrayAdapter<String> adapter, String[] cities, Context context, DialogInterface dialog, Runnable refresh) {
        this.adapter = adapter;
        this.cities = cities;
        this.context = context;
        this.dialog = dialog;
        this.refresh = refresh;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = adapter.getItem(position);
        for (String city : cities) {
            String[] parts = city.split(",");
            if (parts[0].equals(name)) {
                LocationStore.save(context, new PrayerLocation(name, Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), false));
                break;
            }
        }
        dialog.dismiss();
        refresh.run();
    }
}
