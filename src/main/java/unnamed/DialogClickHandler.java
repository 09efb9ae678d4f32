/*
 * One click listener serving four kinds of dialog, chosen by kind, which each constructor sets.
 * Kind 0 runs a FileOperationTask on a file, kind 1 renames a file to the text typed into an
 * EditText, kind 2 answers a permission rationale dialog, and kind 3 queues a picture download
 * through DownloadManager. The three Object fields hold different things for each kind, and
 * onClick casts them back by kind. So a branch works only when its fields hold the types it casts
 * to.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;

import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.Arrays;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
	/**
	 * Fragment for kinds 0 and 1, host Activity or BaseFragment for kind 2, download URL string
	 * for kind 3.
	 */
	public Object ownerOrValue;
	/**
	 * Holder for kind 0, EditText for kind 1, ConfirmDialogConfig for kind 2, target file name for
	 * kind 3.
	 */
	public Object dataOrText;
    /**
     * File for kinds 0 and 1, OnDismissListener for kind 2, PictureStoreRequest for kind 3.
     */
    public Object fileOrHost;
    public final byte kind;


    public DialogClickHandler(FileExplorerFragment fragment, HolderWrapper holder, File file) {
        kind = 0;
        this.ownerOrValue = fragment;
        this.dataOrText = holder;
        this.fileOrHost = file;
    }

    /**
     * The entry argument is not stored; the rename uses only the text, file and fragment.
     */
    public DialogClickHandler(EditText text, File file, RenameTarget entry, FileExplorerFragment fragment) {
        kind = 1;
        this.dataOrText = text;
        this.fileOrHost = file;
        this.ownerOrValue = fragment;
      
    }


    /**
     * Sets kind 2 and leaves all three fields null.
     */
    public DialogClickHandler() {
        kind = 2;
    }


    public DialogClickHandler(PictureStoreRequest request, String url, String fileName) {
        kind = 3;
        this.ownerOrValue = url;
        this.dataOrText = fileName;
        this.fileOrHost = request;
    }
  




    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs the task on the single stored file, with the second field cast to Runnable.
        if (kind == 0) {
           
            ((new FileOperationTask((FileExplorerFragment)this.ownerOrValue, (Runnable)this.dataOrText))).execute(new File[]{(File)this.fileOrHost});

           
        } else if (kind == 1) {
            File file = (File)this.fileOrHost;
            FileExplorerFragment fragment = (FileExplorerFragment)this.ownerOrValue;
            EditText text = (EditText)this.dataOrText;
            String newName = text.getText().toString();
            // Keep the old extension when a file is renamed without one.
            if (LauncherUtils.getFileExtensionFromName(newName).equals("") && file.isFile()) {
               String extension = LauncherUtils.getFileExtensionFromName(file.getName());
               // Renaming the file report.pdf to final gives final.pdf; folders keep the name as
               // typed.
               newName = newName + "." + extension;
            }
            try {
               File parentFile = file.getParentFile();
               // renameTo reports failure by returning false; that case and a thrown exception
               // both show the same error dialog, the latter with an alert icon.
               if (file.renameTo(new File(parentFile, newName))) {
                  // The toast is skipped when the activity is finishing or destroyed.
                  if (fragment != null && !fragment.activity.isFinishing() && !fragment.activity.isDestroyed()) {
                     Context context = fragment.activity;
                     MiscUtils.makeToastText(context, context.getString(R.string.rename_toast, new Object[]{file.getName(), newName}), 1).show();
                  }

                  fragment.reloadCurrentFolder();
               } else {
                  new Exception();
                  Activity activity = fragment.getActivity();
                  AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(fragment.getActivity(), R.style.AlertDialogWfm));
                  builder.setTitle(fragment.getString(R.string.error));
                  builder.setMessage(fragment.getString(R.string.rename_failed, new Object[]{file.getName()}));
                  DialogRegistry.show(activity, builder.create());
               }
            } catch (Exception e) {
               Log.e("pb6", "Error occurred while renaming path", e);
               Activity activity = fragment.getActivity();
               AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(fragment.getActivity(), R.style.AlertDialogWfm));
               builder.setIcon(android.R.drawable.ic_dialog_alert);
               builder.setTitle(fragment.getString(R.string.error));
               builder.setMessage(fragment.getString(R.string.rename_failed, new Object[]{file.getName()}));
               DialogRegistry.show(activity, builder.create());
            }

            // The keyboard is hidden and the dialog closed after every outcome, success or
            // failure.
            LauncherUtils.hideEditTextSoftKeyboard(fragment.activity, text);
            LauncherUtils.dismissDialog(dialog);
         
        }
        else if (kind == 2) {
         ConfirmDialogConfig rationale = (ConfirmDialogConfig)this.dataOrText;
         int requestCode = rationale.requestCode;
         String[] permissions = (String[])rationale.permissions;
         // -1 is DialogInterface.BUTTON_POSITIVE; that button asks the host for the permissions,
         // and any other button reports them as denied to the listener.
         if(which == -1) {
            Object host = this.ownerOrValue;
            if(host instanceof BaseFragment) {
               BaseFragment fragment = (BaseFragment)host;
               fragment.requestPermissions(permissions, requestCode);
            } else if(host instanceof Activity) {
               ActivityCompat.requestPermissions((Activity)host, permissions, requestCode);
            } else {
               Checks.illegalArgument("Host must be an Activity or Fragment!");
            }
         }
   else {
            OnDismissListener listener = (OnDismissListener)this.fileOrHost;
            if(listener != null) {
               listener.onPermissionsDenied(requestCode, Arrays.asList(permissions));
            }
         }
      }
   else
         {
            PictureStoreRequest request = (PictureStoreRequest)this.fileOrHost;
            // "download" is the Context.DOWNLOAD_SERVICE name.
            DownloadManager downloadManager = (DownloadManager)request.context.getSystemService("download");

            try {
               String url = (String)this.ownerOrValue;
               String fileName = (String)this.dataOrText;
               DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
               // The picture is saved under the given name in the shared Pictures directory, and
               // notification visibility 1 keeps the notice shown after it completes.
               downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
               downloadRequest.allowScanningByMediaScanner();
               downloadRequest.setNotificationVisibility(1);
               downloadManager.enqueue(downloadRequest);
               return;
            } catch (IllegalStateException e) {
               request.notifyError("Could not store picture.");
            }
         }
   }


}
