/*
 * Shows a non-cancelable install prompt for the first app in an AppStatusObj, with its title,
 * name, description, icon and banner. Cancel dismisses the dialog and finishes the activity.
 * Install opens an AppInstaller dialog for that app's package and dismisses this one. Every
 * dismissal then calls setFlags on MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.firebase.AppStatusObj;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AppStatusDialog {

  private final Activity context;
  private final AppStatusObj appStatusObj;
/**
 * Assigned only in showDialog; the button listeners read it when clicked, after create() has set
 * it.
 */
private AlertDialog alertDialog;
  public AppStatusDialog(Activity context, AppStatusObj appStatsObj){
    this.context = context;
    this.appStatusObj = appStatsObj;
  }
  
  public void showDialog(){
    View installDialogView = LayoutInflater.from(context).inflate(LayoutResources2.app_status_dialog, null);
    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, StyleRes.AlertDialogCustom));
    // The app list must have at least one entry, or every get(0) call here throws.
    dialog.setTitle(appStatusObj.appObj.app.get(0).title);
    ImageView appImg = installDialogView.findViewById(ViewIds.app_icon);
    ImageView bannerImg = installDialogView.findViewById(ViewIds.app_banner_theme);
    TextView appName = installDialogView.findViewById(ViewIds.app_name);
    TextView description = installDialogView.findViewById(ViewIds.tv_description);
    appName.setText(appStatusObj.appObj.app.get(0).name);
      description.setText(appStatusObj.appObj.app.get(0).desc);
    // Image URLs are baseUrl plus a "small/" folder for the icon or a "big/" folder for the
    // banner, then the entry's file name.
    Glide.with(context).load(appStatusObj.appObj.baseUrl+"small/"+appStatusObj.appObj.app.get(0).image).into(appImg);
    Glide.with(context).load(appStatusObj.appObj.baseUrl+"big/"+appStatusObj.appObj.app.get(0).banner).into(bannerImg);
    
    dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface p1, int p2) {
        alertDialog.dismiss();
        context.finish();
      }
    });
    
    dialog.setPositiveButton("Install", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface p1, int p2) {
        new AppInstaller(context, appStatusObj.appObj.app.get(0).pkg, true, true).showDialog();
        // dismiss this dialog
        alertDialog.dismiss();

      }
    });
      // With cancel turned off, back presses and outside taps do not close it, so only the two
      // buttons end the dialog.
      dialog.setCancelable(false);
    dialog.setView(installDialogView);
    alertDialog = dialog.create();
    alertDialog.show();
    // This runs after either button dismisses the dialog, and it casts the context, so it must be
    // a MainActivity or a ClassCastException follows.
    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface p1) {
        ((MainActivity)context).setFlags();
      }
    });
  }
}
