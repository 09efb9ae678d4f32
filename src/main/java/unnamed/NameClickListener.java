package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The two buttons of the device-name dialog (TypedHolder kind 15: primary the activity, secondary
 * the preferences editor, tertiary the SuccessCallback of the action that waits on the name).
 * Built with (holder, editText, popup) it is "Done": an empty name is refused, otherwise the name
 * is stored under "username", the dialog is not asked again and the waiting action goes on. Built
 * with (holder, popup, editText) it is "Skip": the dialog closes and the action goes on unnamed.
 */
public final class NameClickListener implements View.OnClickListener {
    public final TypedHolder holder;
    public final EditText editText;
    public final Dialog popup;
    public final boolean done;

    public NameClickListener(TypedHolder holder, EditText editText, Dialog popup) {
        this.holder = holder;
        this.editText = editText;
        this.popup = popup;
        this.done = true;
    }

    public NameClickListener(TypedHolder holder, Dialog popup, EditText editText) {
        this.holder = holder;
        this.editText = editText;
        this.popup = popup;
        this.done = false;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = (Activity) this.holder.primary;
        SuccessCallback callback = (SuccessCallback) this.holder.tertiary;
        if (this.done) {
            String name = this.editText.getText().toString();
            // Only empty text is refused; a name of spaces is kept.
            if (name.isEmpty()) {
                this.editText.setError("Enter Name");
                return;
            }
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).clearAllText.setText(name);
            }
            // commit() writes at once, so the flag is stored before the callback runs.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.holder.secondary;
            editor.putBoolean("showUsernameDialog", false);
            editor.commit();
            PreferenceStore.getPreferences(activity.getApplicationContext()).edit().putString("username", name).apply();
        }
        if (callback != null) {
            callback.onSuccess();
        }
        LauncherUtils.hideEditTextSoftKeyboard(activity, this.editText);
        this.popup.cancel();
    }
}
