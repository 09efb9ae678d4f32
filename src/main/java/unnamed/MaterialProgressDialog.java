/*
 * Wraps an AppCompat AlertDialog whose content is an inflated progress layout under the custom
 * alert theme. It forwards show, dismiss, cancel and title calls to that dialog and manages a
 * message line that hides itself when empty. Every method acts on the dialog and text view made in
 * the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

public final class MaterialProgressDialog implements DialogInterface {
    public final AlertDialog dialog;
    public final TextView messageView;

    public MaterialProgressDialog(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        Context themedContext = dialogBuilder.getContext();
        // Inflates against a temporary FrameLayout with attachToRoot false, so the layout's root
        // params resolve without attaching it; setView attaches it afterwards.
        View inflate = LayoutInflater.from(themedContext).inflate(R.layout.dialog_material_progress, new FrameLayout(themedContext), false);
        messageView = (TextView) inflate.findViewById(R.id.tv_material_progress_message);
        dialogBuilder.setView(inflate);
        dialog = dialogBuilder.create();
    }

    public final void disableCancel() {
        dialog.setCancelable(false);
    }

    public final void setMessage(String str) {
        messageView.setText(str);
        // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty string collapses the message
        // row instead of leaving a blank line.
        messageView.setVisibility((str == null || str.length() == 0) ? 8 : 0);
    }

    public final void setTitle(String str) {
        dialog.setTitle(str);
    }

    @Override
    public final void cancel() {
        dialog.cancel();
    }

    public final void show() {
        dialog.show();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }
}
