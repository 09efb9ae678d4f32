package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.real.launcher.wp.ten.R;

/**
 * Wires the OK button of the typed prayer place once the form shows: a latitude outside -90..90 or
 * a longitude outside -180..180 marks its field and keeps the form open; otherwise the place is
 * saved, the form closes and refresh runs.
 */
public final class PlaceFormShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextInputLayout latIn;
    public final TextInputLayout lonIn;
    public final Context context;
    public final TextInputLayout nameIn;
    public final Runnable refresh;

    public PlaceFormShowListener(AlertDialog dialog, TextInputLayout latIn, TextInputLayout lonIn, Context context,
                                 TextInputLayout nameIn, Runnable refresh) {
        this.dialog = dialog;
        this.latIn = latIn;
        this.lonIn = lonIn;
        this.context = context;
        this.nameIn = nameIn;
        this.refresh = refresh;
    }

    public static double parse(TextInputLayout input) {
        try {
            return Double.parseDouble(Checks.textOf(input).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            double lat = parse(latIn);
            double lon = parse(lonIn);
            // NaN fails both comparisons, so an empty or unreadable field counts as out of range.
            boolean latOk = Math.abs(lat) <= 90;
            boolean lonOk = Math.abs(lon) <= 180;
            latIn.setError(latOk ? null : context.getString(R.string.ap_prayer_place_invalid));
            lonIn.setError(lonOk ? null : context.getString(R.string.ap_prayer_place_invalid));
            if (!latOk || !lonOk) return;
            LocationStore.save(context, new PrayerLocation(Checks.textOf(nameIn).trim(), lat, lon, false));
            dialog.dismiss();
            refresh.run();
        });
    }
}
