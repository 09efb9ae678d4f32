package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.activity.LauncherTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BreathingTool;
import unnamed.DrumMachineView;
import unnamed.ImageResizePanel;
import unnamed.PianoRecorderView;
import unnamed.ReminderType;
import unnamed.ToolPanelView;
import unnamed.TracingCanvas;
import unnamed.TriviaView;
import unnamed.WorkoutTimerTool;

/**
 * Job 49: the hub names its categories, and its learn, music, health and
 * photo tiles open tool screens that do what their names say.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolScreensTest {

    /** Taps the tool's tile in the hub and builds the tool screen the tap starts. */
    private static ActivityController<ToolActivity> open(ToolsActivity hub, ReminderType tool) {
        findText(hub.contentLayout, hub.getString(tool.titleRes)).performClick();
        return Robolectric.buildActivity(ToolActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
    }

    /** Answers the picker or document request the screen made last with the file. */
    private static void answer(Activity screen, File file) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File photo(Activity screen, int width, int height, int colour) throws Exception {
        File file = new File(screen.getCacheDir(), "photo" + width + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void hubNamesCategoriesAndEveryTileOpensItsTool() {
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        for (String category : new String[]{"Everyday", "Measure", "Learn", "Music", "Health", "Photo"}) {
            assertNotNull(category, findText(hub.contentLayout, category));
        }
        // The tools used in the next test open there; these open and close here.
        for (ReminderType tool : new ReminderType[]{ReminderType.TYPING, ReminderType.FLAGS, ReminderType.PHRASEBOOK,
                ReminderType.TUNER, ReminderType.SEVEN_MINUTE, ReminderType.WATER, ReminderType.PHOTO_TEXT}) {
            ActivityController<ToolActivity> screen = open(hub, tool);
            assertNotNull(tool.name(), screen.get().toolView);
            assertTrue(tool.name(), screen.get().toolView.isAttachedToWindow());
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void toolsDoWhatTheirNamesSay() throws Exception {
        LauncherTestSupport.startServer();
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class).setup().get();

        // Trivia: a round from the server; the right answer is marked and scored.
        ActivityController<ToolActivity> screen = open(hub, ReminderType.TRIVIA);
        TriviaView trivia = (TriviaView) screen.get().toolView;
        waitFor(() -> trivia.categories != null);
        findText(trivia, "Start").performClick();
        waitFor(() -> trivia.playing);
        JSONObject question = trivia.questions.optJSONObject(0);
        findText(trivia, question.optJSONArray("options").optString(question.optInt("answer_index"))).performClick();
        assertNotNull(findText(trivia, "Right"));
        assertEquals(1, trivia.score);
        screen.pause().stop().destroy();

        // Workout timer: the 10 s get-ready phase counts down (on the wall clock).
        screen = open(hub, ReminderType.WORKOUT_TIMER);
        WorkoutTimerTool timer = (WorkoutTimerTool) screen.get().toolView;
        assertEquals("Total: 4:00", timer.totalView.getText().toString());
        timer.startButton.performClick();
        assertEquals("10", timer.ring.title);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(timer.ring.title, Integer.parseInt(timer.ring.title) < 10);
        screen.pause().stop().destroy();

        // Breathing: a session starts and, stopped, is reported.
        screen = open(hub, ReminderType.BREATHING);
        BreathingTool breathing = (BreathingTool) screen.get().toolView;
        breathing.startButton.performClick();
        assertTrue(breathing.running);
        breathing.startButton.performClick();
        assertEquals("Stopped after 0 cycles (0:00)", breathing.resultText.getText().toString());
        screen.pause().stop().destroy();

        // Piano: a key played while recording becomes the saved melody (press and release).
        screen = open(hub, ReminderType.PIANO);
        PianoRecorderView piano = (PianoRecorderView) screen.get().toolView;
        piano.recordButton.performClick();
        touch(piano.keysView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(piano.keysView, MotionEvent.ACTION_UP, 10, 10);
        piano.recordButton.performClick();
        assertEquals(2, piano.eventCount);
        assertEquals(PianoRecorderView.whiteKeyToMidi(piano.startKey), piano.melody[1]);
        screen.pause().stop().destroy();

        // Drums: playing steps through the pattern (on the mixer's clock, not the main looper).
        screen = open(hub, ReminderType.DRUMS);
        DrumMachineView drums = (DrumMachineView) screen.get().toolView;
        waitFor(() -> drums.soundsReady);
        drums.playButton.performClick();
        for (int i = 0; i < 100 && drums.currentStep < 0; i++) Thread.sleep(20);
        drums.playButton.performClick();
        assertTrue(drums.currentStep >= 0);
        screen.pause().stop().destroy();

        // ABC: tracing each stroke of A from its start earns three stars.
        screen = open(hub, ReminderType.ABC);
        ToolPanelView abc = (ToolPanelView) screen.get().toolView;
        TracingCanvas canvas = (TracingCanvas) abc.contentView;
        float scale = Math.min(canvas.getWidth() / 130f, canvas.getHeight() / 130f);
        float left = (canvas.getWidth() - 100f * scale) / 2f, top = (canvas.getHeight() - 100f * scale) / 2f;
        for (Object stroke : canvas.strokes) {
            float[] points = (float[]) stroke;
            for (int i = 0; i < points.length; i += 2) {
                touch(canvas, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, left + points[i] * scale, top + points[i + 1] * scale);
            }
            touch(canvas, MotionEvent.ACTION_UP, left + points[points.length - 2] * scale, top + points[points.length - 1] * scale);
        }
        assertEquals("A \u2605\u2605\u2605", abc.titleLabel.getText().toString());
        screen.pause().stop().destroy();

        // Image resizer: a picked 2400x1800 photo is saved at the 1920 px side.
        screen = open(hub, ReminderType.IMAGE_RESIZE);
        ImageResizePanel resizer = (ImageResizePanel) screen.get().toolView;
        findText(resizer, "Choose photos").performClick();
        answer(screen.get(), photo(screen.get(), 2400, 1800, 0xFF3366CC));
        waitFor(() -> resizer.imageCount == 1);
        findText(resizer, "Save").performClick();
        waitFor(() -> !resizer.processing);
        File resized = new File(screen.get().getCacheDir(), "resized.jpg");
        answer(screen.get(), resized);
        waitFor(() -> !resizer.processing && resized.length() > 0);
        Bitmap saved = BitmapFactory.decodeFile(resized.getPath());
        assertEquals(1920, saved.getWidth());
        assertEquals(1440, saved.getHeight());
        screen.pause().stop().destroy();

        // Watermark: a picked photo is saved with a picked logo as the mark in its bottom-right corner.
        screen = open(hub, ReminderType.WATERMARK);
        ToolPanelView watermark = (ToolPanelView) screen.get().toolView;
        findText(watermark, "Choose photos").performClick();
        answer(screen.get(), photo(screen.get(), 800, 600, 0xFF3366CC));
        waitFor(() -> watermark.setIndex == 1);
        findText(watermark, "Logo").performClick();
        findText(watermark, "Change logo").performClick();
        answer(screen.get(), photo(screen.get(), 200, 100, 0xFFFFFFFF));
        waitFor(() -> watermark.soundClips != null);
        findText(watermark, "Save all").performClick();
        File marked = new File(screen.get().getCacheDir(), "marked.jpg");
        answer(screen.get(), marked);
        waitFor(() -> !watermark.picking && marked.length() > 0);
        Bitmap result = BitmapFactory.decodeFile(marked.getPath());
        // The white 200x100 logo is drawn 240 px wide (30%) at 70% opacity, 21 px in from the right and
        // bottom edges: there only the red of the blue photo (0x33) rises above 0x90.
        assertTrue((result.getPixel(400, 300) >> 16 & 0xFF) < 0x50);
        assertTrue((result.getPixel(660, 520) >> 16 & 0xFF) > 0x90);
        screen.pause().stop().destroy();
    }
}
