package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.real.launcher.wp.ten.R;

/**
 * (owner, kind) reference; its users read the owner as owner, activity or target. Kind 1: the image viewer's Glide target
 * that sets the loaded picture as wallpaper (TaskDispatcher 5 saves it off the UI thread, 6 stores the path).
 */
public final class ActivityRef extends CustomTarget<Bitmap> {
    public final Object owner;
    public final Object activity;
    public final Object target;
    public final byte kind;

    public ActivityRef(Object owner, byte kind) {
        this.owner = owner;
        this.activity = owner;
        this.target = owner;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ImageViewerActivity viewer = (ImageViewerActivity) owner;
        viewer.wallpaperProgressDialog.show();
        new Thread(new TaskDispatcher(new DocumentTarget(this), bitmap, (byte) 5)).start();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ImageViewerActivity viewer = (ImageViewerActivity) owner;
        if (!viewer.isFinishing() && !viewer.isDestroyed()) {
            MiscUtils.makeToast(viewer, R.string.unable_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
