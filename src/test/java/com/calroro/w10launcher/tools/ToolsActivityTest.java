/*
 * Drives the tools hub through Robolectric the way a user would, then checks that each opened tool
 * responds to input. openFromHub builds a ToolsActivity, clicks the tile that shows the tool's
 * title, takes the Intent that the click recorded and builds a ToolActivity from it. The tests
 * then type into fields or tap keys and read the tool view's fields directly. tap finds a view by
 * its visible text, clicks it and then idles the main looper, so that work the click posts has run
 * before the next assertion. Every openFromHub call builds fresh activities, so no state carries
 * from one test to the next.
 */
package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import java.time.Duration;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import unnamed.BatteryToolPage;
import unnamed.ElectronicsToolView;
import unnamed.HijriCalendarView;
import unnamed.LevelToolView;
import unnamed.MagnifierTool;
import unnamed.MorseTool;
import unnamed.NumbersTool;
import unnamed.QrMakerView;
import unnamed.RandomToolView;
import unnamed.ReminderType;
import unnamed.ScientificCalculatorView;
import unnamed.SearchView;
import unnamed.SoundMeterTool;
import unnamed.TextToolPanel;
import unnamed.TimesTablesPage;
import unnamed.UnitConverterTool;

/** Job 49: a tile of the tools hub opens its tool, and the tool works on what the user enters. */
@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    /** Opens the tool as its hub tile does: the tap, then the ToolActivity that the tap starts. */
    static ToolActivity openFromHub(ReminderType tool) {
        // setup() runs create, start and resume, so the tiles are already in contentLayout when
        // the click looks for one.
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // The tile is found by the text it shows, which is the tool's title resource, so the match
        // follows whatever that resource holds.
        findText(hub.contentLayout, hub.getString(tool.titleRes)).performClick();
        // The shadow records the started Intent instead of launching anything, and this call
        // removes it from the queue; if the click started nothing, the next line fails on null.
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(ToolActivity.class.getName(), started.getComponent().getClassName());
        // The recorded Intent is passed on unchanged, so whatever the tile put into it is what
        // decides which tool the ToolActivity shows.
        return Robolectric.buildActivity(ToolActivity.class, started).setup().get();
    }

    /**
     * Idling after each click lets posted work, such as the calculator's result update, finish
     * before the caller asserts.
     */
    static void tap(View root, String text) {
        findText(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hubTilesOpenTheirToolsWhichWork() throws InterruptedException {
        // Each row pairs a ReminderType with the view class its tile must open, including
        // GEOMETRY, which opens SearchView.
        Object[][] screens = {{ReminderType.CALCULATOR, ScientificCalculatorView.class},
            {ReminderType.UNIT_CONVERTER, UnitConverterTool.class}, {ReminderType.QR_MAKER, QrMakerView.class},
            {ReminderType.TEXT_TOOLS, TextToolPanel.class}, {ReminderType.RANDOM, RandomToolView.class},
            {ReminderType.MORSE, MorseTool.class}, {ReminderType.MAGNIFIER, MagnifierTool.class},
            {ReminderType.SOUND_METER, SoundMeterTool.class}, {ReminderType.BATTERY, BatteryToolPage.class},
            {ReminderType.ELECTRONICS, ElectronicsToolView.class}, {ReminderType.GEOMETRY, SearchView.class},
            {ReminderType.NUMBERS, NumbersTool.class}, {ReminderType.TIMES_TABLES, TimesTablesPage.class},
            {ReminderType.LEVEL, LevelToolView.class}, {ReminderType.HIJRI, HijriCalendarView.class}};
        for (Object[] screen : screens) {
            ToolActivity opened = openFromHub((ReminderType) screen[0]);
            // Compares exact classes rather than using instanceof, so a subclass of the expected
            // view would fail.
            assertEquals(screen[1], opened.toolView.getClass());
            // Checks that the view was added to the activity's window, not only constructed.
            assertTrue(opened.toolView.isAttachedToWindow());
        }

        ScientificCalculatorView calculator = (ScientificCalculatorView) openFromHub(ReminderType.CALCULATOR).toolView;
        // Keys are found by their labels; the result is shown with an "= " prefix and, for a whole
        // number, no decimals: 1 + 2 gives "= 3".
        for (String key : new String[] {"1", "+", "2", "="}) tap(calculator, key);
        assertEquals("= 3", calculator.resultView.getText().toString());

        // The QR maker encodes the typed text on its own thread and shows the code.
        QrMakerView qr = (QrMakerView) openFromHub(ReminderType.QR_MAKER).toolView;
        ((EditText) qr.inputContainer.getChildAt(0)).setText("hello");
        // Encoding runs off the main thread, so this polls until qrCode is set instead of idling
        // the looper.
        waitFor(() -> qr.qrCode != null);
        // Five characters fit the smallest QR version, 1, whose grid is 17 + 4 × 1 = 21 modules on
        // a side.
        assertEquals(1, qr.qrCode.version);
        assertEquals(21, qr.qrCode.size);
        assertNotNull(qr.qrImageView.getDrawable());
        // The action row is expected to be visible once a code has been produced.
        assertEquals(View.VISIBLE, qr.actionRow.getVisibility());
    }

    /** The calculator's −, × and ÷ keys type their operators; backspace takes a whole √( token, else one char. */
    @Test
    public void calculatorKeysTypeOperatorsAndBackspace() {
        ScientificCalculatorView calculator = (ScientificCalculatorView) openFromHub(ReminderType.CALCULATOR).toolView;
        // Trace: "8×3−" is typed, "√" adds a "√(" token that ⌫ removes as a whole, then "6÷25" is
        // typed and ⌫ removes only the "5"; "=" then evaluates 8×3 − 6÷2 = 24 − 3 = 21.
        for (String key : new String[] {"8", "×", "3", "−", "√", "⌫", "6", "÷", "2", "5", "⌫", "="}) tap(calculator, key);
        // Pressing "=" leaves the expression in the input field and writes the result only to
        // resultView.
        assertEquals("8×3−6÷2", calculator.input.getText().toString());
        assertEquals("= 21", calculator.resultView.getText().toString());
    }

    /** The magnifier runs on the camera shadow: the camera opens, the slider magnifies, the light switches the torch. */
    @Test
    public void magnifierOpensTheCameraAndZooms() {
        // Builds a camera entry by hand and registers it under id "0", then grants the CAMERA
        // permission, all before the tool opens.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        // The camera is marked as back-facing.
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The camera is marked as having a flash; the assertion on lightButton below expects the
        // button to be shown with this camera.
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MagnifierTool magnifier = (MagnifierTool) openFromHub(ReminderType.MAGNIFIER).toolView;
        // Idling lets the camera-open callbacks arrive before zoomController.camera is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(magnifier.zoomController.camera);
        assertEquals(View.VISIBLE, magnifier.lightButton.getVisibility());

        // The slider is logarithmic: 1000 is the 10x top.
        SeekBar slider = magnifier.zoomSeekBar;
        // Calls the listener directly with fromUser true, so the tool reacts as it would to a drag
        // to the slider's 1000 end.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 1000, true);
        // The zoom is read back as the preview view's scale, within a 0.001 tolerance.
        assertEquals(10f, magnifier.previewTexture.getScaleX(), 0.001f);
        // The expected label uses the same default-locale String.format, so the decimal separator
        // matches whatever the tool produces.
        assertEquals(String.format("%.1f×", 10f), magnifier.zoomLabel.getText().toString());

        // The light button is found by its string resource and clicked through tap, so the looper
        // is idled before torchOn is read.
        tap(magnifier, magnifier.getContext().getString(R.string.tl_magnifier_light));
        assertTrue(magnifier.zoomController.torchOn);
    }

    @Test
    public void unitConverterConvertsLengthAndTemperature() {
        UnitConverterTool converter = (UnitConverterTool) openFromHub(ReminderType.UNIT_CONVERTER).toolView;
        // The spinner positions index the current category's unit list; entering 2 must give the
        // result with six decimals and the unit symbol.
        converter.fromSpinner.setSelection(7);
        converter.toSpinner.setSelection(3);
        converter.inputField.setText("2");
        // Idling lets the update that follows the text change run before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.218688 km", converter.resultView.getText().toString());

        // Temperature goes through Celsius, not through factors: 212 °F is 100 °C.
        tap(converter.unitChips, converter.getContext().getString(R.string.tool_conv_temperature));
        // After the temperature chip is tapped, positions 1 and 0 index the temperature unit list,
        // not the length list.
        converter.fromSpinner.setSelection(1);
        converter.toSpinner.setSelection(0);
        converter.inputField.setText("212");
        shadowOf(Looper.getMainLooper()).idle();
        // A whole-number result is printed without decimals: "100 °C".
        assertEquals("100 °C", converter.resultView.getText().toString());
    }

    @Test
    public void timesTablesShowsATableAndChecksAnswers() {
        TimesTablesPage page = (TimesTablesPage) openFromHub(ReminderType.TIMES_TABLES).toolView;
        // Tapping "9" in the content frame must show the 9 table, whose rows read like "9 × 3 =
        // 27".
        tap(page.contentFrame, "9");
        assertNotNull(findText(page, "9 × 3 = 27"));

        // A practice round started from its tab: a right answer, then a wrong one that is kept as a mistake.
        tap(page.tabsGroup, page.getContext().getString(R.string.ap_times_practice));
        tap(page.contentFrame, page.getContext().getString(R.string.ap_times_start));
        // questions holds int[] operand pairs, and the question text is built from the first pair.
        int[] first = (int[]) page.questions.get(0);
        assertEquals(first[0] + " × " + first[1], page.questionView.getText().toString());
        // The keypad beside (or under) the question, whose typed answer may show the same digits.
        View keypad = ((ViewGroup) page.contentFrame.getChildAt(0)).getChildAt(1);
        // Types the product one digit at a time; for 7 × 8 that is "5" and then "6".
        for (char digit : String.valueOf(first[0] * first[1]).toCharArray()) tap(keypad, String.valueOf(digit));
        tap(keypad, page.getContext().getString(R.string.ap_times_ok));
        assertEquals(page.getContext().getString(R.string.ap_times_right), page.feedbackView.getText().toString());
        // One second of looper time lets the move to the next question run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        int[] second = (int[]) page.questions.get(1);
        // A lone "0" is entered as the wrong answer, so the test relies on the second question's
        // product not being 0.
        tap(keypad, "0");
        tap(keypad, page.getContext().getString(R.string.ap_times_ok));
        assertEquals(page.getContext().getString(R.string.ap_times_wrong, second[0], second[1], second[0] * second[1]),
            page.feedbackView.getText().toString());
        // results gets one character per answer: "1" for the right answer and "0" for the wrong
        // one.
        assertEquals("10", page.results);
        // Mistakes are keyed smaller-operand "x" larger-operand, so 7 × 3 and 3 × 7 both count
        // under "3x7".
        assertEquals(1, page.loadMistakes().optInt(Math.min(second[0], second[1]) + "x" + Math.max(second[0], second[1])));
    }

    @Test
    public void morseRoundTrip() {
        // Text and Morse update each other as either field changes.
        MorseTool morse = (MorseTool) openFromHub(ReminderType.MORSE).toolView;
        morse.textInput.setText("sos help");
        // Letters are separated by a space and words by " / ".
        assertEquals("... --- ... / .... . .-.. .--.", morse.morseInput.getText().toString());

        // An unknown pattern reads as "?".
        morse.morseInput.setText(morse.morseInput.getText() + " / -.-.-- ......");
        // Decoded text comes back in upper case.
        assertEquals("SOS HELP !?", morse.textInput.getText().toString());

        // A character without a code is left out and named under the fields.
        morse.textInput.setText("a#b");
        // "#" is dropped from the code while "a" and "b" are still encoded.
        assertEquals(".- -...", morse.morseInput.getText().toString());
        // errorView names each dropped character through the tl_morse_unknown format.
        assertEquals(morse.getContext().getString(R.string.tl_morse_unknown, "#"), morse.errorView.getText().toString());
    }
}
