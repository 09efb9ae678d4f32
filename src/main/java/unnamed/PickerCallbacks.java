/*
 * Bundles four untyped values into one object that can act as a date, time, color or
 * wallpaper-draw callback, with each method casting the four slots to the types it needs. Picking
 * a due date chains two instances: onDateSelected opens the time picker with a new instance whose
 * slots are reordered for onTimeSelected. That method rejects moments that are not in the future
 * and otherwise queues the update on the tool activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calroro.w10launcher.depth.DepthRenderer;
import com.calroro.w10launcher.depth.DepthWallpaper;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Calendar;

// Shared callback holder; the meaning of the four arguments depends on which callback is used.
public final class PickerCallbacks implements WallpaperDrawer, TimeListener, DateListener, ColorListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slots are stored as given and nothing is checked until a callback casts them, so a wrong
     * order fails with ClassCastException only when that callback runs.
     */
    public PickerCallbacks(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * The date is picked first. The time picker then opens at the previous time, and the arguments
     * are reordered to the layout onTimeSelected reads.
     */
    @Override
    public void onDateSelected(LocalDate date) {
        DateRefresher dateRefresher = (DateRefresher) this.first;
        Context context = (Context) this.second;
        LocalDateTime localDateTime = (LocalDateTime) this.third;
        TodoEntry todoEntry = (TodoEntry) this.fourth;
        // The new instance is built in the order (refresher, date, context, entry) that
        // onTimeSelected casts, and the picker starts at the old time of day.
        ViewKit.showTimePicker(context, localDateTime.toLocalTime(), new PickerCallbacks(dateRefresher, date, context, todoEntry));
    }

    @Override
    public void onTimeSelected(LocalTime time) {
        DateRefresher dateRefresher = (DateRefresher) this.first;
        LocalDate localDate = (LocalDate) this.second;
        Context context = (Context) this.third;
        TodoEntry todoEntry = (TodoEntry) this.fourth;
        long jQ = ViewKit.toEpochMillis(localDate, time);
        // A moment equal to or earlier than the current clock is refused with a toast, and nothing
        // is queued.
        if (jQ <= System.currentTimeMillis()) {
            Toast.makeText(context, R.string.ap_todo_due_past, Toast.LENGTH_SHORT).show();
            return;
        }
        ((ToolActivity) dateRefresher.getContext()).queueAction(new ToolTask(dateRefresher, todoEntry, jQ, (byte) 3));
    }

    @Override
    public void onColorChanged(int color) {
        NotesState notesState = (NotesState) this.first;
        NoteItem noteItem = (NoteItem) this.second;
        LinearLayout linearLayout = (LinearLayout) this.third;
        Runnable[] runnableArr = (Runnable[]) this.fourth;
        // The note is updated and saved before its background is redrawn. The runnable is read
        // from slot 0 when the callback runs, so it can be placed there after this callback is
        // built.
        noteItem.color = color;
        notesState.saveNote(noteItem);
        linearLayout.setBackground(notesState.colorBackground(color));
        runnableArr[0].run();
    }

    @Override
    public void drawWallpaper(Canvas canvas, int i) {
        DepthRenderer.draw(canvas, (DepthWallpaper) this.first, (DepthRenderParams) this.second, (Calendar) this.third, (DepthOverlay) this.fourth, i);
    }

    public void showInputError(int i) {
        FolderDialogState inputDialog = (FolderDialogState) this.first;
        EditText editText = (EditText) this.second;
        View view = (View) this.third;
        Dialog tilePopup = (Dialog) this.fourth;
        Activity activity = (Activity) inputDialog.context;
        // Nothing is touched once the activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A positive value is a string resource shown as the field error, and the view is
        // re-enabled; zero or less hides the keyboard and closes the dialog.
        if (i > 0) {
            editText.setError(activity.getString(i));
            view.setEnabled(true);
        } else {
            LauncherUtils.hideEditTextSoftKeyboard(activity, editText);
            LauncherUtils.dismissDialog(tilePopup);
        }
    }
}
