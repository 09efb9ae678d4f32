/*
 * Handles dialog button and list clicks for several screens, using a kind byte fixed at
 * construction to pick the case. The two constructors store their objects in opposite orders, so
 * the same kind needs a matching constructor for its casts to succeed. Each case casts firstArg
 * and secondArg to the types it expects; any kind above 4 confirms a JavaScript prompt.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The first argument is stored as secondArg and the second as firstArg, the reverse of the
     * four-argument constructor.
     */
    public MultiDialogClickListener(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.secondArg = primary;
        this.firstArg = secondary;
    }

    /**
     * The boolean is not stored; the objects are kept in the order given.
     */
    public MultiDialogClickListener(byte b, Object object, Object object2, boolean z) {
        this.kind = b;
        this.firstArg = object;
        this.secondArg = object2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        switch (kind) {
            case 0:
                ColorPickerDialogBuilder builder = (ColorPickerDialogBuilder) secondArg;
                ((ColorSelectionCallback) firstArg).onColorSelected(builder.colorPickerView.getColorEnvelope());
                if (builder.colorPickerView != null) {
                    DelegateHolder.getPreferences(builder.getContext()).saveColorPickerState(builder.colorPickerView);
                    return;
                }
                return;
            case 1:
                LauncherUtils.hideKeyboardForEditText((MainActivity) ((TypedHolder) secondArg).primary, (EditText) firstArg);
                LauncherUtils.cancelDialog(dialog);
                return;
            case 2:
                LauncherSettingsActivity activity = (LauncherSettingsActivity) ((HolderWrapper) secondArg).target;
                // which indexes the pattern array, so the array must follow the order of the
                // dialog's items.
                String selectedPattern = ((String[]) firstArg)[which];
                SharedPreferences.Editor editor = PreferenceStore.getPrefs(activity.getApplicationContext()).edit();
                editor.putString("date_format", selectedPattern);
                editor.apply();
                // Setting dateFormatChanged lets the settings activity see that date_format was
                // changed.
                activity.dateFormatChanged = true;
                LauncherUtils.dismissDialog(dialog);
                return;
            case 3:
                Activity act = (Activity) ((ActivityLauncher) secondArg).activity;
                Intent intent = (Intent) firstArg;
                try {
                    // The flags are set on the passed intent itself. Any exception from starting
                    // it shows an error instead of crashing.
                    intent.setFlags(276856832);
                    act.startActivity(intent);
                } catch (Exception e) {
                    ActivityLauncher.showError(act);
                }
                return;
            case 4:
                ShareTarget shareTarget = (ShareTarget) firstArg;
                String target = (String) secondArg;
                UrlMatcher urlMatcher = Analytics.instance.matcher;
                // Wraps the text in a plain-text send intent and opens it through a chooser titled
                // Share via.
                Intent chooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", target), "Share via");
                UrlMatcher.launchIntent(shareTarget.context, chooser);
                return;
            default:
                String input = ((EditText) secondArg).getText().toString();
                ((JsPromptResult) firstArg).confirm(input);
                return;
        }
    }
}
