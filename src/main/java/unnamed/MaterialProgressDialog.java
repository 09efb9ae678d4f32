package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

public final class MaterialProgressDialog implements DialogInterface {
    public final TilePopup dialog;
    public final TextView messageView;

    public MaterialProgressDialog(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(new ThemedDialogContext(context, R.style.AlertDialogCustom));
        DialogParams dialogParams = (DialogParams) dialogBuilder.params;
        ContextThemeWrapper themedContext = dialogParams.context;
        // The throwaway FrameLayout with attachToRoot false lets the layout params in the XML
        // resolve without attaching the view.
        View inflate = LayoutInflater.from(themedContext).inflate(R.layout.dialog_material_progress, new FrameLayout(themedContext), false);
        messageView = (TextView) inflate.findViewById(R.id.tv_material_progress_message);
        // Must be set before create() so the built dialog contains this view.
        dialogParams.view = inflate;
        dialog = dialogBuilder.create();
    }

    public final void disableCancel() {
        dialog.setCancelable(false);
    }

    public final void setMessage(String str) {
        messageView.setText(str);
        // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty message takes no space.
        messageView.setVisibility((str == null || str.length() == 0) ? 8 : 0);
    }

    public final void setTitle(String str) {
        dialog.setTitle(str);
    }

    @Override
    public final void cancel() {
        dialog.cancel();
    }

    /**
     * Not part of DialogInterface; it is forwarded directly to the dialog.
     */
    public final void show() {
        dialog.show();
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }
}
