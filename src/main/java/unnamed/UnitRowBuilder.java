/*
 * Builds one resistor entry row on each addRow call, made of a label, an input field with a hint,
 * an ohm suffix and a remove button, and appends it to the container. The row's EditText goes into
 * the shared rows list, and the same list, container and removeActions array are handed to
 * RowClickListener together with this row and input, so a removal can reach what was added.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public final class UnitRowBuilder implements ResistorRowAdder {

    public final ElectronicsToolView dimens;
    public final Context context;
    public final ArrayList rows;
    public final LinearLayout container;
    public final Runnable[] removeActions;
    public final LogoImportTask owner;

    public UnitRowBuilder(ElectronicsToolView dimens, Context context, ArrayList rows,
                          LinearLayout container, Runnable[] removeActions, LogoImportTask owner) {
        this.dimens        = dimens;
        this.context       = context;
        this.rows          = rows;
        this.container     = container;
        this.removeActions = removeActions;
        this.owner         = owner;
    }

    @Override
    public void addRow(int ignored) {
        Context ctx = context;
        LinearLayout row = Interpolation.createLinearLayout(ctx, Gravity.CENTER_VERTICAL);
        row.setPadding(0, dimens.dp(4f), 0, dimens.dp(4f));

        TextView label = ViewFactory2.createTextView(ctx, 15f, R.color.tg_text_secondary, true);
        label.setMinWidth(dimens.dp(36f));
        row.addView(label);

        EditText input = DateFormatUtils.createEditText(ctx, dimens.string(R.string.tl_elec_prefix_hint));
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        row.addView(DateFormatUtils.createTextView(ctx, " Ω"));

        TextView removeBtn = ViewFactory2.createTextView(ctx, 22f, R.color.tg_text_secondary, false);
        removeBtn.setText("×");
        removeBtn.setGravity(Gravity.CENTER);
        removeBtn.setMinWidth(dimens.dp(44f));
        removeBtn.setMinHeight(dimens.dp(44f));
        removeBtn.setContentDescription(dimens.string(R.string.tl_elec_remove));
        removeBtn.setOnClickListener(new RowClickListener(rows, input, container, row, removeActions, owner, (byte) 0));
        row.addView(removeBtn);

        container.addView(row);
        // rows receives the inputs in the same order as their rows were added to the container.
        rows.add(input);

        EditText[] fields = new EditText[1];
        fields[0] = input;
        DateFormatUtils.clearEditTexts(owner, fields);
        // After each add the first entry of removeActions is run, so it must be set before the
        // first call.
        removeActions[0].run();
    }
}
