/*
 * Builds a clock widget view and colours its background and date text from launcher settings. The
 * constructor inflates the layout, registers the view with the activity's colour helper, then
 * colours it once, and setColor can be called again later to recolour it.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import CustomTextClock.TextClock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

public class ClockWidget {
    private final Context context;
    private final View viewContainer;

    /**
     * The context must be a MainActivity; the widget registers itself in its colorHelper.
     */
    public ClockWidget(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        viewContainer = inflater.inflate(LayoutResources2.clock_widget, null, false);
        ((MainActivity) context).colorHelper.addWidget(viewContainer, this);
        setColor();
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public void setColor() {
        String selectedColor;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A non-empty selected colour wins: it tints the background and blends the date text 70%
        // toward white, so 0000FF gives roughly B3B3FF.
        if (!(selectedColor=LauncherSettings.getSelectedColor(context)).isEmpty()) {
            viewContainer.findViewById(ViewIds.ll_bg).setBackground(((MainActivity) context).createTintedBackground(selectedColor));
            ((TextClock) viewContainer.findViewById(ViewIds.tc_date)).setTextColor(ColorUtils.blendARGB(Color.parseColor("#"+selectedColor),-1,0.7f));
        } else if (preferences.getString("taskbar_drawable_id", "").isEmpty() || preferences.getString("taskbar_drawable_id", "").equals("0")) {
            viewContainer.findViewById(ViewIds.ll_bg).setBackground(((MainActivity) context).createTintedBackground(preferences.getString("taskbar_color", "#000206").substring(1)));
            ((TextClock) viewContainer.findViewById(ViewIds.tc_date)).setTextColor(ContextCompat.getColor(context, ColorIds2.blue_time_color));
        }
    }
}
