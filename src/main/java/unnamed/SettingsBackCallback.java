package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.calroro.w10launcher.activity.WeatherSettings;

/** Back on the weather settings screen: closes it with the circular conceal towards where it opened. */
public final class SettingsBackCallback extends OnBackPressedCallback {
    public final byte kind;
    public final Object target;

    public SettingsBackCallback(Object target, byte kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            default:
                WeatherSettings activity = (WeatherSettings) target;
                LauncherUtils.closeWithCircularConceal(activity, activity.binding.getRoot(), activity.offsetX, activity.offsetY);
                return;
        }
    }
}
