package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A row of the desktop icons dialog (kinds 0..11): a tap anywhere on the row acts as a tap on its
 * toggle.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public RowClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The remove button of a resistor input row (UnitRowBuilder): the row and its field go, then the result is recomputed. */
    public java.util.ArrayList rows;
    public android.widget.EditText input;
    public android.widget.LinearLayout container;
    public android.widget.LinearLayout row;
    public Runnable[] removeActions;
    public LogoImportTask owner;

    public RowClickListener(java.util.ArrayList rows, android.widget.EditText input, android.widget.LinearLayout container,
                            android.widget.LinearLayout row, Runnable[] removeActions, LogoImportTask owner, byte kind) {
        this(rows, kind);
        this.rows = rows;
        this.input = input;
        this.container = container;
        this.row = row;
        this.removeActions = removeActions;
        this.owner = owner;
    }

    /** The colour screen test (MultiClickListener 24): each tap shows the next colour; after the last the dialog closes and the test passes. */
    public int[] index;
    public int[] colours;
    public android.app.Dialog dialog;
    public android.widget.TextView result;
    public View screen;

    public RowClickListener(Object target, int[] index, int[] colours, android.app.Dialog dialog,
                            android.widget.TextView result, View screen, byte kind) {
        this(target, kind);
        this.index = index;
        this.colours = colours;
        this.dialog = dialog;
        this.result = result;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        if (this.row != null) {
            this.container.removeView(this.row);
            this.rows.remove(this.input);
            this.removeActions[0].run();
            return;
        }
        if (this.screen != null) {
            if (++this.index[0] < this.colours.length) {
                this.screen.setBackgroundColor(this.colours[this.index[0]]);
                return;
            }
            this.dialog.dismiss();
            ((HardwareTestView) this.target).finishTest(this.result, true);
            return;
        }
        switch (this.kind) {
            default:
                ((ToggleButton) this.target).performClick();
                return;
        }
    }
}
