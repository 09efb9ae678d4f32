package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.real.launcher.wp.ten.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * The music widget's album art: shown in the icon, and the widget background tinted with white
 * blended 0.3 toward the art's light vibrant colour, the title, artist and times in a colour that
 * stands out from it. Held by the session, as Picasso holds targets only weakly.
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
            // Dark title, artist and times on a light card, white on a dark one (as on the untinted card).
            int text = DrawableUtils.isLightDrawable(background) ? 0xFF1F1F1F : Color.WHITE;
            ((TextView) session.root.findViewById(R.id.music_tv)).setTextColor(text);
            ((TextView) session.root.findViewById(R.id.tv_album_title)).setTextColor(ColorUtils.setAlphaComponent(text, 0xB0));
            ((TextView) session.root.findViewById(R.id.tv_progress)).setTextColor(text);
            ((TextView) session.root.findViewById(R.id.tv_duration)).setTextColor(text);
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
