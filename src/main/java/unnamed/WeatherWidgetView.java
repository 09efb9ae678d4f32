package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** The storage widget (id 10003): used and total internal storage in GB, read again on each resume. */
public final class WeatherWidgetView {
    public final View rootView;
    public final View view;

    public WeatherWidgetView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.storage_widget, null, false);
        view = rootView;
        ((MainActivity) context).colorHelper.addWidget(rootView, this);
        refresh();
    }

    /** In GB with two decimals (LauncherUtils.formatSize), as the RAM widget shows RAM: 48.00 GB / 64.00 GB. */
    public final void refresh() {
        ((TextView) rootView.findViewById(R.id.tv_storage_occupied)).setText(LauncherUtils.formatSize(LauncherUtils.getUsedInternalMemorySize())
                + " GB / " + LauncherUtils.formatSize(LauncherUtils.getTotalInternalMemorySize()) + " GB");
    }
}
