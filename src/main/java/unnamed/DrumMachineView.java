/*
 * Builds a twelve-voice drum machine tool view with a pads tab and a 16-step sequencer tab,
 * holding each voice's steps as a bit mask in padMasks. Masks, tempo and the chosen tab persist in
 * SharedPreferences, and when no masks are saved the first preset fills them. rebuildViews clears
 * and recreates the tab row and the content whenever it runs, and updatePlayButton mirrors the
 * playing flag. onResume starts the playback thread and, while soundsReady is false, a background
 * thread, and onPause stops playback before stopping the thread. The static methods render kick,
 * snare and hat samples as 16-bit data via normalizeToShorts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

public final class DrumMachineView extends BaseToolView {
    /**
     * Each row is one preset with twelve strings, one per voice slot 0 to 11, and each string goes
     * through parsePattern; an empty string gives an all-off mask.
     */
    public static final String[][] presetPatterns = {
        {"x...x...x...x...", "....x.......x...", "x.x.x.x.x.x.x.x.", "", "", "", "", "", "", "x...............", "", ""},
        {"x.....x...x.....", "....x.......x...", "x.x.x.x.x.x.x.xx", "", "", "", "", "", "", "", "", ""},
        {"x...x...x...x...", "....x.......x...", "", "..x...x...x...x.", "....x.......x...", "", "", "", "", "", "", ""},
        {"x..x..x...x.....", "", "", "", "", "...x......x..x..", "x...............", "......x.........", "...........x....", "", "", "x.x.x.x.x.x.x.x."},
    };

    public static final float[] padVolumes = {
        1.0f, 0.85f, 0.55f, 0.5f, 0.75f, 0.7f, 0.85f, 0.85f, 0.85f, 0.5f, 0.45f, 0.6f,
    };

    public static final int[] padColors = {
        -1754827, -765666, -415707, -6382300, -12345273, -16742021,
        -16540699, -13022805, -10603087, -7461718, -2614432, -9614271,
    };
    public static final int[] drumNames = {
        R.string.ap_drums_kick, R.string.ap_drums_snare,
        R.string.ap_drums_hat_closed, R.string.ap_drums_hat_open,
        R.string.ap_drums_clap, R.string.ap_drums_rim,
        R.string.ap_drums_tom_low, R.string.ap_drums_tom_mid,
        R.string.ap_drums_tom_high, R.string.ap_drums_crash,
        R.string.ap_drums_ride, R.string.ap_drums_cowbell,
    };
    public static final int[] presetNames = {
        R.string.ap_drums_preset_rock, R.string.ap_drums_preset_funk,
        R.string.ap_drums_preset_disco, R.string.ap_drums_preset_latin,
    };

    public final FrameLayout padContainer;
    public final LinearLayout tabContainer;
    public TextView playButton;
    public TextView bpmLabel;
    public RippleOverlay overlay;
    public SequencerView sequencerView;

    public final ParticleEmitter playbackThread = new ParticleEmitter();
    /**
     * One sample array per voice slot; every entry is null until something fills it.
     */
    public final short[][] sampleCache = new short[12][];
    /**
     * Bit i set means the voice sounds on step i, and parsePattern only ever sets bits 0 to 15.
     */
    public final int[] padMasks = new int[12];
    public int selectedTab;
    public volatile int bpm;
    public volatile boolean playing;

    /**
     * -1 means no step has been reached yet; togglePlayback resets it to -1 on every start.
     */
    public volatile int currentStep = -1;
    public int lastPlayedStep = -1;
    public long stepStartTime;
    public final ActionRunnable stepTicker = new ActionRunnable(this, (byte) 27);
    public final SharedPreferences prefs;
    public volatile boolean soundsReady;

    public DrumMachineView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_drums", 0);
        bpm = prefs.getInt("bpm", 100);
        selectedTab = prefs.getInt("tab", 0);
        // The presence of key p0 decides between reading all twelve saved masks and using the
        // first preset, which works because savePattern always writes all twelve keys together.
        boolean hasSaved = prefs.contains("p0");
        for (int i = 0; i < 12; i++) {
            if (hasSaved) {
                padMasks[i] = prefs.getInt("p" + i, 0);
            } else {
                padMasks[i] = parsePattern(presetPatterns[0][i]);
            }
        }

        LinearLayout root = UiHelper2.createLayout(activity);
        root.setPadding(dp(12), 0, dp(12), dp(12));
        addView(root);

        tabContainer = UiHelper2.addHorizontalScrollRow(root);

        padContainer = new FrameLayout(activity);
        // A height of 0 with weight 1 lets the content take all the space left below the tab row.
        root.addView(padContainer, new LinearLayout.LayoutParams(-1, 0, 1));

        rebuildViews();

        playbackThread.callback = new ToolCallback(this, (byte) 16);
    }

    public final void rebuildViews() {
        LinearLayout toolbarHost = tabContainer;
        FrameLayout panelHost = padContainer;
        Context ctx = getContext();

        // Both hosts are cleared first so that repeated calls do not stack views, and
        // sequencerView and overlay are nulled so only the visible tab's view stays referenced.
        toolbarHost.removeAllViews();
        int[] currentLabels = {R.string.ap_drums_pads, R.string.ap_drums_sequencer};
        // One button per tab; the index given to the listener matches the selectedTab values 0 and
        // 1.
        for (int panelIndex = 0; panelIndex < 2; ++panelIndex) {
            String text = ctx.getString(currentLabels[panelIndex]);
            boolean sel = this.selectedTab == panelIndex;
            toolbarHost.addView(UiHelper2.createButton(ctx, text, sel, new TabClickListener(this, panelIndex, (byte) 3)), UiHelper2.createMarginParams(ctx));
        }

        playButton = UiHelper2.createSheetButton(ctx, "", new ControlClickListener(this, (byte) 0));
        toolbarHost.addView(playButton, UiHelper2.createMarginParams(ctx));

        panelHost.removeAllViews();
        sequencerView = null;
        overlay = null;
        // Tab 0 shows the pads overlay; any other value builds the sequencer panel with tempo,
        // preset and clear controls.
        if (selectedTab == 0) {
            panelHost.addView(overlay = new RippleOverlay(this, ctx));
        } else {
            LinearLayout panel = UiHelper2.createLayout(ctx);
            // On wide screens the sequencer controls share the tab row.
            LinearLayout controlBar = toolbarHost;
            if (!UiHelper2.isWideScreen(ctx)) {
                controlBar = UiHelper2.addHorizontalScrollRow(panel);
            }
            controlBar.addView(UiHelper2.createSheetButton(ctx, "\u2212", new ControlClickListener(this, (byte) 1)), UiHelper2.createMarginParams(ctx));

            bpmLabel = ViewFactory2.createLabel(ctx, 15.0f, R.color.tg_text_primary, true);
            // 17 is Gravity.CENTER, so the tempo text sits in the middle of its fixed minimum
            // width.
            bpmLabel.setGravity(17);
            bpmLabel.setMinWidth(dp(84));
            controlBar.addView(bpmLabel, UiHelper2.createMarginParams(ctx));
            controlBar.addView(UiHelper2.createSheetButton(ctx, "+", new ControlClickListener(this, (byte) 2)), UiHelper2.createMarginParams(ctx));

            // Four preset buttons; the index passed to each listener lines up with the rows of
            // presetPatterns and presetNames.
            for (int i = 0; i < 4; ++i) {
                controlBar.addView(UiHelper2.createButton(ctx, ctx.getString(presetNames[i]), false, new TabClickListener(this, i, (byte) 4)), UiHelper2.createMarginParams(ctx));
            }

            controlBar.addView(UiHelper2.createSheetButton(ctx, ctx.getString(R.string.ap_drums_clear), new ControlClickListener(this, (byte) 3)), UiHelper2.createMarginParams(ctx));

            sequencerView = new SequencerView(this, ctx);
            ScrollView scroll = new ScrollView(ctx);
            scroll.setFillViewport(true);
            scroll.addView(sequencerView);
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0, 1);
            scrollParams.topMargin = dp(4);
            panel.addView(scroll, scrollParams);

            panelHost.addView(panel);
            if (bpmLabel != null) {
                bpmLabel.setText(getContext().getString(R.string.ap_drums_bpm, bpm));
            }
        }
        // Runs last because playButton was just replaced and must show the current playing state.
        updatePlayButton();
    }

    // Each 'x' among the first 16 characters sets the bit of that step.
    public static int parsePattern(String pattern) {
        // For example, "x...x..." sets bits 0 and 4 and gives 17; characters after the sixteenth
        // are ignored.
        int mask = 0;
        for (int i = 0; i < pattern.length() && i < 16; i++) {
            if (pattern.charAt(i) == 'x') {
                mask |= (1 << i);
            }
        }
        return mask;
    }

    public final void savePattern() {
        android.content.SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < 12; i++) {
            editor.putInt("p" + i, padMasks[i]);
        }
        // All twelve masks go into one edit, so the keys are always saved as a set; apply writes
        // them in the background.
        editor.apply();
    }

    public final void setBpm(int newBpm) {
        // Clamped to the range 60 to 200, so 250 becomes 200 and 40 becomes 60, and the clamped
        // value is what gets saved and shown.
        bpm = Math.max(60, Math.min(200, newBpm));
        prefs.edit().putInt("bpm", bpm).apply();
        if (bpmLabel != null) {
            bpmLabel.setText(getContext().getString(R.string.ap_drums_bpm, bpm));
        }
    }

    public final void updatePlayButton() {
        Context ctx = getContext();
        playButton.setText((playing ? "\u25a0 " : "\u25b6 ") + ctx.getString(playing ? R.string.ap_drums_stop : R.string.ap_drums_play));
        playButton.setTextColor(playing ? Color.WHITE : ctx.getColor(R.color.tg_accent));
        playButton.setBackground(UiHelper2.createRoundedBackground(dp(24), playing ? ctx.getColor(R.color.tg_accent) : ctx.getColor(R.color.tg_sheet_group)));
    }

    public final void togglePlayback() {
        // Only a start resets currentStep and stepStartTime to -1; a stop leaves them as they
        // were.
        if (!playing) {
            currentStep = -1;
            stepStartTime = -1L;
        }
        playing = !playing;
        updatePlayButton();
        if (playing) {
            // The ticker is posted to the next animation frame only when playback has just been
            // switched on.
            postOnAnimation(stepTicker);
        }
    }

    public static short[] normalizeToShorts(float[] samples) {
        float max = 0.0f;
        for (float s : samples) {
            max = Math.max(max, Math.abs(s));
        }
        // Scales so that the loudest sample reaches 0.9 of full scale: a peak of 0.5 gives a scale
        // of 1.8, so 0.5 maps to about 29490. All-zero input keeps a scale of 0 and returns
        // silence, and empty input returns an empty array.
        float scale = max > 0 ? 0.9f / max : 0.0f;
        short[] result = new short[samples.length];
        for (int i = 0; i < samples.length; i++) {
            result[i] = (short) (samples[i] * scale * 32767);
        }
        return result;
    }

    /**
     * Shared state for nextNoise; every call from every synthesizer advances this one sequence.
     */
    public static long rngState = 2685821657736338717L;

    // Xorshift64 noise in [-1, 1).
    public static double nextNoise() {
        rngState ^= rngState << 13;
        rngState ^= rngState >>> 7;
        rngState ^= rngState << 17;
        // The top 53 bits, scaled by 2^-53, give a value in [0, 1), which is then doubled and
        // shifted down by 1.
        return (rngState >>> 11) * (1.0 / (1L << 53)) * 2.0 - 1.0;
    }

    public static short[] synthesizeKick(double freq, int sampleRate) {
        // Fixed length of 0.55 s, which at 44100 Hz is 24255 samples.
        int length = (int) (sampleRate * 0.55);
        float[] buffer = new float[length];
        double phase = 0;
        for (int i = 0; i < length; i++) {
            // t is negated time, so each exp(t / tau) term starts at 1 and decays.
            double t = -(double) i / sampleRate;
            // The pitch starts at 1.6 times freq and falls toward freq with a 40 ms time constant;
            // because phase is accumulated rather than recomputed, the sweep has no jumps.
            phase += 2 * Math.PI * freq * (1.0 + 0.6 * Math.exp(t / 0.04)) / sampleRate;
            double envelope = Math.exp(t / 0.20);
            // A noise burst with an 8 ms time constant adds a click only at the very start.
            double noise = nextNoise() * Math.exp(t / 0.008) * 0.30;
            double tone = Math.sin(phase) + 0.20 * Math.sin(1.5 * phase);
            buffer[i] = (float) (envelope * tone + noise);
        }
        return normalizeToShorts(buffer);
    }

    public static short[] synthesizeSnare(double decay, int sampleRate) {
        // The length is 0.05 s plus four decay constants, capped at 0.9 s, so a decay of 0.1 gives
        // 0.45 s and a decay of 0.3 would give 1.25 s and is capped.
        double length = Math.min(0.90, 0.05 + 4.0 * decay);
        int n = (int) (sampleRate * length);
        float[] buffer = new float[n];
        double[] mults = {2.0, 3.0, 4.16, 5.43, 6.79, 8.21};
        double[] phases = new double[6];
        double hp = 0, lastRaw = 0;
        for (int i = 0; i < n; i++) {
            double t = (double) i / sampleRate;
            double body = 0;
            for (int k = 0; k < 6; k++) {
                phases[k] += mults[k] * 251.32741228718345 * 10.0 / sampleRate;
                // Each partial becomes a square wave through the sign of its sine, and the six are
                // averaged into the body.
                body += (Math.sin(phases[k]) > 0) ? 1.0 : -1.0;
            }
            body = 0.50 * (body / 6.0);
            double noise = 0.60 * nextNoise();
            double raw = body + noise;
            // High-pass: keep only the change against the previous sample.
            hp = 0.60 * (hp + raw - lastRaw);
            lastRaw = raw;
            // The filtered signal fades by exp(-t / decay), so a larger decay keeps it audible
            // longer.
            buffer[i] = (float) (Math.exp(-t / decay) * hp);
        }
        return normalizeToShorts(buffer);
    }

    public static short[] synthesizeHat(double length, double decay, int sampleRate) {
        int n = (int) (sampleRate * length);
        float[] buffer = new float[n];
        double[] mults = {1.0, 1.342, 1.2312, 1.6532, 1.9523, 2.1523, 2.6, 3.1};
        double[] phases = new double[8];
        double hp = 0, lastN = 0;
        for (int i = 0; i < n; i++) {
            double t = (double) i / sampleRate;
            double tones = 0;
            for (int k = 0; k < 8; k++) {
                phases[k] += mults[k] * 3267.2563597333847 / sampleRate;
                tones += (Math.sin(phases[k]) > 0) ? 1.0 : -1.0;
            }
            double body = 0.60 * (tones / 8.0);
            double noise = 0.70 * nextNoise();
            double raw = body + noise;
            // The same one-pole high-pass as in synthesizeSnare, here with a feedback of 0.70.
            hp = 0.70 * (hp + raw - lastN);
            lastN = raw;
            // A linear ramp over 2 ms: at 44100 Hz it reaches 1 after 88.2 samples and stays at 1
            // from then on.
            double attack = Math.min(1.0, i / (0.002 * sampleRate));
            buffer[i] = (float) (attack * Math.exp(-t / decay) * hp);
        }
        return normalizeToShorts(buffer);
    }

    @Override
    public final void onPause() {
        // Stopping through togglePlayback keeps the flag and button in step before the thread is
        // stopped.
        if (playing) {
            togglePlayback();
        }
        playbackThread.stop();
    }

    @Override
    public final void onResume() {
        playbackThread.start();
        // A new thread named drums-make starts on every resume for as long as soundsReady is
        // false.
        if (!soundsReady) {
            new Thread(new SwitchRunnable(this, (byte) 24), "drums-make").start();
        }
    }
}
