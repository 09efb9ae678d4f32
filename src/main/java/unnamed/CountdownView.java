package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The countdown tool: the draft form (name, saved by CountdownClickListener) above the list of
 * events with the days left. Tapping an event offers edit and delete (DialogClickHandler2 kind 3).
 */
public final class CountdownView extends EventStore {
    public final LinearLayout column;
    public final LinearLayout list;

    public CountdownView(ToolActivity activity) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        addView(scroll);
        refresh();
    }

    /** Rebuilds the form from the draft and the list. */
    public final void refresh() {
        column.removeAllViews();
        EditText name = new EditText(getContext());
        name.setText(prefs.getString("d_name", ""));
        name.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(android.text.Editable s) {
                prefs.edit().putString("d_name", s.toString()).apply();
            }
        });
        column.addView(name);
        column.addView(ViewFactory2.button(getContext(), getContext().getString(android.R.string.ok), new CountdownClickListener(this, (byte) 1)));
        column.addView(ViewFactory2.button(getContext(), getContext().getString(android.R.string.cancel), new CountdownClickListener(this, (byte) 0)));
        column.addView(list);
        refreshList();
    }

    /** Ends editing: the draft is cleared. */
    public final void dismiss() {
        prefs.edit().remove("edit").remove("d_name").remove("d_date").remove("d_colour")
                .remove("d_yearly").remove("d_notify").apply();
        refresh();
    }

    @Override
    public final void refreshList() {
        list.removeAllViews();
        for (CalendarEvent event : items) {
            long days = ChronoUnit.DAYS.between(LocalDate.now(), event.date);
            TextView row = ViewFactory2.label(getContext(), 16, android.R.color.white, false);
            row.setText(event.name + ": " + days);
            row.setTextColor(event.colour);
            row.setPadding(0, dp(8), 0, dp(8));
            row.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(new CharSequence[]{getContext().getString(R.string.edit), getContext().getString(R.string.delete)},
                        new DialogClickHandler2(this, event, getContext(), (byte) 3));
                builder.show();
            });
            list.addView(row);
        }
    }
}
