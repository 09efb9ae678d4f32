/*
 * Tests that the launcher's tool and app shortcut keys are offered in the app picker and open the
 * right tool screens, and that the statistics, notes, photo editor, PDF viewer and voice recorder
 * tools do their jobs. open launches a key through MainActivity.launchApp, builds the ToolActivity
 * from the started intent and checks that its view is attached. answer replies to the screen's
 * last startActivityForResult request with a file Uri and returns the request so it can be
 * checked. Work done off the main thread is awaited with waitFor before results are read, and the
 * PDF test installs ShadowPdfRenderer and its page shadow in place of the platform renderer.
 */
package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AuroraDialogUtils;
import unnamed.CurrencyState;
import unnamed.DateRefresher;
import unnamed.NotesState;
import unnamed.PdfViewerTool;
import unnamed.PhotoEditorView;
import unnamed.StatsView;
import unnamed.VoiceRecorderScreen;

/**
 * Job 49: the launcher's own tool and app entries ("launcher_tool:" keys) are offered in the app
 * picker, so they can stand in the start menu and on the desktop, and tapping one opens its tool;
 * the statistics tool summarises what is typed into it, notes keep a written note, the photo
 * editor saves a picked photo edited and the PDF viewer shows a picked document's pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolShortcutsTest {

    @Test
    public void toolKeysAreOfferedAndOpenTheirTools() throws Exception {
        // The picker is opened as if to fill slot 0 of the "life" section outside the task bar.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AppsListActivity.class)
                .putExtra("position", 0).putExtra("section", "life").putExtra("isTaskBar", false);
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, pick).setup().get();
        // The launcher tab fills launcherApps asynchronously, so the test waits until it is
        // non-empty.
        picker.launcherTabView.performClick();
        waitFor(() -> !picker.launcherApps.isEmpty());
        HashSet<String> offered = new HashSet<>();
        // Each offered entry's pkg field holds its key, which is how the shortcut keys are
        // matched.
        for (Object app : picker.launcherApps) offered.add(((AppDetail) app).pkg);
        // Every key in both shortcut arrays must be offered.
        for (String key : AuroraDialogUtils.toolShortcutKeys) assertTrue(key, offered.contains(key));
        for (String key : AuroraDialogUtils.appShortcutKeys) assertTrue(key, offered.contains(key));

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(open(launcher, "launcher_tool:TODO").getChildAt(0) instanceof DateRefresher);
        assertTrue(open(launcher, "launcher_tool:EXPENSES") instanceof CurrencyState);
        assertTrue(open(launcher, "launcher_tool:RECORDER").getChildAt(0) instanceof VoiceRecorderScreen);
        assertTrue(open(launcher, "launcher_tool:NOTES") instanceof NotesState);
        assertTrue(open(launcher, "launcher_tool:PHOTO_EDITOR") instanceof PhotoEditorView);
        assertTrue(open(launcher, "launcher_tool:PDF_VIEWER") instanceof PdfViewerTool);
        // The scanner is launched by the tools hub, as its QR tile does.
        launcher.launchApp("launcher_tool:SCANNER", null, null, false);
        // SCANNER does not open ToolActivity; it starts ToolsActivity with the boolean extra
        // "scan" set to true.
        Intent scan = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("scan", false));
    }

    @Test
    public void statisticsSummariseTheTypedValues() throws Exception {
        // The screen is built straight from a "tool" extra, without going through the launcher.
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToolActivity.class).putExtra("tool", "STATISTICS")).setup().get();
        StatsView stats = (StatsView) tool.toolView;
        ((EditText) ((ViewGroup) stats.getChildAt(0)).getChildAt(0)).setText("2 4 4 4 5 5 7 9");
        // The summary is filled asynchronously, so the test waits until it has rows.
        waitFor(() -> stats.resultLayout.getChildCount() > 0);
        // Worked numbers: 2+4+4+4+5+5+7+9 = 40 and 40 / 8 = 5, giving a mean of 5.
        assertEquals("5", value(stats, tool.getString(R.string.tl_stats_mean)));
        // With eight sorted values the median is the mean of the middle pair: (4 + 5) / 2 = 4.5.
        assertEquals("4.5", value(stats, tool.getString(R.string.tl_stats_median)));
        // The squared deviations from 5 are 9,1,1,1,0,0,4,16, which sum to 32; 32 / 8 = 4, and the
        // square root of 4 is 2.
        assertEquals("2", value(stats, tool.getString(R.string.tl_stats_sd_pop)));
    }

    @Test
    public void notesKeepAWrittenNote() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotesState notes = (NotesState) open(launcher, "launcher_tool:NOTES");
        // New note shows an edit page whose children at index 1 and 2 are the title and body
        // fields.
        findText(notes, "New note").performClick();
        ((EditText) notes.page.getChildAt(1)).setText("Shopping");
        ((EditText) notes.page.getChildAt(2)).setText("milk, eggs");
        // Done stores the note.
        findText(notes, "Done").performClick();

        NotesState again = (NotesState) open(launcher, "launcher_tool:NOTES");
        // On a freshly built screen the note is listed by its title, and tapping the title shows
        // its body.
        findText(again, "Shopping").performClick();
        assertNotNull(findText(again, "milk, eggs"));
    }

    @Test
    public void photoEditorSavesAPickedPhotoTurned() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhotoEditorView editor = (PhotoEditorView) open(launcher, "launcher_tool:PHOTO_EDITOR");
        // The editor's context is its ToolActivity, which supplies the cache and files folders and
        // receives the picker's result.
        ToolActivity screen = (ToolActivity) editor.getContext();
        // 400x300, its left half red and its right half blue.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The whole photo is filled blue first; the clip then limits the red fill to x from 0 to
        // 200.
        photo.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        canvas.clipRect(0, 0, 200, 300);
        canvas.drawColor(Color.RED);
        File file = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        findText(editor, "Choose photo").performClick();
        answer(screen, Uri.fromFile(file));
        // The picked photo is decoded asynchronously, so the test waits until the editor holds a
        // bitmap.
        waitFor(() -> editor.bitmap != null);
        findText(editor, "Rotate & flip").performClick();
        // Rotate sits inside the Rotate & flip panel, so that panel has to be opened first.
        findText(editor, "Rotate").performClick();
        findText(editor, "Save").performClick();

        File folder = new File(screen.getFilesDir(), "photo_editor");
        // The edited photo is written under files/photo_editor, and the test waits for exactly one
        // non-empty file there.
        waitFor(() -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        // A quarter turn clockwise: 300x400, the red half on top.
        assertEquals(300, saved.getWidth());
        // A clockwise quarter turn maps (x, y) in 400x300 to (299 - y, x), so the red columns x <
        // 200 become the rows y < 200.
        assertEquals(400, saved.getHeight());
        assertTrue(Color.red(saved.getPixel(150, 50)) > 200 && Color.blue(saved.getPixel(150, 50)) < 50);
        assertTrue(Color.blue(saved.getPixel(150, 350)) > 200 && Color.red(saved.getPixel(150, 350)) < 50);
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public void pdfViewerShowsAPickedDocument() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        PdfViewerTool viewer = (PdfViewerTool) open(launcher, "launcher_tool:PDF_VIEWER");
        ToolActivity screen = (ToolActivity) viewer.getContext();
        // One 200x100 pt page, its left half red.
        File pdf = new File(screen.getCacheDir(), "page.pdf");
        // PDFBox writes a one-page document whose page is 200x100 points.
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(200, 100));
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                // The fill colour is pure red, and the 100x100 rectangle from the origin covers
                // the left half of the page.
                content.setNonStrokingColor(1f, 0f, 0f);
                content.addRect(0, 0, 100, 100);
                content.fill();
            }
            document.save(pdf);
        }
        findText(viewer, "Open").performClick();
        // The returned request must be an ACTION_OPEN_DOCUMENT for "application/pdf".
        Intent request = answer(screen, Uri.fromFile(pdf));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("application/pdf", request.getType());

        // Once the document is opened the viewer knows one page size, before any page is drawn.
        waitFor(() -> viewer.pages.pageSizes.length == 1);
        // A frame of the screen (Robolectric draws none itself) asks for the page in view.
        View window = screen.getWindow().getDecorView();
        // Drawing the decor view into an off-screen bitmap stands in for a frame, which makes the
        // viewer render the page in view.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        waitFor(() -> viewer.pages.pageBitmaps.size() == 1);
        Bitmap page = viewer.pages.pageBitmaps.get(0);
        // The page is rendered to the viewer's width, keeping the 200:100 ratio, so a width of
        // 1080 would give a height of 540.
        assertEquals(viewer.pages.getWidth(), page.getWidth());
        assertEquals(page.getWidth() / 2, page.getHeight());
        // A quarter of the way across lies in the red half, and three quarters across lies in the
        // unpainted white half.
        assertEquals(Color.RED, page.getPixel(page.getWidth() / 4, page.getHeight() / 2));
        assertEquals(Color.WHITE, page.getPixel(page.getWidth() * 3 / 4, page.getHeight() / 2));
    }

    /** A recording goes on while the screen turns; stop on the turned screen ends it and keeps its length. */
    @Test
    public void recorderStopsARecordingAfterTheScreenTurns() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // RECORD_AUDIO is granted before the record button is pressed.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        launcher.launchApp("launcher_tool:RECORDER", null, null, false);
        ActivityController<ToolActivity> tool = Robolectric.buildActivity(ToolActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        ((VoiceRecorderScreen) tool.get().toolView.getChildAt(0)).recordButton.performClick();
        // Three seconds on the main looper's clock pass while recording, so the kept length must
        // be at least 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // recreate destroys the screen and builds a new one, as a turn of the screen does; the
        // recorder is then looked up on the new view.
        VoiceRecorderScreen turned = (VoiceRecorderScreen) tool.recreate().get().toolView.getChildAt(0);
        turned.recordButton.performClick();
        // After stopping, the button shows the record symbol again.
        assertEquals("\u25CF", turned.recordButton.getText().toString());
        // The recorder's preferences hold one entry, the recording's length in milliseconds.
        assertEquals(1, turned.prefs.getAll().size());
        assertTrue((Long) turned.prefs.getAll().values().iterator().next() >= 3000);
    }

    /** Answers the picker or document request the screen made last with the uri; the request. */
    private static Intent answer(Activity screen, Uri uri) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The reply is RESULT_OK with the Uri as its data, sent to the same request the screen
        // made.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        return request;
    }

    /** The value shown beside the label in the summary. */
    private static String value(StatsView stats, String label) {
        ViewGroup row = (ViewGroup) findText(stats.resultLayout, label).getParent();
        // The value is the row's second child, next to the label.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /** Taps the entry as the start menu and the desktop do; the tool screen it opens. */
    private static unnamed.BaseToolView open(MainActivity launcher, String key) {
        launcher.launchApp(key, null, null, false);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ToolActivity tool = Robolectric.buildActivity(ToolActivity.class, started).setup().get();
        // The assertion carries the key, so a failure names the tool whose view did not attach.
        assertTrue(key, tool.toolView.isAttachedToWindow());
        return tool.toolView;
    }
}
