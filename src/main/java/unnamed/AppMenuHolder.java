package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.calroro.w10launcher.model.AppDetail;

/** The app-options dialog of one app (MenuClickListener kind 7): the dialog, its app and the app's position. */
public final class AppMenuHolder {
    public final Dialog dialog;
    public final Context context;
    public final AppDetail appDetail;
    public final int position;

    public AppMenuHolder(Dialog dialog, Context context, AppDetail appDetail, int position) {
        this.dialog = dialog;
        this.context = context;
        this.appDetail = appDetail;
        this.position = position;
    }
}
