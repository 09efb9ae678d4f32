/*
 * Builds a view that shows used and total RAM in gigabytes, read from the system ActivityManager,
 * and tints its background and unit labels from the launcher color settings. The constructor
 * inflates the layout and applies the colors. It then looks up the value text views, registers
 * itself with the hosting MainActivity's color helper and fills in the memory figures once. The
 * context must be a MainActivity, or the casts throw ClassCastException.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;

import java.text.NumberFormat;

public class RamWidget {
    private final Context context;
    private final View viewContainer;
    private final TextView tv_usedRam, tv_totalRam;

    public RamWidget(Context mcontext) {
        context = mcontext;

        viewContainer = LayoutInflater.from(mcontext).inflate(LayoutResources2.ram_widget, null, false);
        // setColor runs before the text view fields are assigned; it finds every view it needs
        // through viewContainer, so it does not depend on those fields.
        setColor();

        tv_usedRam = (TextView) viewContainer.findViewById(ViewIds.tv_usedRam);
        tv_totalRam = (TextView) viewContainer.findViewById(ViewIds.tv_totalRam);
        ((MainActivity) mcontext).colorHelper.addWidget(viewContainer, this);

        memoryInfo(mcontext);
    }

    public View getViewContainer() {
        return viewContainer;
    }

    /**
     * Each call reads a fresh memory snapshot, so calling it again refreshes the figures; if the
     * activity service is null, both texts keep their old values.
     */
    public void memoryInfo(Context context) {
        final NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            // Used memory is total minus available, divided by 1024^3 and shown with exactly two
            // decimals; for example, total 4294967296 and available 1073741824 gives 3.00 in an
            // English locale.
            tv_usedRam.setText(numberFormat.format((memoryInfo.totalMem - memoryInfo.availMem) / (1024.0f * 1024 * 1024)));
            tv_totalRam.setText(numberFormat.format(memoryInfo.totalMem / (1024.0f * 1024 * 1024)));
        }
    }

    public void setColor() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String color = LauncherSettings.getSelectedColor(context);
        // An empty selected color falls back to the taskbar settings below; otherwise the unit
        // labels take the selected color blended 70% toward white.
        if (!color.isEmpty()) {
            viewContainer.findViewById(ViewIds.ll_bg).setBackground(((MainActivity) context).createTintedBackground(color));
            ((TextView) viewContainer.findViewById(ViewIds.tv_usedRam_unit)).setTextColor(ColorUtils.blendARGB(Color.parseColor("#" + color), Color.WHITE, 0.7f));
            ((TextView) viewContainer.findViewById(ViewIds.tv_totalRam_unit)).setTextColor(ColorUtils.blendARGB(Color.parseColor("#" + color), Color.WHITE, 0.7f));
        } else {
            // With no selected color, a non-empty taskbar_drawable_id other than "0" returns and
            // leaves the widget as it is; an empty id or "0" uses the plain taskbar color.
            if (!prefs.getString("taskbar_drawable_id", "").isEmpty()) {
                if (!prefs.getString("taskbar_drawable_id", "").equals("0"))
                    return;
            }
            // substring(1) drops the first character, so the stored taskbar_color must begin with
            // '#', as the default does, for createTintedBackground to receive bare hex digits.
            viewContainer.findViewById(ViewIds.ll_bg).setBackground(((MainActivity) context).createTintedBackground(prefs.getString("taskbar_color", "#000206").substring(1)));
            ((TextView) viewContainer.findViewById(ViewIds.tv_usedRam_unit)).setTextColor(ContextCompat.getColor(context, ColorIds2.blue_time_color));
            ((TextView) viewContainer.findViewById(ViewIds.tv_totalRam_unit)).setTextColor(ContextCompat.getColor(context, ColorIds2.blue_time_color));
        }
    }
}
