package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** The material storage widget (id 10009). Its layout is still a placeholder with no views, so refresh has nothing to update yet. */
public final class ToggleWidgetView {
    public final View rootView;
    public final View view;

    public ToggleWidgetView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.material_storage_widget, null, false);
        view = rootView;
        ((MainActivity) context).colorHelper.addWidget(rootView, this);
    }

    public final void refresh() {
    }
}
