/*
 * Shows a list of settings search results, one name per recycled row. The row layout and card
 * styling depend on one LauncherPrefs.isAuroraGlass check made in the constructor, so a changed
 * preference takes effect only in a new adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.model.SettingsSearch;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public final class SettingsSearchAdapter extends BaseAdapter {

	public final LauncherSettingsActivity activity;
	public final ArrayList<SettingsSearch> items;
	public final boolean useAuroraLayout;

	public SettingsSearchAdapter(LauncherSettingsActivity activity, ArrayList<SettingsSearch> items) {
		this.activity = activity;
		this.items = items;
		this.useAuroraLayout = LauncherPrefs.isAuroraGlass(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		SettingsItemHolder holder = null;
		// A new row gets a holder stored as its tag, so recycled rows skip the findViewById
		// lookup.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int layoutRes = useAuroraLayout
					? R.layout.aurora_settings_category_item
					: R.layout.quick_access_list_items;
			v = inflater.inflate(layoutRes, parent, false);
			holder = new SettingsItemHolder();
			holder.label = (TextView) v.findViewById(R.id.tv_item);
            v.setTag(holder);
		} else {
			holder = (SettingsItemHolder) v.getTag();
		}
		holder.label.setText(items.get(position).name);
		if (useAuroraLayout) {
			int pos;
			try {
				// pos is kept as a string; text that does not parse gives -1, which is still
				// passed to bindCategoryView.
				pos = Integer.parseInt(items.get(position).pos);
			} catch (NumberFormatException e) {
				pos = -1;
			}
			SettingsCardStyles.bindCategoryView(v, pos, false);
		}
		return v;
	}

}
