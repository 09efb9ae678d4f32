package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.text.Normalizer;
import java.util.Locale;

/** Small views and text helpers of the online tool pages (phrasebook and the like). */
public final class ViewKit {
    /** The colours a tool offers for its entries (the tile palette). */
    public static final int[] palette = ComposeRenderer.palette;
    /** The same colours under the name the countdown cards read. */
    public static final int[] colors = palette;

    /** Lower case without accents, for matching a search: "Café" gives "cafe". */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** A flat button in the colour, labelled with its description (icon names the action, as ActionButton). */
    public static View iconButton(Context context, int icon, int colorRes, String description, View.OnClickListener listener) {
        ActionButton button = new ActionButton(context, icon);
        button.setText(description);
        button.setContentDescription(description);
        button.setTextColor(context.getColor(colorRes));
        button.setOnClickListener(listener);
        return button;
    }

    /** A centred title and hint in the colour, for a list with nothing to show. */
    public static View emptyState(Context context, int icon, int color, String title, String hint) {
        LinearLayout page = UiHelper2.column(context);
        page.setGravity(Gravity.CENTER);
        int pad = ViewFactory2.dpToPx(24f, context);
        page.setPadding(pad, pad, pad, pad);
        TextView titleView = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
        titleView.setText(title);
        titleView.setTextColor(color);
        titleView.setGravity(Gravity.CENTER);
        page.addView(titleView);
        TextView hintView = ViewFactory2.createNote(context, hint);
        hintView.setGravity(Gravity.CENTER);
        page.addView(hintView);
        return page;
    }

    /** A one-line search box holding text; every change goes to watcher. */
    public static LinearLayout searchField(Context context, String hint, String text, TextWatcher watcher) {
        LinearLayout box = UiHelper2.row(context);
        int pad = ViewFactory2.dpToPx(12f, context);
        box.setPadding(pad, 0, pad, 0);
        box.setBackground(UiHelper2.rounded(ViewFactory2.dpToPx(18f, context), context.getColor(R.color.tg_sheet_group)));
        EditText field = new EditText(context);
        field.setSingleLine(true);
        field.setHint(hint);
        field.setText(text);
        field.setBackground(null);
        field.setTextColor(context.getColor(R.color.tg_text_primary));
        field.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        field.addTextChangedListener(watcher);
        box.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return box;
    }

    /** The date picker opened on date; the picked day goes to listener. */
    public static void showDateDialog(Context context, java.time.LocalDate date, DateListener listener) {
        DateFormatUtils.showDatePicker(context, date, listener);
    }

    /** Asks message; the positive button (labelled positive) runs action, cancel does nothing. */
    public static void showConfirmDialog(Context context, String message, String positive, Runnable action) {
        new androidx.appcompat.app.AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void confirm(Context context, String message, String positive, Runnable action) {
        showConfirmDialog(context, message, positive, action);
    }

    /** The system time picker (24 hour) opened on time; the picked time goes to listener. */
    public static void showTimePicker(Context context, java.time.LocalTime time, TimeListener listener) {
        new android.app.TimePickerDialog(context, (view, hour, minute) -> listener.onTimeSelected(java.time.LocalTime.of(hour, minute)),
                time.getHour(), time.getMinute(), true).show();
    }

    /** date at time in the device's time zone, as epoch milliseconds. */
    public static long toEpochMillis(java.time.LocalDate date, java.time.LocalTime time) {
        return date.atTime(time).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Opens the share sheet for text, titled title. */
    public static void shareText(Context context, String title, String text) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, text);
        context.startActivity(android.content.Intent.createChooser(send, title));
    }

    /** Writes the array as JSON text to file; a failed write is logged. */
    public static void saveArray(java.io.File file, org.json.JSONArray array) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(array.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            Logger.log("ViewKit", e);
        }
    }
}
