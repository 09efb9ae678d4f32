/*
 * Shows the picture named by the "image_path" extra together with every other picture in the same
 * folder, paged in a ViewPager, and offers four actions on the page in view: apply it as
 * wallpaper, show its properties, share it, or close. The list image_paths and the pager's current
 * item work as a pair, because each action reads the path at viewPager.getCurrentItem(). Wallpaper
 * loading runs through Glide, then a background thread, then back on the UI thread. The
 * isWallpaperApplied flag it leaves behind decides the result returned when the activity closes.
 */
package com.welrovan.win11.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.win11.adapters.ImagePagerAdapter;
import com.welrovan.win11.model.FileItem;
import com.welrovan.win11.util.FileUtils;
import com.welrovan.win11.util.Utils;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ImageViewerActivity extends Activity implements View.OnClickListener {

    /**
     * Built once in onCreate and shown only while a wallpaper is being applied. Because it is not
     * cancelable, a back press cannot dismiss it partway through.
     */
    private android.app.ProgressDialog pd_progressDialog;
    private Activity mContext;
    private TextView tv_name;
    /**
     * Set only on the UI thread, after the wallpaper call has returned. setResult() reads it to
     * decide whether the caller receives RESULT_OK.
     */
    private boolean isWallpaperApplied;

    ViewPager viewPager;
    PagerAdapter adapter;
    /**
     * Stays null when no path extra was given. Otherwise it holds the absolute paths of the
     * pictures in the folder, and each pager position indexes into it.
     */
    ArrayList<String> image_paths = null;

    /**
     * Back and close both end here. The caller gets RESULT_OK only after at least one wallpaper
     * was applied; otherwise the Activity default result, RESULT_CANCELED, stands.
     */
    private void setResult() {
        if (isWallpaperApplied) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.iv_set_wallpaper) {
            try {
                // This guard also protects viewPager, since onCreate assigns it only in the same
                // branch that creates image_paths.
                if (image_paths != null && !image_paths.isEmpty()) {
                    pd_progressDialog.show();
                    // Glide decodes the current page's file as a Bitmap and delivers it to the
                    // CustomTarget callbacks on the main thread.
                    Glide.with(this)
                            .asBitmap()
                            .load(image_paths.get(viewPager.getCurrentItem()))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    // The wallpaper is set on a new thread so the main thread
                                    // stays free. The dialog and toast updates are posted back
                                    // with runOnUiThread, because views may only be touched on the
                                    // main thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Utils.setMobWallpaper(ImageViewerActivity.this, bitmap);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if ((pd_progressDialog != null) && pd_progressDialog.isShowing()) {
                                                            // A dialog is never dismissed once the activity is
                                                            // finishing.
                                                            if (!isFinishing()) {
                                                                pd_progressDialog.dismiss();
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    isWallpaperApplied = true;
                                                    Toast.makeText(ImageViewerActivity.this, "Wallpaper applied", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    }).start();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // On a failed load the dialog is closed and isWallpaperApplied
                                    // is left unchanged, so the result is unaffected.
                                    if (pd_progressDialog.isShowing() && !isFinishing()) {
                                        pd_progressDialog.dismiss();
                                    }
                                    Toast.makeText(ImageViewerActivity.this, "Unable to set wallpaper.!", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
            } catch (Exception unused) {
                // This catches only exceptions thrown while the load is being started. Failures
                // that occur during the asynchronous load arrive in onLoadFailed instead.
                Toast.makeText(this, "Unable to set wallpaper.!", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_menu) {
            if (image_paths != null) {
                if (image_paths.size() > 0) {
                    // Size and date are read from the file itself. For a file that no longer
                    // exists, File.length() gives 0 and lastModified() gives 0, which shows as the
                    // epoch date.
                    FileItem picItem = new FileItem(image_paths.get(viewPager.getCurrentItem()));
                    picItem.setSize(picItem.getFile().length());
                    picItem.setLastModified(new Date(picItem.getFile().lastModified()));
                    FileUtils.showProperties(picItem, this);
                }
            }
        } else if (id == R.id.iv_share) {
            try {
                if (image_paths != null) {
                    if (image_paths.size() > 0) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        Uri uri;
                        // Before N a plain file URI is shared. N and later use a content URI
                        // whose authority, package name plus ".fileprovider", must match the
                        // provider this app declares.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(new File(image_paths.get(viewPager.getCurrentItem())));
                        } else {
                            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                                    new File(image_paths.get(viewPager.getCurrentItem())));
                        }
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(shareIntent, "Share image using"));
                    }
                }
            } catch (IllegalArgumentException unused) {
                // FileProvider.getUriForFile throws IllegalArgumentException when the file is
                // outside the paths the provider is configured to serve.
                Toast.makeText(this, "Unable to share image.!", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_close) {
            setResult();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_viewer_activity);

        mContext = this;
        // The wrapper applies the AlertDialogCustom style to the dialog without changing the
        // activity's own theme.
        pd_progressDialog = new android.app.ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setTitle("Applying Wallpaper");
        pd_progressDialog.setMessage("Please Wait...");
        pd_progressDialog.setCancelable(false);
        // tv_name has to be found before setImageName on the next line, which writes to it.
        tv_name = findViewById(R.id.tv_name);

        final String the_path = getIntent().getStringExtra("image_path");
        setImageName(the_path);
        if (the_path != null) {
            File f = new File(the_path);
            // listFiles() returns null when the parent is not a readable directory, and that case
            // leaves image_paths empty. The file order it returns is not guaranteed, so the page
            // order follows whatever the file system gives.
            File[] listFile = f.getParentFile().listFiles();

            image_paths = new ArrayList<>();
            if (listFile != null) {
                for (final File file : listFile) {
                    if (Utils.isPicture(file)) {
                        image_paths.add(file.getAbsolutePath());
                    }
                }
            }

            // The match is exact string equality against absolute paths, and the last match wins.
            // For example, with the_path "/p/b.jpg" and list ["/p/a.png", "/p/b.jpg"], pos becomes
            // 1. A relative or differently spelled path finds no match and stays on page 0.
            int pos = 0;
            for (int i = 0; i < image_paths.size(); i++) {
                if (image_paths.get(i).equals(the_path)) {
                    pos = i;
                }
            }

            viewPager = findViewById(R.id.pager);
            adapter = new ImagePagerAdapter(ImageViewerActivity.this, image_paths);

            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(pos);
            // Keeps one page on each side of the visible one created and loaded.
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    // Keeps the title in step with swipes. The position indexes the same list the
                    // adapter was built from.
                    setImageName(image_paths.get(arg0));
                }
            });
        } else {
            // The pager is never set up here, but the buttons below are still wired; onClick's
            // null checks on image_paths keep them from acting.
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }

        findViewById(R.id.iv_set_wallpaper).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * Shows only the last path element, so "/p/q/b.jpg" displays "b.jpg". A null path leaves the
     * current text unchanged.
     */
    public void setImageName(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        tv_name.setText(file.getName());
    }
}
