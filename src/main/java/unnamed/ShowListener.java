package unnamed;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the explorer's menu sheet fully expanded when it shows (kind 2), so long menus are not
 * cut at the peek height.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;
    public final byte kind;

    public ShowListener(BottomSheetDialog sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
