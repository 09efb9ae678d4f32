/*
 * Handles the water tool's three buttons by kind. Undo edits the day's log and total in the page's
 * prefs directly. Add and goal open a number dialog whose OK handler converts the typed value to
 * ml and hands it to the page. Each path ends with the page redrawing, through refreshWater or
 * addWater.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

import java.time.LocalDate;

/**
 * The water tool's buttons: 0 undoes today's last drink, 1 asks for another amount to add,
 * 2 asks for the daily goal. Amounts are typed in the unit shown (ml or oz) and kept in ml.
 */
public final class WaterClickListener implements View.OnClickListener {
    /**
     * Millilitres per fluid ounce: oz input is multiplied by it, and the ml goal is divided by it
     * for display.
     */
    public static final double ML_PER_OZ = 29.5735;
    public final ToolPageView page;
    public final byte kind;

    public WaterClickListener(ToolPageView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ToolPageView page = this.page;
        Context context = page.getContext();
        switch (kind) {
            case 0: {
                String[] entries = page.todayLogEntries();
                if (entries.length == 0) return;
                int today = ViewUtils2.dayKey(LocalDate.now());
                int last;
                try {
                    // An unparsable last entry counts as 0, so it is still dropped from the log
                    // but the total stays unchanged.
                    last = Integer.parseInt(entries[entries.length - 1]);
                } catch (NumberFormatException ex) {
                    last = 0;
                }
                // The log is rebuilt as the day key, a colon and every entry except the last,
                // comma-joined. With entries 250,500 and a total of 750 it becomes key:250, and
                // the total becomes 250.
                StringBuilder log = new StringBuilder().append(today).append(':');
                for (int i = 0; i < entries.length - 1; i++) log.append(i > 0 ? "," : "").append(entries[i]);
                page.prefs.edit().putInt("d" + today, Math.max(0, page.todayTotal() - last))
                    .putString("log", log.toString()).apply();
                page.refreshWater(true);
                return;
            }
            default: {
                EditText input = new EditText(context);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Only the goal dialog is prefilled. In oz mode a 2000 ml goal shows as round(2000
                // / 29.5735) = 68, and confirming 68 stores round(68 × 29.5735) = 2011 ml.
                if (kind == 2) input.setText(String.valueOf(page.flag ? Math.round(page.selectedIndex / ML_PER_OZ) : page.selectedIndex));
                new AlertDialog.Builder(context)
                    .setTitle(kind == 1 ? R.string.ap_water_other : R.string.ap_water_goal)
                    .setView(input)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        int amount;
                        try {
                            amount = Integer.parseInt(input.getText().toString().trim());
                        } catch (NumberFormatException ex) {
                            // Empty or non-numeric input closes the dialog with no change.
                            return;
                        }
                        int ml = page.flag ? (int) Math.round(amount * ML_PER_OZ) : amount;
                        // Any kind other than 1 reaching here is treated as the goal, which is
                        // accepted only when positive.
                        if (kind == 1) {
                            page.addWater(ml);
                        } else if (ml > 0) {
                            page.selectedIndex = ml;
                            page.prefs.edit().putInt("goal", ml).apply();
                            page.refreshWater(false);
                        }
                    })
                    .show();
                return;
            }
        }
    }
}
