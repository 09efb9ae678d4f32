package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;

/**
 * The web-search suggestions under the search (Cortana) box, one line of white text each; a tap
 * searches the web for it (CortanaItemClickListener).
 */
public final class CortanaAdapter extends ArrayAdapter<String> {
    public final MainActivity activity;

    public CortanaAdapter(Context context, MainActivity activity, List items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.WHITE);
        return view;
    }
}
