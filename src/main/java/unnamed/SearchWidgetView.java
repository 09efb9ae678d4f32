package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** The material RAM widget (id 10010): the used share of the RAM on a round bar and as a percentage, read again on each resume. */
public final class SearchWidgetView {
    public final View rootView;
    public final View view;

    public SearchWidgetView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.material_ram_widget, null, false);
        view = rootView;
        ((MainActivity) context).colorHelper.addWidget(rootView, this);
        refresh((MainActivity) context);
    }

    /** Reads the RAM as RamWidget.memoryInfo does; if the service is unavailable, the widget keeps its figure. */
    public final void refresh(MainActivity activity) {
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            // For example, totalMem 4 GiB and availMem 1 GiB show 75%.
            int used = Math.round(100f * (memoryInfo.totalMem - memoryInfo.availMem) / memoryInfo.totalMem);
            ((ProgressBar) rootView.findViewById(R.id.roundProgressBar)).setProgress(used);
            ((TextView) rootView.findViewById(R.id.tv_ram_used)).setText(used + "%");
        }
    }
}
