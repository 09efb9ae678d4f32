package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.text.NumberFormat;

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

    /** Bytes over 1024^3 with two decimals in the default locale, as the RAM widget shows RAM: 48.00 GB / 64.00 GB. */
    public final void refresh() {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        float gb = 1024.0f * 1024 * 1024;
        ((TextView) rootView.findViewById(R.id.tv_storage_occupied)).setText(numberFormat.format(LauncherUtils.getUsedInternalMemorySize() / gb)
                + " GB / " + numberFormat.format(LauncherUtils.getTotalInternalMemorySize() / gb) + " GB");
    }
}
