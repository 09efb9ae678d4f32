package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.LocalDate;

/** Dialogs and small fields the money, warranty and electronics tool pages share. */
public final class DateFormatUtils {

    /** date in the locale's medium style, as the tools show dates. */
    public static String format(LocalDate date) {
        return date.format(java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM));
    }

    /** A list dialog: tapping an item tells listener its index. */
    public static void showListDialog(Context context, CharSequence title, CharSequence[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).show();
    }

    public static void showItemsDialog(Context context, CharSequence title, CharSequence[] items, DialogInterface.OnClickListener listener) {
        showListDialog(context, title, items, listener);
    }

    /** A one-line text dialog titled titleRes and filled with text; OK hands the trimmed text to listener. */
    public static void showEditDialog(Context context, int titleRes, String text, java.util.function.Consumer<String> listener) {
        EditText input = createEditText(context, null);
        input.setText(text);
        new AlertDialog.Builder(context).setTitle(titleRes).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.accept(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static java.util.Currency getCurrency(java.util.Locale locale) {
        return java.util.Currency.getInstance(locale);
    }

    /** The system date picker opened on date (today when null); the picked day goes to listener. */
    public static void showDatePicker(Context context, LocalDate date, DateListener listener) {
        LocalDate start = date == null ? LocalDate.now() : date;
        new DatePickerDialog(context, (view, year, month, day) -> listener.onDateSelected(LocalDate.of(year, month + 1, day)),
                start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
    }

    /** Asks message; the positive button (labelled with the string positiveRes) runs action. */
    public static void confirmDelete(Context context, String message, int positiveRes, Runnable action) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positiveRes, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void confirm(Context context, String message, int positiveRes, Runnable action) {
        confirmDelete(context, message, positiveRes, action);
    }

    /** The savings goal's amount: the number typed goes into the draft ("d_amount"), then then runs. */
    public static void showGoalDialog(Context context, android.content.SharedPreferences prefs, Runnable then) {
        EditText input = createEditText(context, "0");
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(context).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    prefs.edit().putString("d_amount", input.getText().toString().trim()).apply();
                    then.run();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static EditText createEditText(Context context, String hint) {
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        return input;
    }

    public static TextView createTextView(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        return label;
    }

    /** Every edit of the fields runs owner again, so the result follows the input. */
    public static void clearEditTexts(Runnable owner, EditText[] fields) {
        for (EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    owner.run();
                }
            });
        }
    }
}
