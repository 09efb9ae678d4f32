package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.calroro.w10launcher.activity.DesktopHomeTest;
import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Job 22: the music widget the picker puts on the desktop loads the device's songs, shows the song's name and times
 * readable on its tinted card, its play button plays and pauses them, and a rebuild of the widget (a page rebind) shows
 * the same session, still playing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicWidgetTest {

    private static final String SONG = "/sdcard/Music/morning.mp3";

    /** The device's audio library (MediaStore), holding one song. */
    public static class AudioLibrary extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{7L, "The Band", "Morning", SONG, "morning.mp3", 180_000L, 3L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void desktopMusicWidgetPlaysAndKeepsItsSessionAcrossRebuilds() throws Exception {
        Robolectric.setupContentProvider(AudioLibrary.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        MainActivity activity = DesktopHomeTest.startPaid();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        desktop.Entity.ViewItem item = new desktop.Entity.ViewItem();
        item.widgetId = 10007;

        // the widget picker's Music entry puts it on the page
        View view = activity.homeScreen.widgetHost.viewFor(DesktopHomeTest.placeWidget(activity, 16));
        TextView title = view.findViewById(R.id.music_tv);
        LauncherTestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals("Morning", title.getText().toString());
        // The album art tints the card (opaque once tinted); its title and artist still stand out from it.
        View card = view.findViewById(R.id.ll_bg);
        for (int i = 0; i < 50 && Color.alpha(DrawableUtils.getSolidColor(card.getBackground())) < 255; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso's dispatcher waits on the clock
        }
        int tint = DrawableUtils.getSolidColor(card.getBackground());
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), tint) >= 3);
        assertTrue(ColorUtils.calculateContrast(((TextView) view.findViewById(R.id.tv_album_title)).getCurrentTextColor(), tint) >= 3);
        assertTrue(ColorUtils.calculateContrast(((TextView) view.findViewById(R.id.tv_progress)).getCurrentTextColor(), tint) >= 3);
        assertTrue(ColorUtils.calculateContrast(((TextView) view.findViewById(R.id.tv_duration)).getCurrentTextColor(), tint) >= 3);
        // the card on the page leaves the title room for the song's name
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        ImageView play = view.findViewById(R.id.iv_play);
        play.performClick();
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        View rebuilt = DesktopUtils.createWidgetView(activity, item);
        ImageView shown = rebuilt.findViewById(R.id.iv_play);
        assertEquals(R.drawable.pause, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertTrue(activity.activeSession.player.isPlaying());
        shown.performClick();
        assertFalse(activity.activeSession.player.isPlaying());
        assertEquals(R.drawable.play, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }
}
