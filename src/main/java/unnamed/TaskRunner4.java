/*
 * Bundles many unrelated deferred jobs into one Runnable: the byte type picks a branch of run(),
 * and target is cast to whatever object that branch works on. Many branches do a single UI step,
 * such as paging apps into the start menu, hiding or locking an app, or showing a toast. Others
 * are loops that post the same instance again on a handler or the animation queue, either lined up
 * to the next second or minute or every frame, until a stop condition fails; their state lives on
 * the target, not here. Branches 7 and 13 take a runner of type 8 or 14 as target, created when
 * those branches post their progress updater.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.SongModel;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import desktop.widgets.SafeAnalogClock;

import java.nio.channels.ClosedSelectorException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;
import org.json.JSONArray;

// Runnable that performs one of several deferred tasks, selected by its type.
public final class TaskRunner4 implements Runnable {
    /**
     * Selects the branch of run(); any value without its own case, such as 16 or anything above
     * 27, falls through to the default workout refresh.
     */
    public final byte type;
    /**
     * Object the chosen branch casts and acts on; if it is not the type that branch expects, run()
     * fails with a ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Argument order is object first, then type byte; the same instance can be posted again, so
     * both fields stay fixed for its life.
     */
    public TaskRunner4(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    /**
     * Redraws the analog clock and posts the clock's own tick runnable for the next whole second,
     * or the next whole minute when seconds are hidden.
     */
    private final void scheduleClockTick() {
        SafeAnalogClock clock = (SafeAnalogClock) target;
        int style = SafeAnalogClock.defaultStyle;
        clock.updateTime();
        long currentTimeMillis = System.currentTimeMillis();
        // Seconds shown means one tick per 1000 ms; otherwise one per 60000 ms.
        long interval = clock.showsSeconds() ? 1000L : 60000L;
        // Rounds up to the next multiple of the interval, e.g. now ending in 12,345 ms with a
        // 60000 ms interval gives 60000 - 12345 = 47,655 ms to add; the delay below is that same
        // 47,655.
        long nextTick = (interval - (currentTimeMillis % interval)) + currentTimeMillis;
        long delay = nextTick - currentTimeMillis;
        if (delay < 0) {
            delay = 0;
        }
        // Posts the clock's tickRunnable, not this runner, so later ticks take whatever path that
        // runnable runs.
        clock.handler.postDelayed(clock.tickRunnable, delay);
    }

    /**
     * Advances a fade-in by the real time since the last frame and keeps reposting itself on the
     * animation queue until progress reaches 1.
     */
    private final void stepAnimation() {
        FadeInView fadeInView = (FadeInView) target;
        long nanoTime = System.nanoTime();

        long lastFrameNanos = fadeInView.lastFrameNanos;
        // Frame time in seconds, capped at 0.05 so a long pause or an unset lastFrameNanos can add
        // at most 0.05 / 0.45 ≈ 0.111 progress in one step.
        float min = Math.min(0.05f, ((float) (nanoTime - lastFrameNanos)) / 1.0E9f);

        fadeInView.lastFrameNanos = nanoTime;
        // Dividing by 0.45 makes a full fade take about 0.45 s of frame time; at 60 frames per
        // second each frame adds about 0.0167 / 0.45 ≈ 0.037, so roughly 27 frames.
        fadeInView.fadeProgress = Math.min(1.0f, (min / 0.45f) + fadeInView.fadeProgress);
        fadeInView.invalidate();
        if (fadeInView.fadeProgress < 1.0f) {
            fadeInView.postOnAnimation(this);
        } else {
            // Clearing the flag marks the fade as done; no further post is made, so the loop ends
            // here.
            fadeInView.fading = false;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) ((ActivityRequest) this.target).activity;
                boolean adsRemovedOnLoad = MainActivity.adsRemoved;
                // Compares the items already shown in the start menu adapter with the full app
                // list to decide whether another page is needed.
                int size = mainActivity.startMenuAdapter.items.size();
                ArrayList arrayList = mainActivity.allApps2;
                int size2 = arrayList.size();
                StartMenuAdapter appGridAdapter = mainActivity.startMenuAdapter;
                // Once every app is shown there is nothing to add, so only the loading flag is
                // cleared.
                if (size >= size2) {
                    appGridAdapter.loading = false;
                    return;
                }
                Objects.requireNonNull(appGridAdapter);
                // Append the next page of up to 30 apps
                int min = Math.min(size + 30, arrayList.size());
                // Example: 30 shown of 75 gives min(60, 75) = 60, so apps 30 to 59 are added; the
                // next call takes 60 to 74 (15 items), and the one after finds 75 >= 75 and stops.
                List subList = arrayList.subList(size, min);
                StartMenuAdapter appGridAdapter2 = mainActivity.startMenuAdapter;
                ArrayList arrayList2 = appGridAdapter2.items;
                int size3 = arrayList2.size();
                arrayList2.addAll(subList);
                // Reports only the inserted range, starting at the old size, so existing rows are
                // not rebound.
                appGridAdapter2.notifyItemRangeInserted(size3, subList.size());
                mainActivity.startMenuAdapter.loading = false;
                return;
            case 1:
                DispatchTask3 dispatchTask3 = (DispatchTask3) this.target;
                MainActivity mainActivity2 = (MainActivity) dispatchTask3.target;
                AppDetail appDetail = (AppDetail) dispatchTask3.extra;
                boolean adsRemovedOnHide = MainActivity.adsRemoved;
                mainActivity2.getClass();
                // Hands an AppDetailAction built with type 0 for this app to the activity's
                // executor; the hidden flag and row update below happen on this call regardless.
                mainActivity2.runOnExecutor(new AppDetailAction(mainActivity2, appDetail, (byte) 0));
                // Marks the app hidden and redraws just its row in the start menu.
                appDetail.isHidden = true;
                mainActivity2.startMenuAdapter.updateItem(appDetail);
                return;
            case 2:
                AppDetailAction appDetailAction = (AppDetailAction) this.target;
                AppDetail appDetail2 = appDetailAction.appDetail;
                // Reverses the hidden flag set by the branch above and redraws that one row.
                appDetail2.isHidden = false;
                MainActivity mainActivity3 = appDetailAction.activity;
                mainActivity3.startMenuAdapter.updateItem(appDetail2);
                return;
            case 3:
                ListHolder listHolder = (ListHolder) this.target;
                MainActivity mainActivity4 = listHolder.activity;
                // Shows the generic error string through PrefsUtil; the trailing 1 is passed as
                // given.
                PrefsUtil.showMessage(mainActivity4, R.string.something_went_wrong, mainActivity4.activity, 1);
                return;
            case 4:
                // Reaches the activity through two wrappers, DeferredTask then ItemRefreshTask,
                // whose holder is a ListHolder, and asks for a full app list refresh.
                ItemRefreshTask itemRefreshTask = (ItemRefreshTask) ((DeferredTask) this.target).target;
                ((ListHolder) itemRefreshTask.holder).activity.refreshAppList(true);
                return;
            case 5:
                AppDetailAction appDetailAction2 = (AppDetailAction) this.target;
                MainActivity mainActivity5 = appDetailAction2.activity;
                AppDetail appDetail3 = appDetailAction2.appDetail;
                boolean adsRemovedOnLock = MainActivity.adsRemoved;
                // Stores the app as locked under the "is_lock_app" key, then refreshes the UI,
                // redraws both the start menu and grid adapters in full and clears the home
                // selection.
                mainActivity5.applyAppChange(appDetail3, true, "is_lock_app");
                mainActivity5.refreshUi();
                mainActivity5.startMenuAdapter.notifyDataSetChanged();
                mainActivity5.gridAdapter.notifyDataSetChanged();
                mainActivity5.clearHomeSelection();
                return;
            case 6:
                IconLoadTask2 iconLoadTask2 = (IconLoadTask2) this.target;
                MainActivity mainActivity6 = (MainActivity) iconLoadTask2.activity;
                AppDetail appDetail4 = (AppDetail) iconLoadTask2.appDetail;
                boolean adsRemovedOnUnlock = MainActivity.adsRemoved;
                // Unlock path: stores false under the same "is_lock_app" key used by the lock
                // branch.
                mainActivity6.applyAppChange(appDetail4, false, "is_lock_app");
                // The dialog field may be null; when set it is cancelled before the UI is updated.
                Cancellable cancellable = (Cancellable) iconLoadTask2.dialog;
                if (cancellable != null) {
                    cancellable.cancel();
                }
                // A position other than -1 updates the one start menu row; -1 instead calls
                // checkNetworkState with false, and both paths then refresh the UI and clear the
                // selection.
                if (iconLoadTask2.position != -1) {
                    appDetail4.isLocked = false;
                    mainActivity6.startMenuAdapter.updateItem(appDetail4);
                } else {
                    mainActivity6.checkNetworkState(Boolean.FALSE);
                }
                mainActivity6.refreshUi();
                mainActivity6.clearHomeSelection();
                return;
            // Target here is the type 8 runner that posted this one, so the session is reached
            // through that runner's own target.
            case 7:
                ((MusicListHost) ((TaskRunner4) this.target).target).session.updateProgress();
                return;
            case 8:
                ActiveSession homeStateHolder = ((MusicListHost) this.target).session;
                ArrayList arrayList4 = homeStateHolder.songs;
                // With songs loaded, restores the song last saved for the music widget; otherwise
                // one of two toasts is shown.
                if (arrayList4 != null && arrayList4.size() > 0) {
                    // Find the song that was last shown in the widget
                    int index = 0;
                    while (true) {
                        if (index >= homeStateHolder.songs.size()) {
                            break;
                        } else if (((SongModel) homeStateHolder.songs.get(index)).getmId() == PreferenceStore.get(homeStateHolder.context.getApplicationContext()).getLong("music_widget_data", -1L)) {
                            homeStateHolder.currentIndex = index;
                            break;
                        } else {
                            index++;
                        }
                    }
                    // If no song id matched, currentIndex keeps the value it had before this call,
                    // and a value of -1 falls back to preparing the first song.
                    int currentIndex = homeStateHolder.currentIndex;
                    if (currentIndex != -1) {
                        homeStateHolder.prepareSong(currentIndex, false);
                    } else {
                        homeStateHolder.prepareSong(0, false);
                    }
                    // Reads the field again after prepareSong, so any index that call stored is
                    // seen here rather than the local copy.
                    if (homeStateHolder.currentIndex != -1) {
                        homeStateHolder.showSongInfo((SongModel) homeStateHolder.songs.get(homeStateHolder.currentIndex));
                        homeStateHolder.updateDuration();
                        // Passing this runner as target lets the type 7 task reach the same
                        // session one second later.
                        homeStateHolder.handler.postDelayed(new TaskRunner4(this, (byte) 7), 1000L);
                    }
                    ImageView imageView = homeStateHolder.playButton;
                    MediaPlayer mediaPlayer = homeStateHolder.player;
                    // Picks the pause icon only when a player exists and is playing; a null player
                    // shows the play icon.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        imageView.setImageResource(R.drawable.pause);
                        return;
                    }
                    imageView.setImageResource(R.drawable.play);
                    return;
                } else if (homeStateHolder.showNotAllowed) {
                    MiscUtils.makeToastText(homeStateHolder.context, homeStateHolder.context.getString(R.string.mobile_doesnt_allow), 1).show();
                    homeStateHolder.showNotAllowed = false;
                    return;
                } else {
                    MiscUtils.makeToast(homeStateHolder.context, (int) R.string.songs_not_found, 1).show();
                    return;
                }
            case 9:
                ProgressClockView progressClockView = (ProgressClockView) this.target;
                // The timer repaints only while running, not paused and attached to a window; if
                // any check fails the chain of posts ends and must be posted again to resume.
                if (progressClockView.running && !progressClockView.paused && progressClockView.isAttachedToWindow()) {
                    // Elapsed whole seconds, e.g. now - startTime = 61,900 ms shows 61.
                    progressClockView.showElapsedSeconds((int) ((progressClockView.now() - progressClockView.startTime) / 1000));
                    progressClockView.postDelayed(this, 1000L);
                    return;
                }
                return;
            case 10:
                AudioPosition audioPosition = null;
                // Each frame lines up the visuals with the beat the audio synth is actually
                // playing; when the synth stops, the view's onStopped runs and no further frame is
                // posted.
                if (((AudioSynth) ((PoolGameView) this.target).synth).running) {
                    PoolGameView poolGameView = (PoolGameView) this.target;
                    AudioSynth audioSynth = (AudioSynth) poolGameView.synth;
                    AudioTrack audioTrack = audioSynth.track;
                    int sampleRate = audioSynth.sampleRate;
                    // Without a track or a positive sample rate, audioPosition stays null and this
                    // frame changes nothing but still reposts.
                    if (audioTrack != null && sampleRate > 0) {
                        long framePosition = 0;
                        boolean hasTimestamp = false;
                        try {
                            AudioTimestamp audioTimestamp = new AudioTimestamp();
                            if (audioTrack.getTimestamp(audioTimestamp)) {
                                // Extrapolates from the last hardware timestamp: at 44,100 Hz, 10
                                // ms after the timestamp adds 10,000,000 * 44100 / 1e9 = 441
                                // frames.
                                framePosition = audioTimestamp.framePosition + (((System.nanoTime() - audioTimestamp.nanoTime) * sampleRate) / 1000000000);
                                hasTimestamp = true;
                            }
                            if (!hasTimestamp) {
                                // Fallback when no timestamp is available; the mask reads the int
                                // head position as an unsigned 32-bit count.
                                framePosition = audioTrack.getPlaybackHeadPosition() & 4294967295L;
                            }
                            // Look back through the last 64 written entries for the one now playing
                            synchronized (audioSynth.framePositions) {
                                // The 64-slot ring keeps only the latest 64 writes; e.g.
                                // writeCount 100 searches entries 99 down to 36, slot entry % 64.
                                long max = Math.max(0L, audioSynth.writeCount - 64);
                                for (long entry = audioSynth.writeCount - 1; entry >= max; entry--) {
                                    int slot = (int) (entry % 64);
                                    // Walking from newest to oldest, the first entry already
                                    // reached by the playback position is the one now sounding;
                                    // its entry number becomes the tick.
                                    if (audioSynth.framePositions[slot] <= framePosition) {
                                        audioPosition = new AudioPosition(audioSynth.beats[slot], audioSynth.steps[slot], entry);
                                        break;
                                    }
                                }
                            }
                        } catch (IllegalStateException e) {
                        }
                    }
                    if (audioPosition != null) {
                        long tick = audioPosition.tick;
                        PoolGameView poolGameView2 = (PoolGameView) this.target;
                        // The tick changes once per new entry, so repeated frames within one entry
                        // do not refire the flash or redraw the score.
                        if (tick != poolGameView2.lastTick) {
                            poolGameView2.lastTick = tick;
                            // Step 0 starts a beat: the table flashes at full strength, accented
                            // when it is beat 0.
                            if (audioPosition.step == 0) {
                                PoolTableView poolTableView = (PoolTableView) poolGameView2.tableView;
                                boolean accented = audioPosition.beat == 0;
                                poolTableView.flash = 1.0f;
                                poolTableView.accented = accented;
                                poolTableView.invalidate();
                            }
                            PoolScoreView poolScoreView = (PoolScoreView) ((PoolGameView) this.target).scoreView;
                            int beat = audioPosition.beat;
                            // The score view redraws only when the beat number differs from the
                            // one it last showed.
                            if (beat != poolScoreView.currentBeat) {
                                poolScoreView.currentBeat = beat;
                                poolScoreView.invalidate();
                            }
                        }
                    }
                    ((PoolGameView) this.target).postOnAnimation(this);
                    return;
                }
                ((PoolGameView) this.target).onStopped();
                return;
            case 11:
                // Keeps the date view current and reposts itself on the refresher's handler at the
                // next whole minute, e.g. 45,000 ms into a minute waits 15,000 ms.
                LocalDate localDateNow = LocalDate.now();
                DateRefresher dateRefresher = (DateRefresher) this.target;
                // A new day triggers a full reload; on the same day only the time is updated and
                // the date view, when present, redrawn.
                if (!localDateNow.equals((LocalDate) dateRefresher.shownDate)) {
                    dateRefresher.reload();
                } else {
                    dateRefresher.updateTime();
                    DateView dateView = (DateView) dateRefresher.dateView;
                    if (dateView != null) {
                        dateView.invalidate();
                    }
                }
                ((Handler) dateRefresher.handler).postDelayed(this, 60000 - (System.currentTimeMillis() % 60000));
                return;
            case 12:
                ActiveSession activeSession = (ActiveSession) ((MusicWidgetBinding) this.target).owner;
                PlaylistDialogState playlistDialogState = activeSession.playlistState;
                // Starts the playing animation on the playlist row of the current song; it quietly
                // does nothing if the playlist state, its animation state, the list or the row is
                // missing.
                if (playlistDialogState != null && (MusicAnimState) playlistDialogState.animState != null) {
                    RecyclerView recyclerView = (RecyclerView) playlistDialogState.listView;
                    if (recyclerView != null) {
                        // RecyclerView returns null for a position whose row is not currently laid
                        // out, such as one scrolled off screen.
                        MusicViewHolder musicViewHolder = (MusicViewHolder) recyclerView.findViewHolderForAdapterPosition(activeSession.currentIndex);
                        if (musicViewHolder != null) {
                            MusicAnimState musicAnimState = (MusicAnimState) activeSession.playlistState.animState;
                            // Records which holder and position carry the animation so the
                            // animation state can find them later.
                            musicAnimState.holder = musicViewHolder;
                            musicAnimState.position = activeSession.currentIndex;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) musicViewHolder.itemView.findViewById(R.id.lottie_music);
                            lottieAnimationView.playAnimation();
                            lottieAnimationView.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Same progress update as type 7, reached through the type 14 runner that posted it.
            case 13:
                ((MusicListHost) ((TaskRunner4) this.target).target).session.updateProgress();
                return;
            // Same restore as type 8, except the play icon is set through updatePlayButton and
            // progress updates are posted with type 13.
            case 14:
                ActiveSession activeSession2 = ((MusicListHost) this.target).session;
                ArrayList arrayList5 = activeSession2.songs;
                if (arrayList5 != null && !arrayList5.isEmpty()) {
                    // Find the song that was last shown in the widget
                    int index = 0;
                    while (true) {
                        if (index >= activeSession2.songs.size()) {
                            break;
                        } else if (((SongModel) activeSession2.songs.get(index)).getmId() == PreferenceStore.get(activeSession2.context.getApplicationContext()).getLong("music_widget_data", -1L)) {
                            activeSession2.currentIndex = index;
                            break;
                        } else {
                            index++;
                        }
                    }
                    int currentIndex = activeSession2.currentIndex;
                    if (currentIndex != -1) {
                        activeSession2.prepareSong(currentIndex, false);
                    } else {
                        activeSession2.prepareSong(0, false);
                    }
                    if (activeSession2.currentIndex != -1) {
                        activeSession2.showSongInfo((SongModel) activeSession2.songs.get(activeSession2.currentIndex));
                        activeSession2.updateDuration();
                        // Passing this runner as target lets the type 13 task reach the session
                        // one second later.
                        activeSession2.handler.postDelayed(new TaskRunner4(this, (byte) 13), 1000L);
                    }
                    activeSession2.updatePlayButton();
                    return;
                } else if (activeSession2.showNotAllowed) {
                    MiscUtils.makeToastText(activeSession2.context, activeSession2.context.getString(R.string.mobile_doesnt_allow), 1).show();
                    activeSession2.showNotAllowed = false;
                    return;
                } else {
                    MiscUtils.makeToast(activeSession2.context, (int) R.string.songs_not_found, 1).show();
                    return;
                }
            case 15:
                PeriodicRefresher periodicRefresher = (PeriodicRefresher) this.target;
                periodicRefresher.refresh();
                // Reposts every 2000 ms with no stop condition here; it runs until the runnable is
                // removed from that handler.
                periodicRefresher.handler.postDelayed(this, 2000L);
                return;
            case 17:
                ChronoController chronoController = (ChronoController) this.target;
                // Only mode 5 keeps this repaint loop going; any other mode ends it without a
                // repost.
                if (chronoController.mode != 5) {
                    return;
                }
                TimerState timerState = chronoController.timer;
                // Repaints once per second while a timer exists, is running and the controller is
                // visible; otherwise the chain stops.
                if (timerState != null && timerState.isRunning() && chronoController.visible) {
                    chronoController.clockView.invalidate();
                    chronoController.handler.postDelayed(this, 1000L);
                }
                return;
            case 18:
                PageIndicatorView pageIndicatorView = (PageIndicatorView) this.target;
                // Cancelling first stops any fade already under way, so the new 250 ms fade to
                // transparent starts from the current alpha.
                pageIndicatorView.animate().cancel();
                pageIndicatorView.animate().alpha(0.0f).setDuration(250L);
                return;
            case 19:
                long uptimeMillis = SystemClock.uptimeMillis();
                PianoRecorderView pianoRecorderView = (PianoRecorderView) this.target;
                ParticleEmitter particleEmitter = pianoRecorderView.soundPlayer;
                int[] streamIds = pianoRecorderView.streamIds;
                KeyboardView keyboardView = pianoRecorderView.keysView;
                // Milliseconds since playback started, measured on the same uptime clock used for
                // the postAtTime call below.
                long elapsed = uptimeMillis - pianoRecorderView.playbackStart;
                // Events are stored as triples: time, key, pressed (1) or released
                while (true) {
                    int eventIndex = pianoRecorderView.playbackIndex;
                    if (eventIndex >= pianoRecorderView.eventCount) {
                        break;
                    }
                    int[] events = pianoRecorderView.events;
                    // Events are sorted by time: stop at the first one still in the future,
                    // leaving playbackIndex pointing at it.
                    if (events[eventIndex * 3] > elapsed) {
                        break;
                    }
                    int key = events[(eventIndex * 3) + 1];
                    // A press plays the key's sound at volume 0.9 and saves the stream id so the
                    // matching release can stop it.
                    if (events[(eventIndex * 3) + 2] == 1) {
                        streamIds[key] = particleEmitter.play(pianoRecorderView.soundBank.soundFor(key), 0.9f, 0);
                        keyboardView.pressCounts[key] = keyboardView.pressCounts[key] + 1;
                    } else {
                        if (!pianoRecorderView.sustain) {
                            // With sustain on, the release leaves the note sounding and only the
                            // key drawing changes.
                            particleEmitter.release(260.0f, streamIds[key]);
                        }
                        // The press count never drops below zero, even for a release with no
                        // earlier press.
                        keyboardView.pressCounts[key] = Math.max(0, keyboardView.pressCounts[key] - 1);
                    }
                    pianoRecorderView.playbackIndex++;
                }
                keyboardView.invalidate();
                int nextIndex = pianoRecorderView.playbackIndex;
                if (nextIndex >= pianoRecorderView.eventCount) {
                    pianoRecorderView.onPlaybackFinished();
                    return;
                } else {
                    // Schedules the next event at its exact uptime, e.g. start 1000 and next event
                    // at 500 gives 1500, instead of polling.
                    pianoRecorderView.handler.postAtTime(this, pianoRecorderView.playbackStart + pianoRecorderView.events[nextIndex * 3]);
                    return;
                }
            case 20:
                // Rethrows the stored exception, wrapped, on whatever thread runs this runner.
                throw new RuntimeException((Exception) this.target);
            case 21:
                PoolGameScreen poolGameScreen = (PoolGameScreen) this.target;
                PoolReplay poolReplay = poolGameScreen.replay;
                // Works only during phase 2 with a replay loaded; the replay is set to null when
                // it ends, which stops this loop.
                if (poolGameScreen.phase == 2 && poolReplay != null) {
                    // Replay time counts 120 frames per second, e.g. 250 ms elapsed gives frame
                    // 30.
                    int frame = (int) (((SystemClock.uptimeMillis() - poolGameScreen.replayStart) * 120) / 1000);
                    // Event times are in fifths of a frame, so frame 30 covers events up to time
                    // 150.
                    int eventTime = frame * 5;
                    int[] replayEvents = poolReplay.events;
                    if (replayEvents != null) {
                        // Play collision sounds for replay events up to the current time
                        boolean ballHitPlayed = false;
                        boolean marblePlayed = false;
                        while (true) {
                            int nextEvent = poolGameScreen.replayEventIndex;
                            if (nextEvent >= poolReplay.eventCount) {
                                break;
                            }
                            if (replayEvents[nextEvent * 3] > eventTime) {
                                break;
                            }
                            int eventType = replayEvents[(nextEvent * 3) + 1];
                            // Raw strength is scaled by 1000 then 5.6, e.g. 2800 becomes 0.5.
                            float strength = ((float) replayEvents[(nextEvent * 3) + 2]) / 1000.0f / 5.6f;
                            // At most one ball-hit and one marble sound play per call; type 0
                            // needs strength above 0.015, type 1 above 0.03, and events that do
                            // not sound are still consumed.
                            if (eventType != 0 || strength <= 0.015f || ballHitPlayed) {
                                if (eventType != 1 || strength <= 0.03f || marblePlayed) {
                                    if (eventType == 2) {
                                        poolGameScreen.playSound(FeedbackEffect.DISC_DROP, 0.9f);
                                    }
                                } else {
                                    poolGameScreen.playSound(FeedbackEffect.MARBLE, Math.min(0.8f, (strength * 1.2f) + 0.15f));
                                    marblePlayed = true;
                                }
                            } else {
                                // Ball-hit volume is strength * 1.8 + 0.2 capped at 1, e.g. 0.5
                                // gives min(1, 1.1) = 1.0; the marble sound uses strength * 1.2 +
                                // 0.15 capped at 0.8, e.g. 0.75.
                                poolGameScreen.playSound(FeedbackEffect.BALL_HIT, Math.min(1.0f, (strength * 1.8f) + 0.2f));
                                ballHitPlayed = true;
                            }
                            poolGameScreen.replayEventIndex++;
                        }
                    }
                    // Holds the last frame for 20 extra frames before finishing, e.g. 300 frames
                    // ends once frame exceeds 319.
                    if (frame > Math.max(0, poolReplay.frameCount - 1) + 20) {
                        // Replay finished: apply the outcome of the shot
                        FeedbackEffect feedbackEffect = FeedbackEffect.WRONG;
                        int[] playerGroups = poolGameScreen.playerGroups;
                        PoolReplay finishedReplay = poolGameScreen.replay;
                        PoolPhysics shotPhysics = poolGameScreen.shotPhysics;
                        // Clearing the replay first makes the phase 2 check fail on later calls,
                        // so the outcome is applied only once.
                        poolGameScreen.replay = null;
                        if (finishedReplay != null && shotPhysics != null) {
                            // The table takes a copy of the replay's end state, not the stored
                            // state itself.
                            NullChecks.require(poolGameScreen.table = finishedReplay.endState.copy());
                            // Evaluates the shot against the shooter's current group and the break
                            // flag; the flag is then cleared so only the first shot counts as a
                            // break.
                            PoolShotResult shotResult = PoolGameScreen.evaluateShot(shotPhysics, finishedReplay, playerGroups[poolGameScreen.currentPlayer], poolGameScreen.breakShot);
                            boolean wasBreakShot = poolGameScreen.breakShot;
                            poolGameScreen.breakShot = false;
                            int group = shotResult.group;
                            int player = poolGameScreen.currentPlayer;
                            // When the shot settles a new group, the shooter gets it and the
                            // opponent the other, e.g. group 1 gives the opponent 2, with a
                            // message naming both.
                            if (group != playerGroups[player]) {
                                playerGroups[player] = group;
                                playerGroups[1 - player] = group == 1 ? 2 : 1;
                                poolGameScreen.showMessage(poolGameScreen.formatString(new Object[]{poolGameScreen.playerName(player), poolGameScreen.groupName(shotResult.group)}, R.string.g_pool_groups));
                            }
                            int gameMode = poolGameScreen.gameMode;
                            int eightBall = shotResult.eightBall;
                            // In game mode 3 messages are shown and pending moves applied, but no
                            // turn change or game end happens here; the game returns to phase 0
                            // and the shot resets.
                            if (gameMode == 3) {
                                if (eightBall == 1) {
                                    poolGameScreen.showMessage(poolGameScreen.formatString(new Object[0], R.string.g_pool_eight_spot));
                                }
                                byte foul = shotResult.foul;
                                if (foul != 0) {
                                    // Foul codes map 1 to scratch, 2 to no hit, 3 to wrong ball
                                    // and anything else to rail.
                                    poolGameScreen.showMessage(poolGameScreen.formatString(new Object[0], foul == 1 ? R.string.g_pool_foul_scratch : foul == 2 ? R.string.g_pool_foul_nohit : foul == 3 ? R.string.g_pool_foul_wrong : R.string.g_pool_foul_rail));
                                    poolGameScreen.playFeedback(feedbackEffect);
                                } else if (shotResult.pottedOwn && shotResult.eightBall == 0 && (poolGameScreen.hint == null || SystemClock.uptimeMillis() > poolGameScreen.hintUntil)) {
                                    poolGameScreen.showMessage(poolGameScreen.formatString(new Object[0], R.string.g_pool_again));
                                }
                                // The pending moves are taken and cleared before being applied, so
                                // each batch is applied once.
                                JSONArray pendingMoves = poolGameScreen.pendingMoves;
                                poolGameScreen.pendingMoves = null;
                                if (pendingMoves != null) {
                                    poolGameScreen.applyMoves(pendingMoves);
                                }
                                poolGameScreen.phase = 0;
                                poolGameScreen.resetShot();
                                poolGameScreen.invalidate();
                            } else if (eightBall != 2 && eightBall != 3) {
                                if (eightBall == 1) {
                                    // Re-spot the eight ball on the first free position
                                    boolean[] onTable = poolGameScreen.table.onTable;
                                    onTable[8] = true;
                                    int attempt = 0;
                                    while (true) {
                                        if (attempt < 120) {
                                            // Tries up to 120 candidate spots along the line y =
                                            // 0.5.
                                            float spotX = PoolMath.spotCandidate(attempt, 0.034f, 0.25f, 1.5f);
                                            // A candidate past 1.966 is folded back from 1.5, e.g.
                                            // 2.0 becomes 1.5 - 0.034 = 1.466.
                                            if (spotX > 1.966f) {
                                                spotX = 1.5f - (spotX - 1.966f);
                                            }
                                            if (poolGameScreen.table.isFreeSpot(spotX, 0.5f, 8)) {
                                                poolGameScreen.table.ballX[8] = spotX;
                                                poolGameScreen.table.ballY[8] = 0.5f;
                                                break;
                                            }
                                            attempt++;
                                        } else {
                                            // If none of the 120 candidates is free, the ball goes
                                            // straight to (1.5, 0.5).
                                            poolGameScreen.table.ballX[8] = 1.5f;
                                            poolGameScreen.table.ballY[8] = 0.5f;
                                            break;
                                        }
                                    }
                                    poolGameScreen.showMessage(poolGameScreen.formatString(new Object[0], R.string.g_pool_eight_spot));
                                }
                                byte foul = shotResult.foul;
                                // A foul passes the turn and gives the opponent ball in hand,
                                // bringing the cue ball (index 0) back if it left the table.
                                if (foul != 0) {
                                    poolGameScreen.showMessage(poolGameScreen.formatString(new Object[0], foul == 1 ? R.string.g_pool_foul_scratch : foul == 2 ? R.string.g_pool_foul_nohit : foul == 3 ? R.string.g_pool_foul_wrong : R.string.g_pool_foul_rail));
                                    poolGameScreen.playFeedback(feedbackEffect);
                                    poolGameScreen.currentPlayer = 1 - poolGameScreen.currentPlayer;
                                    poolGameScreen.ballInHand = true;
                                    poolGameScreen.placingCueBall = false;
                                    if (!poolGameScreen.table.onTable[0]) {
                                        poolGameScreen.respawnCueBall();
                                    }
                                } else {
                                    poolGameScreen.ballInHand = false;
                                    poolGameScreen.placingCueBall = false;
                                    // Without a foul the shooter keeps the table only after
                                    // potting one of their own; the "again" message is skipped
                                    // while a hint is still showing.
                                    if (!shotResult.pottedOwn) {
                                        poolGameScreen.currentPlayer = 1 - poolGameScreen.currentPlayer;
                                    } else if (poolGameScreen.hint == null || SystemClock.uptimeMillis() > poolGameScreen.hintUntil) {
                                        poolGameScreen.showMessage(poolGameScreen.formatString(new Object[0], R.string.g_pool_again));
                                    }
                                }
                                // A clean break with nothing potted and no eight ball result
                                // clears any hint.
                                if (wasBreakShot && shotResult.foul == 0 && shotResult.eightBall == 0 && !shotResult.pottedOwn) {
                                    poolGameScreen.hint = null;
                                }
                                poolGameScreen.nextTurn();
                            } else {
                                int shooter = poolGameScreen.currentPlayer;
                                // Result 2 makes the shooter the winner with the eight-down
                                // message; otherwise the opponent wins, with the scratch message
                                // for foul 1 or the early-eight message.
                                poolGameScreen.endGame(eightBall == 2 ? shooter : 1 - shooter, eightBall == 2 ? poolGameScreen.formatString(new Object[0], R.string.g_pool_eight_down) : shotResult.foul == 1 ? poolGameScreen.formatString(new Object[]{poolGameScreen.playerName(shooter)}, R.string.g_pool_lose_scratch) : poolGameScreen.formatString(new Object[]{poolGameScreen.playerName(shooter)}, R.string.g_pool_lose_early));
                            }
                        }
                    } else {
                        // Until the end is reached, the replay keeps stepping on each animation
                        // frame.
                        poolGameScreen.postOnAnimation(this);
                    }
                    // Redraws on every call inside phase 2, including the final one.
                    poolGameScreen.invalidate();
                }
                return;
            case 22:
                // Sets RESULT_OK (-1) on the activity behind the menu listener, then finishes it,
                // so the caller sees success.
                MenuClickListener menuClickListener = (MenuClickListener) ((DispatchRunnable) this.target).target;
                ((FinishableActivity) menuClickListener.target).activity.setResult(-1);
                ((FinishableActivity) menuClickListener.target).activity.finish();
                return;
            case 23:
                ClockUpdater clockUpdater = (ClockUpdater) this.target;
                clockUpdater.updateTime();
                // Reposts at the next whole second, e.g. 730 ms into a second waits 270 ms.
                clockUpdater.handler.postDelayed(this, 1000 - (System.currentTimeMillis() % 1000));
                return;
            case 24:
                VoiceRecorderScreen voiceRecorderScreen = (VoiceRecorderScreen) this.target;
                // The sampler is a static field of the screen; with no sampler or no recorder,
                // only the playback part below runs.
                AmplitudeSampler amplitudeSampler = VoiceRecorderScreen.sampler;
                if (amplitudeSampler != null) {
                    float[] levels = amplitudeSampler.levels;
                    MediaRecorder mediaRecorder = amplitudeSampler.recorder;
                    if (mediaRecorder != null) {
                        if (!amplitudeSampler.paused) {
                            float amplitude = 0.0f;
                            try {
                                // Normalises the peak level to 0..1 by the 16-bit maximum 32767;
                                // if the recorder throws, the sample is recorded as 0.
                                amplitude = mediaRecorder.getMaxAmplitude() / 32767.0f;
                            } catch (IllegalStateException e) {
                            }
                            // The square root lifts quiet input, e.g. 0.25 is drawn as 0.5; values
                            // are capped at 1 first.
                            levels[amplitudeSampler.levelIndex] = (float) Math.sqrt(Math.min(1.0f, amplitude));
                            // The level buffer is a ring: with 100 slots, index 99 wraps to 0 and
                            // overwrites the oldest level.
                            amplitudeSampler.levelIndex = (amplitudeSampler.levelIndex + 1) % levels.length;
                        }
                        voiceRecorderScreen.timeText.setText(VoiceRecorderScreen.formatTime(amplitudeSampler.elapsedMillis()));
                        voiceRecorderScreen.waveformView.invalidate();
                    }
                }
                MediaPlayer mediaPlayer2 = voiceRecorderScreen.player;
                // The progress bar and text update only while a player and both views exist; a
                // player in the wrong state throws, and that update is skipped.
                if (mediaPlayer2 != null && voiceRecorderScreen.progressBar != null && voiceRecorderScreen.positionText != null) {
                    try {
                        voiceRecorderScreen.progressBar.setProgress(mediaPlayer2.getCurrentPosition());
                        voiceRecorderScreen.positionText.setText(VoiceRecorderScreen.formatTime(voiceRecorderScreen.player.getCurrentPosition()) + " / " + VoiceRecorderScreen.formatTime(voiceRecorderScreen.player.getDuration()));
                    } catch (IllegalStateException e) {
                    }
                }
                // Reposts every 50 ms, about 20 updates a second, with no stop condition here.
                voiceRecorderScreen.handler.postDelayed(this, 50L);
                return;
            case 25:
                SwipeHandler swipeHandler = (SwipeHandler) this.target;
                // Passes the swipe handler itself to its callback, which does the actual work.
                swipeHandler.callback.handle(swipeHandler);
                return;
            case 26:
                scheduleClockTick();
                return;
            case 27:
                stepAnimation();
                return;
            default:
                SevenMinuteWorkout sevenMinuteWorkout = (SevenMinuteWorkout) this.target;
                sevenMinuteWorkout.refreshUi();
                // Refreshes the workout display and reposts every 100 ms only while state is 1 and
                // the screen is resumed; otherwise the loop ends after this refresh.
                if (sevenMinuteWorkout.getState() == 1 && sevenMinuteWorkout.resumed) {
                    sevenMinuteWorkout.handler.postDelayed(this, 100L);
                    return;
                }
                return;
        }
    }
}
