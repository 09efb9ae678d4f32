/*
 * Shows one remote wallpaper full screen and offers three actions on it: download, set as
 * wallpaper and share. onCreate reads the "image_name" extra and passes it to
 * fetchFullResolutionImage, which asks Glide for a bitmap sized to the screen and keeps it in
 * imageBitmap. The action buttons are hidden while that load runs and are shown again only when
 * the bitmap arrives. Download passes through a storage permission check and the EasyPermissions
 * callbacks before downloadWallpaper runs. Share writes the bitmap to a private JPEG on a worker
 * thread and sends it through a FileProvider URI. Set saves the bitmap and stores its path in
 * WallpaperPrefs once WallpaperDialog confirms.
 */
package com.calroro.w10launcher.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.dialogs.WallpaperDialog;
import com.calroro.w10launcher.util.AppUtils;
import com.calroro.w10launcher.util.WallpaperPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import m1.f_2;
import m1.h_2;
import m1.j_2;
import m1.k_2;

import n1.OnOkCallback;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FullScreenViewActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = FullScreenViewActivity.class.getSimpleName();
    private Activity mContext;
    private ImageView iv_preview;
    private WallpaperHelper utils;
    /**
     * Last bitmap delivered by Glide; download, set and share all read it, so it is null until
     * onResourceReady has run.
     */
    private Bitmap imageBitmap;
    /**
     * Relative image name from the intent; it builds the load address and is passed on again when
     * downloading.
     */
    private String selectedPhoto;
    private LinearLayout llshare, llSetWallpaper, llDownloadWallpaper;
    private ProgressBar pbLoader;
    /**
     * Built once in onCreate and reused; showProgressDialog and dismissProgressDialog both check
     * its state first, so repeated calls do nothing extra.
     */
    private ProgressDialog pd_progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(h_2.activity_full_screen_view);
        mContext = this;
        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(mContext, k_2.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setTitle("Applying Wallpaper");
        pd_progressDialog.setMessage("Please Wait...");
        // Not cancelable, so the user cannot close it with back; only dismissProgressDialog
        // removes it.
        pd_progressDialog.setCancelable(false);
        Window _window = getWindow();

        // From API 35 the window is laid out edge to edge through WindowCompat; older versions
        // reach a similar full-bleed layout with window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(_window, false);
            SystemBarHelper.y(_window);
            View contentView = findViewById(android.R.id.content);
            // The insets are returned unchanged so child views still get them; the listener only
            // clears the content background on each inset pass.
            contentView.setOnApplyWindowInsetsListener((v, windowInsets) -> {
                v.setBackgroundColor(Color.TRANSPARENT);
                return windowInsets;
            });

        } else {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the
            // preview can fill the area behind the system bars.
            _window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
            // Each flag change has its own try block, so one failure does not skip the steps after
            // it.
            try {
                _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                _window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Resources.NotFoundException exception) {
                exception.printStackTrace();
            }

            try {
                // Color 0 is fully transparent, so the image shows through the status bar.
                _window.setStatusBarColor(0);
            } catch (Resources.NotFoundException exception) {
                exception.printStackTrace();
            }
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lays the content out behind the status
            // bar, with insets that stay fixed while the bars change.
            _window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        iv_preview = (ImageView) findViewById(f_2.iv_preview);
        llSetWallpaper = (LinearLayout) findViewById(f_2.llSetWallpaper);
        llDownloadWallpaper = (LinearLayout) findViewById(f_2.llDownloadWallpaper);
        llshare = (LinearLayout) findViewById(f_2.llShare);
        pbLoader = findViewById(f_2.pbLoader);

        utils = new WallpaperHelper(this);

        llSetWallpaper.setOnClickListener(this);
        llDownloadWallpaper.setOnClickListener(this);
        llshare.setOnClickListener(this);

        // Alpha 70 out of 255 leaves each button background about 27% opaque, so the wallpaper
        // stays visible behind the buttons.
        llSetWallpaper.getBackground().setAlpha(70);
        llDownloadWallpaper.getBackground().setAlpha(70);
        llshare.getBackground().setAlpha(70);

        selectedPhoto = getIntent().getStringExtra("image_name");

        // Without a name nothing is requested; the user only sees a toast.
        if (selectedPhoto != null) {
            fetchFullResolutionImage(selectedPhoto);
        } else {
            Toast.makeText(getApplicationContext(), getString(j_2.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * fetching full resolution image by making server request
     *
     * @param url url to request
     */
    private void fetchFullResolutionImage(final String url) {
      String  BASE_URL_ARCHIVE_WALL= "https://wallpapers.example/wallpapers/archive/images/";

      // The name is appended to a fixed base, so a name such as "a.jpg" becomes the base followed
      // by "a.jpg".
      String urlFinal=BASE_URL_ARCHIVE_WALL+ url;
        int screenWidth = AppUtils.getHeightOrWidth(mContext, false);
        int screenHeight = AppUtils.getHeightOrWidth(mContext, true);

        // The loader is shown and all three actions are hidden, so no action can start before a
        // bitmap exists.
        pbLoader.setVisibility(View.VISIBLE);
        llSetWallpaper.setVisibility(View.GONE);
        llDownloadWallpaper.setVisibility(View.GONE);
        llshare.setVisibility(View.GONE);
        // Glide.with(this) ties the request to the activity lifecycle. override plus centerCrop
        // decode the image to exactly the two screen sizes, cropping whatever does not fit the
        // screen's aspect ratio.
        Glide.with(this).asBitmap()
                .load(urlFinal)
                .override(screenWidth, screenHeight)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Glide calls this on the main thread, so the views can be updated
                        // directly.
                        imageBitmap = resource;
                        iv_preview.setImageBitmap(resource);
                        pbLoader.setVisibility(View.GONE);
                        llSetWallpaper.setVisibility(View.VISIBLE);
                        llDownloadWallpaper.setVisibility(View.VISIBLE);
                        llshare.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure only the loader is hidden; the action buttons stay hidden
                        // because there is no bitmap to act on.
                        pbLoader.setVisibility(View.GONE);
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to unsent/Wallpaper.jpg under the app's private
     * files directory, deleting any earlier copy first. A failed write is only logged, and the
     * File is returned anyway.
     */
    private File getOutPutMediaFile(Bitmap bitmap) {
        File wallpaperDirectory = new File(getFilesDir().getAbsolutePath()
                + File.separator
                + "unsent" + File.separator);
        wallpaperDirectory.mkdirs();
        File mediaFile = new File(wallpaperDirectory, "Wallpaper.jpg");
        if (mediaFile.exists()) {
            mediaFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(mediaFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaFile;
    }

    /**
     * Downloading the wallpaper
     */
    public void downloadWallpaper() {
        // Each call creates its own non-cancelable dialog and closes it when the worker thread
        // finishes.
        final ProgressDialog progress = new ProgressDialog(new ContextThemeWrapper(FullScreenViewActivity.this, k_2.AlertDialogCustom));
        progress.setTitle("Downloading Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false);
        progress.show();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on a worker thread so compressing and writing the image does not block the
                // UI thread.
                utils.saveImageToSDCard(selectedPhoto, imageBitmap, FullScreenViewActivity.this);
                // Dialogs must be touched on the UI thread, so the dismissal is posted back to it.
                // The isFinishing check avoids dismissing a dialog whose activity is closing.
                FullScreenViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (progress.isShowing() && !FullScreenViewActivity.this.isFinishing()) {
                                progress.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == f_2.llDownloadWallpaper) {
            // Storage permission is requested only below Android 12 (API 31); from Android 12 on,
            // download starts directly. Request code 36 must match the check in
            // onPermissionsGranted.
            if (!AppUtils.hasPermissions(this, MainActivity.STORAGE_PERMISSION) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                EasyPermissions.requestPermissions(
                        this, getString(
                                j_2.rationale_storage_save), 36, MainActivity.STORAGE_PERMISSION);
            } else {
                downloadWallpaper();
            }
        } else if (id == f_2.llSetWallpaper) {

            // After confirmation, the bitmap is saved as unsent/Wallpaper.jpg, the same file the
            // share path writes. Its absolute path is then stored through WallpaperPrefs, and
            // pd_progressDialog is dismissed if it is showing.
            new WallpaperDialog(mContext, imageBitmap, new OnOkCallback() {
                @Override
                public void onOk() {
                    File IMAGE_UNSENT_DIRECTORY = new File(getFilesDir().getAbsolutePath()
                            + File.separator
                            + "unsent" + File.separator);
                    if (!IMAGE_UNSENT_DIRECTORY.exists()) {
                        IMAGE_UNSENT_DIRECTORY.mkdirs();
                    }
                    File temp = AppUtils.saveImage(imageBitmap, IMAGE_UNSENT_DIRECTORY, "Wallpaper.jpg");
                    Intent extras = new Intent();
                    extras.putExtra("wallpaper_path", temp.getAbsolutePath());
                    //call update wallpaper
                    WallpaperPrefs.setWallpaperPath(mContext, temp.getAbsolutePath());
                    dismissProgressDialog();
                }
            }).showDialog();

        } else if (id == f_2.llShare) {
            shareWallpaper();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 36) {
            // The full permission set is checked again because perms may list only part of what
            // was asked for.
            if (AppUtils.hasPermissions(mContext, MainActivity.STORAGE_PERMISSION)) {
                downloadWallpaper();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanently denied permission can only be granted from system settings, so the
        // settings dialog is offered instead of a toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setThemeResId(k_2.AlertDialogCustom).build().show();
        } else {
            Toast.makeText(mContext, "Required permission is not granted.!", Toast.LENGTH_LONG).show();
        }
    }

    public void shareWallpaper() {

        final ProgressDialog progress = new ProgressDialog(new ContextThemeWrapper(FullScreenViewActivity.this, k_2.AlertDialogCustom));
        progress.setTitle("Sharing Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false);
        progress.show();
        // Copies the current bitmap into a final local, so the worker thread uses the image that
        // was on screen when the user clicked.
        final Bitmap bitmap = imageBitmap;
        new Thread(new Runnable() {

            @Override
            public void run() {


                final Intent share = new Intent(Intent.ACTION_SEND);
                File mediaFile = getOutPutMediaFile(bitmap);
                // The read-grant flag lets the receiving app open the content URI. The authority
                // must match a FileProvider declared for this package with the ".fileprovider"
                // suffix, or getUriForFile throws.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                final Uri uri = FileProvider.getUriForFile(FullScreenViewActivity.this, getPackageName() + ".fileprovider", mediaFile);

                FullScreenViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        // The chooser is started before the progress dialog is dismissed, both on
                        // the UI thread.
                        startActivity(Intent.createChooser(share, "Select"));
                        try {
                            if (progress.isShowing() && !FullScreenViewActivity.this.isFinishing()) {
                                progress.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();


    }

    public void showProgressDialog() {
        try {
            // Shows the dialog only when it exists, is not already showing and the activity is not
            // finishing; any exception is logged.
            if (pd_progressDialog != null && !pd_progressDialog.isShowing() && !isFinishing()) {
                pd_progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        try {
            // Same guards as showProgressDialog, reversed, so calling it while nothing is shown
            // does nothing.
            if (pd_progressDialog != null && pd_progressDialog.isShowing() && !isFinishing()) {
                pd_progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
