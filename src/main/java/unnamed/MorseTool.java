/*
 * Builds a scrolling Morse panel with three parts: linked text and code fields, output options for
 * tone, torch and screen with a words-per-minute slider, and a hold-to-key pad. Settings and the
 * last text are read from the private "tool_morse" preferences at construction. Keyed dots and
 * dashes gather in morseBuffer until commitLetter decodes them into textBuffer, and
 * refreshDisplays mirrors both buffers on screen. Playback steps and the letter and word timers
 * are cancelled through one main-thread Handler by stopPlayback and onPause. onPause also releases
 * the tone player's audio track and commits any half-keyed letter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Morse tool — text-to-morse and morse-to-text with tone, torch and screen playback plus key-press entry. */
public final class MorseTool extends BaseToolView {

    // International morse code table (A–Z, 0–9, common punctuation).
    public static final HashMap MORSE_BY_CHAR;
    /**
     * Reverse lookup from code string to boxed Character. Keys of MORSE_BY_CHAR are boxed
     * Characters too, so lookups there must pass a Character, not a one-letter String. Letters are
     * stored in uppercase only.
     */
    public static final HashMap CHAR_BY_MORSE;
    static {
        // char -> code, and code -> char. Built once.
        String[][] table = {
                {"A", ".-"},    {"B", "-..."},  {"C", "-.-."},  {"D", "-.."},   {"E", "."},
                {"F", "..-."},  {"G", "--."},   {"H", "...."},  {"I", ".."},    {"J", ".---"},
                {"K", "-.-"},   {"L", ".-.."},  {"M", "--"},    {"N", "-."},    {"O", "---"},
                {"P", ".--."},  {"Q", "--.-"},  {"R", ".-."},   {"S", "..."},   {"T", "-"},
                {"U", "..-"},   {"V", "...-"},  {"W", ".--"},   {"X", "-..-"},  {"Y", "-.--"},
                {"Z", "--.."},
                {"0", "-----"}, {"1", ".----"}, {"2", "..---"}, {"3", "...--"}, {"4", "....-"},
                {"5", "....."}, {"6", "-...."}, {"7", "--..."}, {"8", "---.."}, {"9", "----."},
                {".", ".-.-.-"},{",", "--..--"},{"?", "..--.."},{"'", ".----."},{"!", "-.-.--"},
                {"/", "-..-."}, {"(", "-.--."}, {")", "-.--.-"},{"&", ".-..."},{":", "---..."},
                {";", "-.-.-."},{"=", "-...-"}, {"+", ".-.-."}, {"-", "-....-"},{"_", "..--.-"},
                {"\"",".-..-."},{"$", "...-..-"},{"@", ".--.-."},
        };
        MORSE_BY_CHAR = new HashMap();
        CHAR_BY_MORSE = new HashMap();
        // Both maps are filled from the same row, so they stay inverses of each other as long as
        // no character or code repeats. A repeated key would silently overwrite the earlier entry.
        for (int i = 0; i < table.length; i++) {
            MORSE_BY_CHAR.put(table[i][0].charAt(0), table[i][1]);
            CHAR_BY_MORSE.put(table[i][1], table[i][0].charAt(0));
        }
    }

    // WPM range and default.
    private static final int MIN_WPM = 5;
    private static final int MAX_WPM = 35;
    private static final int DEFAULT_WPM = 12;

    public final SharedPreferences prefs;
    public final CameraManager cameraManager;
    /**
     * Id of the first back-facing camera that reports a flash. It is null when there is none or
     * the query threw, and null also disables the torch option.
     */
    public String torchCameraId;

    public final EditText textInput;
    public final EditText morseInput;
    public final TextView errorView;
    public final CheckBox soundBox;
    public final CheckBox torchBox;
    public final CheckBox screenBox;
    public final TextView speedLabel;
    public int wpm;

    public final TextView playButton;
    /**
     * Holds playback audio state. The first slot carries an AtomicBoolean run flag and the second
     * an AudioTrack, as the casts in onPause and stopPlayback show.
     */
    public final ModelEvent tonePlayer = new ModelEvent((byte) 9);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean playing;
    /**
     * Records whether the torch was lit here, so stopPlayback calls setTorchMode only when there
     * is something to switch off.
     */
    public boolean torchOn;
    public final View screenOverlay;

    public final TextView keyButton;
    public final TextView morseDisplay;
    public final TextView textDisplay;
    /**
     * Dots and dashes of the letter currently being keyed; commitLetter empties it.
     */
    public final StringBuilder morseBuffer = new StringBuilder();
    /**
     * Characters decoded from keying; commitLetter appends one per committed letter.
     */
    public final StringBuilder textBuffer = new StringBuilder();
    public long lastTouchTime;
    public boolean updating;
    /**
     * Three variants of one runnable type. onPause cancels the letter and word variants, and
     * stopPlayback cancels the playback one.
     */
    public final MorseRunnable letterRunnable = new MorseRunnable(this, (byte) 0);
    public final MorseRunnable wordRunnable = new MorseRunnable(this, (byte) 1);
    public final MorseRunnable playbackRunnable = new MorseRunnable(this, (byte) 2);

    public MorseTool(ToolActivity host) {
        super(host);
        prefs = host.getSharedPreferences("tool_morse", Context.MODE_PRIVATE);
        wpm = PrefsUtil.getClampedInt(prefs, "wpm", DEFAULT_WPM, MAX_WPM, MIN_WPM);
        cameraManager = (CameraManager) host.getSystemService(Context.CAMERA_SERVICE);
        // Find the back-facing camera with flash; none if the manager throws.
        if (cameraManager != null) {
            // Any camera access failure leaves the torch unavailable instead of failing
            // construction.
            try {
                for (String id : cameraManager.getCameraIdList()) {
                    CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);
                    Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
                    // Boolean.TRUE.equals treats a missing flash entry as false. The null check on
                    // facing keeps the int comparison from unboxing null.
                    if (Boolean.TRUE.equals(cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))
                            && facing != null
                            && facing == CameraCharacteristics.LENS_FACING_BACK) {
                        torchCameraId = id;
                        // Stops at the first match, so later cameras are never checked.
                        break;
                    }
                }
            } catch (CameraAccessException | RuntimeException ignored) {
                torchCameraId = null;
            }
        }

        ScrollView scroll = new ScrollView(host);
        LinearLayout root = ColumnFactory.create(host, LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(4), dp(16), dp(24));
        scroll.addView(root);
        addView(scroll);

        // --- Conversion panel ---
        ViewGroup conv = ViewFactory2.card(host);
        root.addView(conv);

        TextView textLbl = ViewFactory2.label(host, 14, R.color.tg_text_secondary, false);
        textLbl.setText(R.string.tl_morse_text);
        textLbl.setPadding(0, ViewFactory2.dp(8, host), 0, 0);
        conv.addView(textLbl);
        textInput = createEditText(host, R.string.tl_morse_text_hint);
        textInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        conv.addView(textInput);

        TextView codeLbl = ViewFactory2.label(host, 14, R.color.tg_text_secondary, false);
        codeLbl.setText(R.string.tl_morse_code);
        codeLbl.setPadding(0, ViewFactory2.dp(8, host), 0, 0);
        conv.addView(codeLbl);
        morseInput = createEditText(host, R.string.tl_morse_code_hint);
        morseInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The monospace font gives dots and dashes equal width, so runs of symbols stay aligned.
        morseInput.setTypeface(Typeface.MONOSPACE);
        conv.addView(morseInput);

        errorView = ViewFactory2.label(host, 13, R.color.tg_text_secondary, false);
        errorView.setPadding(0, 0, 0, dp(8));
        // Starts GONE, so it takes no space, padding included, until an error is shown.
        errorView.setVisibility(GONE);
        conv.addView(errorView);

        // --- Output controls ---
        root.addView(ViewFactory2.sectionHeader(host, host.getString(R.string.tl_morse_play_as)));
        LinearLayout output = ViewFactory2.card(host);
        root.addView(output);

        soundBox = createCheckBox(host, output, R.string.tl_morse_sound, "sound", true);
        torchBox = createCheckBox(host, output, R.string.tl_morse_torch, "torch", false);
        // createCheckBox has already attached the change listener. Unchecking a saved true value
        // here is therefore reported to that listener as well.
        if (torchCameraId == null) {
            torchBox.setChecked(false);
            torchBox.setEnabled(false);
            torchBox.setText(R.string.tl_morse_no_torch);
        }
        screenBox = createCheckBox(host, output, R.string.tl_morse_screen, "screen", false);

        speedLabel = ViewFactory2.label(host, 14, R.color.tg_text_secondary, false);
        speedLabel.setPadding(0, dp(8), 0, 0);
        output.addView(speedLabel);
        SeekBar speed = new SeekBar(host);
        // The slider spans MAX_WPM - MIN_WPM = 30 steps and stores wpm - MIN_WPM as progress. For
        // example, the default of 12 wpm sits at step 7.
        speed.setMax(MAX_WPM - MIN_WPM);
        speed.setProgress(wpm - MIN_WPM);
        speed.setOnSeekBarChangeListener(new ToolSeekBarListener(this, (byte) 3));
        output.addView(speed);

        LinearLayout playRow = new LinearLayout(host);
        playRow.setGravity(Gravity.CENTER);
        playRow.setPadding(0, dp(8), 0, dp(8));
        playButton = ViewFactory2.button(host, host.getString(R.string.tl_morse_play),
                new MorseClickListener(this, (byte) 0));
        playRow.addView(playButton);
        output.addView(playRow);
        root.addView(ViewFactory2.note(host, host.getString(R.string.tl_morse_screen_note)));

        // --- Hold-to-Key panel ---
        root.addView(ViewFactory2.sectionHeader(host, host.getString(R.string.tl_morse_key)));
        ViewGroup keyPanel = ViewFactory2.card(host);
        root.addView(keyPanel);
        keyButton = ViewFactory2.label(host, 18, R.color.tg_on_accent, true);
        keyButton.setText(R.string.tl_morse_key_hint);
        keyButton.setGravity(Gravity.CENTER);
        keyButton.setContentDescription(host.getString(R.string.tl_morse_key_hint));
        // Paints the resting background before any touch, so the pad is never shown without one.
        updateKeyBackground(false);
        keyButton.setOnTouchListener(new ToolTouchListener(this, (byte) 3));
        LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(120));
        keyLp.setMargins(0, dp(8), 0, dp(8));
        keyPanel.addView(keyButton, keyLp);

        morseDisplay = ViewFactory2.label(host, 20, R.color.tg_accent, true);
        morseDisplay.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        morseDisplay.setMinHeight(dp(28));
        keyPanel.addView(morseDisplay);
        textDisplay = ViewFactory2.label(host, 22, R.color.tg_text_primary, true);
        textDisplay.setTextIsSelectable(true);
        textDisplay.setMinHeight(dp(32));
        keyPanel.addView(textDisplay);

        // Buffer-action row: Space, Backspace, Clear, Use-as-Text.
        ButtonRow btnRow = new ButtonRow(host);
        btnRow.setPadding(0, dp(4), 0, dp(8));
        btnRow.addView(ButtonRow.button(host, host.getString(R.string.tl_morse_space),
                false, new MorseClickListener(this, (byte) 1)));
        btnRow.addView(ButtonRow.button(host, host.getString(R.string.tl_morse_backspace),
                false, new MorseClickListener(this, (byte) 2)));
        btnRow.addView(ButtonRow.button(host, host.getString(R.string.tl_morse_clear),
                false, new MorseClickListener(this, (byte) 3)));
        btnRow.addView(ButtonRow.button(host, host.getString(R.string.tl_morse_use_text),
                false, new MorseClickListener(this, (byte) 4)));
        keyPanel.addView(btnRow);
        root.addView(ViewFactory2.note(host, host.getString(R.string.tl_morse_key_note)));

        // Full-screen overlay used by screen-flash playback.
        screenOverlay = new View(host);
        screenOverlay.setBackgroundColor(Color.BLACK);
        screenOverlay.setVisibility(GONE);
        screenOverlay.setOnClickListener(new MorseClickListener(this, (byte) 5));
        // Added after the scroll view, so it stacks above all content once made visible. It starts
        // hidden and black.
        addView(screenOverlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Wire live updates between the text and code fields.
        textInput.addTextChangedListener(new MorseTextWatcher(this, true, (byte) 0));
        morseInput.addTextChangedListener(new MorseTextWatcher(this, false, (byte) 0));
        textInput.setText(prefs.getString("text", "SOS"));
        // Passes 1200 / wpm in integer milliseconds. For example, 12 wpm gives 100 and 35 wpm
        // gives 34.
        speedLabel.setText(getContext().getString(R.string.tl_morse_speed, wpm, 1200L / wpm));
        // Shows the keying buffers, which are still empty at this point.
        refreshDisplays();
    }

    /**
     * Static because it uses no instance state. Each field fills the width and caps its visible
     * height at six lines.
     */
    public static EditText createEditText(ToolActivity host, int hint) {
        EditText text = new EditText(host);
        text.setHint(hint);
        text.setTextColor(host.getColor(R.color.tg_text_primary));
        text.setHintTextColor(host.getColor(R.color.tg_text_secondary));
        text.setMaxLines(6);
        text.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public final CheckBox createCheckBox(ToolActivity host, LinearLayout out, int label, String key, boolean def) {
        CheckBox cb = new CheckBox(host);
        cb.setText(label);
        cb.setTextColor(host.getColor(R.color.tg_text_primary));
        // Restores the saved state before the listener is attached, so the restore itself is not
        // reported as a change. The same preference key is then handed to the listener.
        cb.setChecked(prefs.getBoolean(key, def));
        cb.setOnCheckedChangeListener(new PrefCheckListener((byte) 4, this, key));
        out.addView(cb);
        return cb;
    }

    /**
     * Stop any playback effect and release the tone player, then commit any pending keyed letter.
     */
    @Override
    public final void onPause() {
        // Stops playback first, so the torch, overlay and play button are reset before the audio
        // track is torn down.
        stopPlayback();
        ModelEvent player = tonePlayer;
        AtomicBoolean running = (AtomicBoolean) player.first;
        if (running != null) {
            running.set(false);
            player.first = null;
        }
        AudioTrack track = (AudioTrack) player.second;
        if (track != null) {
            // The track is released and its slot cleared, so the holder is never left with a
            // released track.
            track.release();
            player.second = null;
        }
        // Pending letter and word timers are cancelled so they cannot fire after the pause. Any
        // half-keyed letter is committed immediately instead.
        mainHandler.removeCallbacks(letterRunnable);
        mainHandler.removeCallbacks(wordRunnable);
        commitLetter();
        // Resets the pad's look in case the pause arrived while it was held down.
        updateKeyBackground(false);
    }

    // ============================== Playback ==============================

    /** Cancels pending playback steps, turns the torch off and resets overlay and play button. */
    public final void stopPlayback() {
        // Removes every callback and message posted with this view as token. playbackRunnable is
        // removed separately, which also covers it if it was posted without that token.
        mainHandler.removeCallbacksAndMessages(this);
        mainHandler.removeCallbacks(playbackRunnable);
        AtomicBoolean running = (AtomicBoolean) tonePlayer.first;
        if (running != null) {
            running.set(false);
            tonePlayer.first = null;
        }
        // torchOn is cleared even when switching off throws, so a failing camera is not retried on
        // every later stop.
        if (torchOn && cameraManager != null && torchCameraId != null) {
            try {
                cameraManager.setTorchMode(torchCameraId, false);
                torchOn = false;
            } catch (CameraAccessException | RuntimeException e) {
                torchOn = false;
            }
        }
        screenOverlay.setVisibility(GONE);
        // Resets the overlay to black, undoing any colour a flash step left on it.
        screenOverlay.setBackgroundColor(Color.BLACK);
        playing = false;
        playButton.setText(R.string.tl_morse_play);
        // Clears keep-screen-on so the display may sleep again.
        setKeepScreenOn(false);
    }

    // ============================== Keying ==============================

    /** Decodes the buffered dots/dashes into one character (▯ if unknown) and clears the buffer. */
    public final void commitLetter() {
        // An empty buffer commits nothing, so repeated calls from timers or onPause never add
        // stray characters.
        if (morseBuffer.length() == 0) return;
        Character c = (Character) CHAR_BY_MORSE.get(morseBuffer.toString());
        // For example, "..." maps to 'S', while an unmatched run such as "......" appends the
        // placeholder instead.
        char ch = c != null ? c.charValue() : '▯';
        textBuffer.append(ch);
        // Clearing the buffer keeps the next keyed symbols from extending this letter.
        morseBuffer.setLength(0);
        refreshDisplays();
    }

    /**
     * Call this after any buffer change, because the labels copy the buffer contents and are not
     * bound to them.
     */
    public final void refreshDisplays() {
        String morse = morseBuffer.toString();
        morseDisplay.setText(morse);
        String text = textBuffer.toString();
        textDisplay.setText(text);
    }

    public final void updateKeyBackground(boolean pressed) {
        // Pressed state darkens the accent colour to 60%.
        GradientDrawable g = new GradientDrawable();
        // A new drawable is built on each call, with corners rounded by 24 dp.
        g.setCornerRadius(dp(24));
        int accent = getContext().getColor(R.color.tg_accent);
        // The pressed fill multiplies each colour channel by 3/5 with integer division and keeps
        // alpha. For example, 200 becomes 120 and 255 becomes 153.
        int fill = pressed
                ? Color.argb(Color.alpha(accent),
                        3 * Color.red(accent)   / 5,
                        3 * Color.green(accent) / 5,
                        3 * Color.blue(accent)  / 5)
                : accent;
        g.setColor(fill);
        keyButton.setBackground(g);
    }
}
