package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** The material storage widget (id 10009): the used share of internal storage on a round bar with its percentage, read again on each resume. */
public final class ToggleWidgetView {
    public final View rootView;
    public final View view;

    public ToggleWidgetView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.material_storage_widget, null, false);
        view = rootView;
        ((MainActivity) context).colorHelper.addWidget(rootView, this);
        refresh();
    }

    public final void refresh() {
        int used = Math.round(LauncherUtils.getUsedInternalMemorySize() * 100f / LauncherUtils.getTotalInternalMemorySize());
        ((ProgressBar) rootView.findViewById(R.id.roundProgressBar)).setProgress(used);
        ((TextView) rootView.findViewById(R.id.tv_storage_occupied)).setText(used + "%");
    }
}
