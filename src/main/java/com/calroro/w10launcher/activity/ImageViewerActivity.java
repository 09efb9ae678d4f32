/*
 * Shows the image named by the image_path extra in a ViewPager whose pages are every picture in
 * the same folder. It opens on the passed image. imagePaths, shared by all handlers, is built once
 * in onCreate, and viewPager's current item picks the file for the toolbar actions. Those actions
 * set the file as wallpaper through a Glide bitmap load, share it through a FileProvider URI, or
 * open a file menu with its size and date.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calroro.w10launcher.model.FileListEntry;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ActivityRef;
import unnamed.ClassLoaderCheck;
import androidx.activity.EdgeToEdge;
import unnamed.ImagePagerAdapter;
import unnamed.LauncherUtils;
import unnamed.MaterialProgressDialog;
import unnamed.MiscUtils;
import unnamed.PageChangeListener;
import unnamed.ToolHost;
import unnamed.WidgetInstanceFactory;

public class ImageViewerActivity extends ToolHost implements View.OnClickListener {
    public static final int DEFAULT_INDEX_ZERO = 0;
    public TextView fileNameView;
    /**
     * Absolute paths of the folder's pictures in listing order; the pager item index points into
     * this list.
     */
    public ArrayList imagePaths = null;
    public ViewPager viewPager;
    public ImageViewerActivity activity;
    /**
     * Progress dialog that cannot be cancelled, titled for applying a wallpaper; it is built here
     * but not shown in this code.
     */
    public MaterialProgressDialog wallpaperProgressDialog;

    public final ClassLoaderCheck backPressedCallback = new ClassLoaderCheck((byte) 13, this, false);


    /**
     * Shows only the last path segment, for example "/sdcard/DCIM/a.jpg" becomes "a.jpg"; null or
     * empty clears the label.
     */
    public final void showFileName(String str) {
        if (str == null || str.isEmpty()) {
            this.fileNameView.setText("");
        } else {
            this.fileNameView.setText(new File(str).getName());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        setContentView(R.layout.image_viewer_activity);

        this.activity = this;
        this.wallpaperProgressDialog = new MaterialProgressDialog(this);
        this.wallpaperProgressDialog.setTitle(this.activity.getString(R.string.applying_wallpaper));
        this.wallpaperProgressDialog.setMessage(this.activity.getString(R.string.please_wait));
        this.wallpaperProgressDialog.disableCancel();

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
        LauncherUtils.setViewInsets(
                findViewById(android.R.id.content),
                getColor(R.color.dark_gray_text_color),
                true,
                true
        );
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);

        this.fileNameView = (TextView) findViewById(R.id.tv_name);
        String stringExtra = getIntent().getStringExtra("image_path");
        // Without a path there is nothing to show, so the activity closes.
        if (stringExtra == null) {
            finish();
            return;
        }
        showFileName(stringExtra);
        // Page through all images in the same folder as the opened one
        File parentFile = new File(stringExtra).getParentFile();
        // listFiles returns null if the folder cannot be read, which leaves imagePaths empty, and
        // File gives no guarantee of listing order.
        File[] listFiles = parentFile != null ? parentFile.listFiles() : null;
        this.imagePaths = new ArrayList();
        int i = DEFAULT_INDEX_ZERO;
        if (listFiles != null) {
            for (File file : listFiles) {
                if (LauncherUtils.isPicture(file)) {
                    this.imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        // Finds the opened image by its exact path; if that file is not a picture by isPicture, or
        // its path string differs, the pager starts at index 0.
        for (int j = 0; j < this.imagePaths.size(); j++) {
            if (((String) this.imagePaths.get(j)).equals(stringExtra)) {
                i = j;
            }
        }
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.viewPager.setAdapter(new ImagePagerAdapter(this, this.imagePaths));
        this.viewPager.setCurrentItem(i);
        // Keeps one page loaded on each side of the current page.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this, (byte) 0));
        findViewById(R.id.iv_set_wallpaper).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.iv_set_wallpaper) {
            try {
                // Each action returns early on an empty list, because get(getCurrentItem()) would
                // otherwise throw.
                if (this.imagePaths == null || this.imagePaths.isEmpty()) {
                    return;
                }
                RequestBuilder<Bitmap> f = Glide.with(this).asBitmap();
                String imagePathToLoad = (String) this.imagePaths.get(this.viewPager.getCurrentItem());
                RequestBuilder<Bitmap> load = f.load(imagePathToLoad);
                // The decoded bitmap is delivered to the ActivityRef target asynchronously, so
                // this handler returns before any wallpaper work is done.
                load.into(new ActivityRef(this, (byte) 1));
                return;

            } catch (Exception e) {
                // The toast is shown only while the activity is still alive.
                if (!(this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed())) {
                    MiscUtils.makeToast(this.activity, R.string.unable_to_set_wallpaper, 1).show();
                }
            }
        } else if (id == R.id.iv_menu) {
            if (this.imagePaths == null || this.imagePaths.isEmpty()) {
                return;
            }
            FileListEntry fileListEntry = new FileListEntry((String) this.imagePaths.get(this.viewPager.getCurrentItem()));
            // Size and modification date are read from the file on disk here, right before the
            // menu opens.
            fileListEntry.setSize(fileListEntry.getFile().length());
            fileListEntry.setLastModified(new Date(fileListEntry.getFile().lastModified()));

            WidgetInstanceFactory.showFileMenu(this, fileListEntry);
            return;
        } else if (id == R.id.iv_share) {
            try {
                if (this.imagePaths == null || this.imagePaths.isEmpty()) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                // The authority is the package name plus ".fileprovider"; getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured paths,
                // which leads to the toast below.
                Uri c = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File((String) this.imagePaths.get(this.viewPager.getCurrentItem())));
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", c);
                startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_image_using)));

                return;
            } catch (IllegalArgumentException e2) {
                if (!(this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed())) {
                    MiscUtils.makeToast(this.activity, R.string.unable_to_share_image, 1).show();
                }
            }
        } else if (id == R.id.iv_close) {
            finish();
        }

    }


}
