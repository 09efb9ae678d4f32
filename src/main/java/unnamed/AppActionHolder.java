package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.calroro.w10launcher.activity.ColorsActivity;

/**
 * Kind 2: "Default colour" of the colours screen: the picked accent colour is cleared (no swatch
 * ticked, the action-centre buttons back to the default accent) and the screen closes with OK.
 */
public final class AppActionHolder implements View.OnClickListener {
    public final ColorsActivity activity;
    public final SharedPreferences.Editor editor;
    public final byte kind;

    public AppActionHolder(ColorsActivity activity, SharedPreferences.Editor editor, byte kind) {
        this.activity = activity;
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                LauncherPrefs.setActionCenterButtonColor(activity, ColorDefaults.accentColor);
                LauncherPrefs.setSelectedColor(activity, "");
                editor.putInt("color_pos", -1);
                editor.putString("startmenu_color", "");
                editor.apply();
                activity.setResult(Activity.RESULT_OK);
                activity.finishWithResult();
        }
    }
}
