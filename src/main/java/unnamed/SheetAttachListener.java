package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Kind 1: styles the glass bottom sheet once its window's decor view is attached. */
public final class SheetAttachListener implements View.OnAttachStateChangeListener {
    public final BottomSheetDialog dialog;
    public final byte kind;

    public SheetAttachListener(BottomSheetDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        AuroraDialogUtils.styleBottomSheet(dialog);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
