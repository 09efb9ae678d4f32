package unnamed;

import android.view.View;

import java.util.function.Consumer;

/**
 * Callback carrying a target. Kind 16: the drum machine's step clock (stepDrums). Kind 19 on the
 * sound meter: the microphone buffers (44.1 kHz mono), turned into dB readings on the main thread;
 * kind 19 on the file explorer: its command-bar styler's tile and view-mode clicks; kind 29: the
 * desktop move of a folder item, whose users read the wrapped callback from target.
 */
public final class ToolCallback implements Consumer<short[]>, StylerCallbacks, FetchConsumer, ColorSlider.Listener {
    public final byte kind;
    public final Object target;

    public ToolCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(short[] buffer) {
        if (this.kind == 16) {
            stepDrums((DrumMachineView) this.target, buffer.length);
            return;
        }
        SoundMeterTool meter = (SoundMeterTool) this.target;
        double sum = 0;
        for (short sample : buffer) {
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / Math.max(1, buffer.length));
        // Digital silence would give -infinity; one step of the 16-bit scale is the floor.
        float db = (float) (20 * Math.log10(Math.max(1.0, rms) / 32768.0)) + meter.calibrationLevel;
        meter.post(new Runnable() {
            @Override
            public void run() {
                meter.history[meter.historyCount++ % meter.history.length] = db;
                meter.minLevel = Float.isNaN(meter.minLevel) ? db : Math.min(meter.minLevel, db);
                meter.maxLevel = Float.isNaN(meter.maxLevel) ? db : Math.max(meter.maxLevel, db);
                meter.powerSum += Math.pow(10, db / 10.0);
                meter.sampleCount++;
                meter.levelText.setText(SoundMeterTool.formatDb(db));
                meter.gauge.level = db;
                meter.gauge.peak = meter.maxLevel;
                meter.gauge.invalidate();
                meter.graph.invalidate();
                meter.refreshReadings();
            }
        });
    }

    /**
     * Kind 16: the drum machine's clock, run on its mixer thread once per mixed block. A step is a
     * sixteenth note (15 / bpm seconds); stepStartTime counts the samples since the current step
     * began (-1 before the first). Each new step plays the pads whose pattern has its bit, so
     * their sounds start in the next block.
     */
    public static void stepDrums(DrumMachineView drums, int samples) {
        if (!drums.playing || !drums.soundsReady) return;
        long stepLength = drums.playbackThread.sampleRate * 15L / drums.bpm;
        if (drums.stepStartTime < 0 || drums.stepStartTime >= stepLength) {
            int step = (drums.currentStep + 1) % 16;
            for (int pad = 0; pad < 12; pad++) {
                if ((drums.padMasks[pad] & (1 << step)) != 0) {
                    drums.playbackThread.play(drums.sampleCache[pad], DrumMachineView.padVolumes[pad], 0);
                }
            }
            drums.currentStep = step;
            drums.stepStartTime = Math.max(0, drums.stepStartTime - stepLength);
        }
        drums.stepStartTime += samples;
    }

    /** IconContextMenu's listener: the menu was dismissed; no kind here needs it. */
    public final void onDismiss() {
    }

    /** IconContextMenu's listener: the folder is opened from its menu; no kind here needs it. */
    public final void onOpen() {
    }

    @Override // unnamed.StylerCallbacks
    public final void onTileClick(int id) {
        View tile = ((FileExplorerFragment) this.target).rootView.findViewById(id);
        if (tile != null) {
            tile.performClick();
        }
    }

    @Override // unnamed.StylerCallbacks
    public final void onIconClick(boolean listMode) {
        ((FileExplorerFragment) this.target).setListView(listMode);
    }

    /**
     * Kind 26: the look panel's hue or intensity slider (StyleCustomizer) moved: the look is saved
     * with the new value and the style previews redrawn; on release the home screens follow it.
     */
    @Override // unnamed.ColorSlider.Listener
    public final void onSliderChanged(ColorSlider slider, float position, boolean finished) {
        StyleCustomizer customizer = (StyleCustomizer) this.target;
        ThemeConfig state = ThemeManager.getTheme(customizer.activity);
        float hue = slider.kind == 0 ? position * 360f : state.hue;
        float intensity = slider.kind == 1 ? position : state.intensity;
        customizer.intensitySlider.hue = hue;
        customizer.intensitySlider.invalidate();
        ThemeManager.saveTheme(customizer.activity, state.style, state.mode, hue, intensity);
        customizer.scheduleUpdate();
        if (finished) {
            StyleCustomizer.refreshHome(customizer.activity, null);
        }
    }

    /** Kind 4: the challenge of a gameschallenge:// link, loaded; it opens pinned in My Challenges. */
    @Override // unnamed.FetchConsumer
    public final void accept(AppDatabaseHolder result) {
        android.app.Activity activity = (android.app.Activity) this.target;
        if (result.isSuccessful()) {
            com.calroro.w10launcher.games.ChallengesActivity.launch(activity, ((RoomInfo) result.value).roomId, false);
        }
        activity.finish();
    }
}
