package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.real.launcher.wp.ten.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * The music widget's album art: shown in the icon, and the widget background tinted with white
 * blended 0.3 toward the art's light vibrant colour. Held by the session, as Picasso holds
 * targets only weakly.
 */
public final class AlbumArtTarget implements Target {
    public final ActiveSession session;

    public AlbumArtTarget(ActiveSession session) {
        this.session = session;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ActiveSession session = this.session;
        session.iconView.setImageBitmap(bitmap);
        int vibrant = Palette.from(bitmap).generate()
                .getLightVibrantColor(ContextCompat.getColor(session.context, R.color.lightgray));
        Drawable background = DrawableUtils.getDrawable(session.context.getResources(), R.drawable.widget_bg, null);
        if (background != null) {
            LauncherUtils.getChangedDrawableColor(background, ColorUtils.blendARGB(Color.WHITE, vibrant, 0.3f));
            session.background.setBackground(background);
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
