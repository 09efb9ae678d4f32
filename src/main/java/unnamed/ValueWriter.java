package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * The rate dialog: a star bar whose Done button opens the store page when a rating was given
 * (ClickDispatcher 16) and closes the dialog. Also MainActivity.loadAppIcon's result: the icon and
 * whether it came from the icon pack. Also (ToolPageView, 0) the photo-text size slider: the
 * selected layer takes the size (one undo step per edit series).
 */
public class ValueWriter implements IntConsumer {
    public final Activity activity;
    public final boolean automatic;
    public Drawable icon;
    public ToolPageView page;

    public ValueWriter(ToolPageView page, byte kind) {
        this.activity = null;
        this.automatic = false;
        this.page = page;
    }

    @Override
    public void accept(int value) {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) page.slotOne;
        if (page.selectedIndex < 0 || page.selectedIndex >= layers.size()) return;
        if (!page.flag) {
            page.pushUndo();
            page.flag = true;
        }
        layers.get(page.selectedIndex).size = value;
        page.saveState();
    }

    public ValueWriter(Activity activity, boolean automatic) {
        this.activity = activity;
        this.automatic = automatic;
    }

    public ValueWriter(Drawable icon, boolean automatic) {
        this.activity = null;
        this.icon = icon;
        this.automatic = automatic;
    }

    public final void showRateDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        RatingBar ratingBar = view.findViewById(R.id.launcher_rating);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setView(view)
                .setPositiveButton(R.string.done, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new ClickDispatcher(this, ratingBar, dialog, (byte) 16));
    }
}
