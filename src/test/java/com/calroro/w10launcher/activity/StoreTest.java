/*
 * Each test first starts the local server, then opens ThemesNewActivity on one store tab through
 * the "tab_pos" extra, reaches that tab's fragment through the pager's FragmentTabsAdapter and
 * polls the main looper with await until the server's rows are on screen. The ringtone test puts
 * an in-memory MediaStoreProvider under the media authority and captures the bytes written to its
 * first audio entry, so the file saved to app storage, the media entry and the system ringtone
 * setting can all be checked against the served file. The font test checks the saved font path and
 * the font context of later screens; the sticker test checks the category and item lists.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FontContextWrapper;
import unnamed.FragmentTabsAdapter;

/** Jobs 28, 29, 30: the store's ringtone, font and sticker tabs list what the server serves; a ringtone is set, a font applied. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Runs before each test, since every test here fills its lists from the server.
     */
    @Before
    public void startServer() throws Exception {
        LauncherTestSupport.startServer();
    }

    @Test
    public void ringtoneIsDownloadedAndSetAsRingtone() throws Exception {
        // The ringtone is set through the system settings, so the app holds WRITE_SETTINGS before
        // the tone is applied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // Registered under MediaStore.AUTHORITY, the provider answers the resolver's media calls;
        // its onCreate empties the shared rows left from an earlier test.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The URI the provider's insert gives the first row of the audio collection: with no rows
        // yet, rows.size() + 1 is 1, appended to EXTERNAL_CONTENT_URI.
        Uri entry = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        // Bytes the app writes through an output stream opened on that entry land in stored
        // instead of a real file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(entry, stored);
        // Tab 2 is the ringtone tab; its list fills only when the server's answer reaches the main
        // thread, hence the await.
        ThemesNewActivity activity = openTab(2);
        RecyclerView list = items(activity, 2);
        await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Chime", ((TextView) row.findViewById(R.id.tv_ringtone_title)).getText().toString());

        row.findViewById(R.id.btn_apply_ringtone).performClick();
        // Applying opens an AlertDialog of choices; its first item is the one that sets the
        // phone's ringtone.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        await(() -> "Ringtone applied successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The file the server sent must sit byte for byte in the app's external files under
        // Ringtones, named by the tone's id.
        byte[] served = Files.readAllBytes(new File("stubs/standin/data/api.ringtone-host.example/audio/chime.mp3").toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(activity.getExternalFilesDir(null), "Ringtones/101.mp3").toPath()));
        // The phone's ringtone is now the media entry holding the downloaded tone.
        assertEquals(entry, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        // The display name was stored by the provider's insert, from the values the app passed.
        assertEquals("Chime.mp3", MediaStoreProvider.rows.get(entry).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The same bytes went into the media entry through the registered output stream.
        assertArrayEquals(served, stored.toByteArray());
    }

    @Test
    public void fontIsDownloadedAndApplied() throws Exception {
        // Tab 3 is the font tab; the name view holds the font name and its price line on two
        // lines.
        ThemesNewActivity activity = openTab(3);
        RecyclerView list = items(activity, 3);
        await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Clock\nFree | Premium", ((TextView) row.findViewById(R.id.tv_wallpaper_name)).getText().toString());

        // A tap on a row downloads and applies that font; the applied file's path is kept in
        // theme_prefs under applied_font_path.
        row.performClick();
        await(() -> activity.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null) != null);
        File font = new File(activity.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null));
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/data/api.launcher-fonts.example/files/clock.ttf").toPath()),
                Files.readAllBytes(font.toPath()));
        // Screens opened from now on draw their text in the applied font.
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        // An activity built after the font is applied gets a FontContextWrapper as its base
        // context.
        assertTrue(settings.getBaseContext() instanceof FontContextWrapper);

        // A font the server does not hold is refused; the mark stays on the font in use.
        list.getChildAt(1).performClick();
        // The second row's file answers 404, and the toast names the status and the URL.
        await(() -> "Font download failed: HTTP 404 for https://api.launcher-fonts.example/files/retro.ttf".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed download the applied mark stays on row 0 and row 1 shows none, and the
        // saved path is the first font's.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_applied_indicator).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_applied_indicator).getVisibility());
        assertEquals(font.getPath(), activity.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null));
    }

    @Test
    public void stickerCategoriesAndGridShow() throws Exception {
        // Tab 4 is the sticker tab: rv_categories lists the categories and rv_items the stickers
        // of the chosen one, two at first.
        ThemesNewActivity activity = openTab(4);
        View view = fragment(activity, 4).getView();
        RecyclerView categories = view.findViewById(R.id.rv_categories);
        RecyclerView grid = view.findViewById(R.id.rv_items);
        await(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 2);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, categories.getVisibility());

        // Both category rows must be laid out before the second can be clicked; picking it leaves
        // one sticker in the grid.
        await(() -> categories.getChildCount() == 2);
        categories.getChildAt(1).performClick();
        await(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 1);
    }

    /**
     * The device's media store for the ringtone test: Robolectric's fake one refuses a delete by selection on a whole
     * collection, which a device answers with 0 rows. Entries are kept in memory.
     */
    public static final class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the test reads the rows the provider instance stored; keys are the row URIs
         * insert hands out.
         */
        static final Map<Uri, ContentValues> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids follow the row count: an empty map gives id 1, the next insert id 2. Nothing is
            // removed until onCreate, so ids are not reused.
            Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
            rows.put(row, new ContentValues(values));
            return row;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // A delete of any selection removes nothing and reports 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Expects a URI that insert returned; the new values are merged into that row, later
            // keys replacing earlier ones.
            rows.get(uri).putAll(values);
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            // The row's stored MIME type, or null for a URI that was never inserted.
            return rows.containsKey(uri) ? rows.get(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE) : null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }
    }

    private static ThemesNewActivity openTab(int tab) {
        // tab_pos picks the tab the store opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemesNewActivity.class).putExtra("tab_pos", tab);
        return Robolectric.buildActivity(ThemesNewActivity.class, intent).setup().get();
    }

    private static Fragment fragment(ThemesNewActivity activity, int tab) {
        return ((FragmentTabsAdapter) activity.pager.getAdapter()).getFragment(tab);
    }

    private static RecyclerView items(ThemesNewActivity activity, int tab) {
        return fragment(activity, tab).getView().findViewById(R.id.rv_items);
    }

    /** Network answers arrive on background threads: the main looper runs until the screen shows them (at most 5 s). */
    private static void await(BooleanSupplier shown) throws InterruptedException {
        // The condition is checked before each round, so one already true costs no sleep;
        // otherwise each round sleeps 50 ms and runs what is queued on the main looper, up to 100
        // rounds, and the final assert fails the test if it never held.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown.getAsBoolean());
    }
}
