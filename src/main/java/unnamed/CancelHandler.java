package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.concurrent.Future;

/**
 * Cancel actions, by kind: 0 (the profile dialog's cancel button: MainActivity, the name field)
 * hides the keyboard and closes the dialog; 15 (a wait on a future: the job, the future) cancels
 * the future when the wait ends with a cause, letting a task already running finish.
 */
public class CancelHandler implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public CancelHandler(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LauncherUtils.hideKeyboardForEditText((MainActivity) first, (EditText) second);
        LauncherUtils.cancelDialog(dialog);
    }

    public void invoke(Throwable cause) {
        if (cause != null) ((Future<?>) second).cancel(false);
    }
}
