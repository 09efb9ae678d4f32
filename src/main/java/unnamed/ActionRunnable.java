/*
 * Packs many unrelated deferred tasks into one Runnable: the byte kind picks a branch of the
 * switch in run(), and target is cast to whatever object that branch works on. Kinds 5, 7, 9, 11,
 * 24 and 27 re-post this same instance with postOnAnimation to form a per-frame loop, and kinds 6,
 * 10 and 18 re-post it on a delay as a timer; each loop stops when a state flag or a check says
 * so. Other kinds do their work and then hand runOnUiThread a new ActionRunnable whose target is
 * this runnable, so the follow-up reaches the original object through target.target. The pairs
 * linked this way are 3 to 2, 14 to 13, 16 to 15, and the default branch to 28.
 */
package unnamed;

import android.app.Activity;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.ActionParsable;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;
import com.calroro.w10launcher.util.ViewPagerFixed;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;

// Runnable that performs one of several deferred tasks, selected by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(); kinds 2 to 16, 18 to 22 and 24 to 28 have their own case, and
     * every other value, including 0, 1, 17 and 23, runs the default branch.
     */
    public final byte kind;
    /**
     * Never reassigned; each branch casts it to the type that kind expects, so pairing a kind with
     * the wrong target object throws ClassCastException when the runnable runs, not when it is
     * built.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public ActionRunnable(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Slides a closed edge drawer partway into view so that it peeks. It closes the opposite
     * drawer and sends one cancel event to the children so they drop the touch in progress. The
     * drawer only moves when it is hidden further than the peek position and its lock mode is 0.
     */
    private final void autoCloseDrawer() {
        DrawerPeekState peekState = (DrawerPeekState) this.target;
        DrawerLayoutHost dl = peekState.host;
        // The drag helper's edge size is reused as the number of pixels left showing while the
        // drawer peeks.
        int peekDistance = peekState.dragHelper.edgeSize;
        byte gravity = peekState.gravity;
        // Gravity 3 is treated as the left edge and 5 as the right, matching android.view.Gravity.
        boolean leftDrawer = gravity == 3;
        View drawer;
        int drawerLeft;
        if (leftDrawer) {
            drawer = dl.findDrawerWithGravity(3);
            // Example: a left drawer 300 px wide with a 20 px edge gets a target left of -300 + 20
            // = -280, so 20 px show. With no drawer found the value is just the edge size, but the
            // null check below skips the slide anyway.
            drawerLeft = (drawer != null ? -drawer.getWidth() : 0) + peekDistance;
        } else {
            drawer = dl.findDrawerWithGravity(5);
            drawerLeft = dl.getWidth() - peekDistance;
        }
        // A left drawer must sit left of the peek position and a right drawer right of it, so a
        // drawer that is already peeking or open is never pulled back by this call.
        if (drawer != null && (leftDrawer && drawer.getLeft() < drawerLeft || !leftDrawer && drawer.getLeft() > drawerLeft)
                && dl.getDrawerLockMode(drawer) == 0) {
            DrawerLayoutParams lp = (DrawerLayoutParams) drawer.getLayoutParams();
            peekState.dragHelper.smoothSlideViewTo(drawer, drawerLeft, drawer.getTop());
            lp.isPeeking = true;
            dl.invalidate();
            // The opposite gravity is derived from the same byte: 3 gives 5, and anything else
            // gives 3.
            int otherSide = gravity == 3 ? 5 : 3;
            View otherDrawer = dl.findDrawerWithGravity(otherSide);
            if (otherDrawer != null) {
                dl.closeDrawer(otherDrawer);
            }
            // The childrenCanceledTouch flag makes the cancel go out only once, however many times
            // a peek starts while the flag stays set.
            if (!dl.childrenCanceledTouch) {
                long now = SystemClock.uptimeMillis();
                // Action 3 is MotionEvent.ACTION_CANCEL at position 0,0. The same event is
                // dispatched to every child and then recycled, so it must not be used after the
                // loop.
                MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                int count = dl.getChildCount();
                for (int i = 0; i < count; i++) {
                    dl.getChildAt(i).dispatchTouchEvent(cancel);
                }
                cancel.recycle();
                dl.childrenCanceledTouch = true;
            }
        }
    }

    /**
     * Per-frame loop for kind 27. While playing, it redraws the sequencer and flashes pads only
     * when currentStep moves to a new step of 0 or more, and it re-posts itself on every frame,
     * even when the step has not changed. Once playing is false it resets lastPlayedStep to -1,
     * redraws once and returns without re-posting, which ends the loop.
     */
    private final void refreshFrame() {
        View view;
        DrumMachineView drumMachineView = (DrumMachineView) this.target;
        if (!drumMachineView.playing) {
            // Resetting to -1 makes the first step after playback resumes count as new, even when
            // it is the same step that played last.
            drumMachineView.lastPlayedStep = -1;
            view = drumMachineView.sequencerView;
            if (view != null) {
                view.invalidate();
            }
            return;
        }
        int iS = drumMachineView.currentStep;
        DrumMachineView drumMachineView2 = (DrumMachineView) this.target;
        // Negative steps are ignored, so nothing is drawn or flashed before playback reaches its
        // first step.
        if (iS != drumMachineView2.lastPlayedStep && iS >= 0) {
            drumMachineView2.lastPlayedStep = iS;
            view = drumMachineView2.sequencerView;
            if (view != null) {
                view.invalidate();
            }
            if (((DrumMachineView) this.target).overlay != null) {
                // Each of the 12 pads has a bit mask of the steps it plays on. Example:
                // padMasks[3] = 0b1001 flashes pad 3 at steps 0 and 3 by setting its overlay level
                // to 1.0 and asking for an animated redraw.
                for (int i6 = 0; i6 < 12; i6++) {
                    DrumMachineView drumMachineView3 = (DrumMachineView) this.target;
                    if ((drumMachineView3.padMasks[i6] & (1 << iS)) != 0) {
                        RippleOverlay particleOverlay = drumMachineView3.overlay;
                        particleOverlay.levels[i6] = 1.0f;
                        particleOverlay.postInvalidateOnAnimation();
                    }
                }
            }
        }
        ((DrumMachineView) this.target).postOnAnimation(this);
    }

    /**
     * Runs the task chosen by kind. Every case returns on its own, so no kind falls through into
     * the next.
     */
    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        switch (kind) {
            // UI-thread half of kind 3: this target is the kind-3 runnable, whose own target is
            // the recycle-bin holder whose adapter is refreshed.
            case 2:
                ((RecycleBinItemHolder) ((ActionRunnable) this.target).target).adapter.refresh();
                return;
            case 3: {
                DatabaseHolder appQE = FileExplorerApp.getInstance().getDatabaseHolder();
                RecycleBinItemHolder recycleBinItemHolder = (RecycleBinItemHolder) this.target;
                // Deletes the stored row first. Only then is the in-memory item blanked to the
                // "AppEmpty" type with no name or icon, so the row deleted is the one that matched
                // the original item.
                appQE.deleteItem(recycleBinItemHolder.item);
                ViewItem viewItem = recycleBinItemHolder.item;
                viewItem.type = "AppEmpty";
                viewItem.rename = "";
                viewItem.icon = null;
                // The adapter refresh has to happen on the UI thread, so it is passed back as kind
                // 2 wrapping this runnable.
                recycleBinItemHolder.activity.runOnUiThread(new ActionRunnable(this, (byte) 2));
                return;
            }
            // Builds a vertical list: first a linear layout manager, then spacing, then a new
            // GridItemAdapter over the holder's items. The adapter is also stored on the holder so
            // later code can reach it, and the layout animation runs once the adapter is attached.
            case 4: {
                TaskRunnable2 taskRunnable2 = (TaskRunnable2) this.target;
                RecyclerView recyclerView = (RecyclerView) ((View) taskRunnable2.second).findViewById(R.id.recycler);
                RecyclerHolder recyclerHolder = (RecyclerHolder) taskRunnable2.first;
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerHolder.context));
                recyclerView.addItemDecoration(new RecyclerSpacingDecoration(recyclerHolder.context));
                recyclerHolder.adapter = new GridItemAdapter(recyclerHolder.context, recyclerHolder.items, (byte) 0);
                recyclerView.setAdapter(recyclerHolder.adapter);
                Interpolators.runLayoutAnimation(recyclerView, R.anim.w11_layout_anim_list);
                return;
            }
            case 5: {
                // Per-frame auto-scroll loop for a list. Each frame scrolls by elapsed time
                // multiplied by an eased ramp value and the target velocity, then re-posts itself
                // on the list until stopped.
                ScrollFlingAnimator closeAnimationHelper = (ScrollFlingAnimator) this.target;
                ScrollableListView animationAdvancedListView = closeAnimationHelper.listView;
                ScrollerState advancedFlingScroller = closeAnimationHelper.scroller;
                if (closeAnimationHelper.animating) {
                    // needsReset restarts the ramp from the current frame time. A stopTime of -1
                    // means no stop has been requested yet.
                    if (closeAnimationHelper.needsReset) {
                        closeAnimationHelper.needsReset = false;
                        long currentAnimationTimeMillis = advancedFlingScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        advancedFlingScroller.stopTime = -1L;
                        advancedFlingScroller.lastDeltaTime = currentAnimationTimeMillis;
                        advancedFlingScroller.stopValue = 0.5f;
                    }
                    // The loop ends, with animating cleared, once a stop was requested and the
                    // ramp-down time after it has passed, or when shouldAnimate() reports false.
                    if ((advancedFlingScroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > advancedFlingScroller.stopTime + advancedFlingScroller.rampDownDuration) || !closeAnimationHelper.shouldAnimate()) {
                        closeAnimationHelper.animating = false;
                        return;
                    }
                    // Sends ACTION_CANCEL (3) to the list once, so the list's own touch handling
                    // drops the gesture that started the auto-scroll.
                    if (closeAnimationHelper.needsCancel) {
                        closeAnimationHelper.needsCancel = false;
                        long jUptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent motionEventObtain = MotionEvent.obtain(jUptimeMillis, jUptimeMillis, 3, 0.0f, 0.0f, 0);
                        animationAdvancedListView.onTouchEvent(motionEventObtain);
                        motionEventObtain.recycle();
                    }
                    // A lastDeltaTime of 0 means the scroller was never started; that case raises
                    // an illegal-state error instead of scrolling.
                    if (advancedFlingScroller.lastDeltaTime != 0L) {
                        long jCurrentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float fA = advancedFlingScroller.getValueAt(jCurrentAnimationTimeMillis2);
                        long j = jCurrentAnimationTimeMillis2 - advancedFlingScroller.lastDeltaTime;
                        advancedFlingScroller.lastDeltaTime = jCurrentAnimationTimeMillis2;
                        // The factor 4f - 4f², which is 4f(1 - f), is 0 at f = 0 and f = 1 and
                        // peaks at 1 when f = 0.5. Example: a 16 ms frame with f = 0.25 gives 16 ×
                        // 0.75 = 12 times targetVelocity pixels, truncated to an int.
                        closeAnimationHelper.scrollList.scrollListBy((int) (j * (fA * 4.0f + -4.0f * fA * fA) * advancedFlingScroller.targetVelocity));
                        WeakHashMap weakConcurrentHashMap = AccessibilityUtils.viewMap;
                        animationAdvancedListView.postOnAnimation(this);
                        return;
                    }
                    Errors.illegalState("Cannot compute scroll delta before calling start()");
                    return;
                }
                return;
            }
            case 6: {
                // Refreshes the battery estimates and re-posts itself every 2000 ms. This branch
                // has no exit check, so the loop only stops when the callback is removed from the
                // page's handler.
                BatteryToolPage batteryToolPage = (BatteryToolPage) this.target;
                batteryToolPage.updateEstimates();
                batteryToolPage.handler.postDelayed(this, 2000L);
                return;
            }
            case 7: {
                long jNanoTime = System.nanoTime();
                DiceRollView diceRollView = (DiceRollView) this.target;
                // Frame time is measured in seconds but capped at 0.05 s. Example: a 200 ms gap
                // after the app was in the background advances the dice only 50 ms, so they cannot
                // jump.
                float fMin = Math.min(0.05f, (jNanoTime - diceRollView.lastFrameNanos) / 1.0E9f);
                diceRollView.lastFrameNanos = jNanoTime;
                Random random = diceRollView.random;
                boolean keepAnimating = true;
                // While paused or detached, the frame still redraws but sets keepAnimating false,
                // so the loop stops after this frame.
                if (!diceRollView.paused && !diceRollView.detached) {
                    boolean rolling;
                    // State 1 is the rolling phase: the roll timer counts down, spinAngle grows by
                    // 900 per second of frame time, and both faces are re-randomised every 0.07 s.
                    if (diceRollView.state == 1) {
                        diceRollView.rollTimeLeft -= fMin;
                        float f3 = diceRollView.faceSwapTimer -= fMin;
                        diceRollView.spinAngle = 900.0f * fMin + diceRollView.spinAngle;
                        if (f3 <= 0.0f) {
                            diceRollView.dieOne = random.nextInt(6) + 1;
                            diceRollView.dieTwo = random.nextInt(6) + 1;
                            diceRollView.faceSwapTimer = 0.07f;
                        }
                        float f2 = diceRollView.rollTimeLeft;
                        // With holdRoll set, an expired timer is pinned at 0 and the dice keep
                        // rolling until holdRoll clears.
                        if (f2 <= 0.0f && diceRollView.holdRoll) {
                            diceRollView.rollTimeLeft = 0.0f;
                            rolling = true;
                        } else if (f2 <= 0.0f) {
                            // When the timer runs out, the faces settle to the preset result if
                            // there is one, and otherwise to random values from 1 to 6. The state
                            // then moves to 2 and both the finish callback and the result notifier
                            // run.
                            diceRollView.dieOne = diceRollView.hasPresetResult ? diceRollView.presetOne : random.nextInt(6) + 1;
                            diceRollView.dieTwo = diceRollView.hasPresetResult ? diceRollView.presetTwo : random.nextInt(6) + 1;
                            diceRollView.spinAngle = 0.0f;
                            diceRollView.settleTime = SystemClock.uptimeMillis();
                            diceRollView.state = 2;
                            diceRollView.onRollFinished();
                            diceRollView.notifyRollResult();
                            rolling = false;
                        } else {
                            rolling = true;
                        }
                    } else {
                        rolling = false;
                    }
                    // Animation continues while stepPhysics reports motion or the dice are still
                    // rolling; it stops only when both are done.
                    if (!diceRollView.stepPhysics(fMin) && !rolling) {
                        keepAnimating = false;
                    }
                } else {
                    keepAnimating = false;
                }
                diceRollView.invalidate();
                if (keepAnimating) {
                    diceRollView.postOnAnimation(this);
                } else {
                    // Clearing animationPosted lets other code post the loop again later without
                    // starting a second, overlapping loop.
                    diceRollView.animationPosted = false;
                }
                return;
            }
            case 8: {
                AppIconLoader appIconLoader = (AppIconLoader) this.target;
                // posted is cleared before anything else, so scheduleAnimation called from this
                // branch can post again.
                appIconLoader.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) appIconLoader.source;
                BottomSheetCallbackHolder bottomSheetCallbackHolder = null; // the sheet's drag helper is internal to BottomSheetBehavior
                if (bottomSheetCallbackHolder != null && bottomSheetCallbackHolder.continueSettling()) {
                    appIconLoader.scheduleAnimation(appIconLoader.index);
                } else if (bottomSheetBehavior.getState() == 2) {
                    bottomSheetBehavior.setState(appIconLoader.index);
                }
                return;
            }
            case 9: {
                // Per-frame loop for a breathing exercise. Elapsed time is split into whole cycles
                // and an offset within the current cycle. The offset picks one of four phases,
                // drives the ring level and a seconds countdown, and triggers a vibration or a
                // tone when a new phase or cycle begins.
                BreathingTool breathingTool = (BreathingTool) this.target;
                TimerRingTextView breathingView = breathingTool.breathingView;
                if (breathingTool.running) {
                    long jUptimeMillis2 = SystemClock.uptimeMillis() - breathingTool.startTime;
                    long jCurrentCycleDurationMillis = breathingTool.totalDurationMillis();
                    long j2 = jUptimeMillis2 / jCurrentCycleDurationMillis;
                    // The session ends once a cycle would start at or after the chosen number of
                    // minutes. Example: 1 minute with a 16000 ms cycle allows cycles starting at
                    // 0, 16000, 32000 and 48000 ms, and finishes when the cycle starting at 64000
                    // ms is reached.
                    if (j2 * jCurrentCycleDurationMillis < breathingTool.minutes * 60000L) {
                        long j3 = jUptimeMillis2 % jCurrentCycleDurationMillis;
                        int i2 = 0;
                        long j4 = 0L;
                        // Walks the cumulative phase boundaries. Example: phases of 4, 4, 4 and 4
                        // s with an offset of 5000 ms pass the 4000 ms boundary and stop at the
                        // 8000 ms one, giving phase 1 starting at 4000 ms. An offset beyond all
                        // four boundaries falls back to phase 0.
                        while (true) {
                            if (i2 >= 4) {
                                i2 = 0;
                                break;
                            }
                            long j5 = breathingTool.currentPattern[i2] * 1000L + j4;
                            if (j3 < j5) {
                                break;
                            }
                            i2++;
                            j4 = j5;
                        }
                        long j6 = breathingTool.currentPattern[i2] * 1000L;
                        // Half-cosine ease from 0 to 1 over the phase, 0.5 - 0.5·cos(πt). A
                        // zero-length phase counts as already complete (t = 1).
                        float fCos = (float) (0.5
                                - Math.cos((j6 > 0L ? (float) (j3 - j4) / j6 : 1.0f) * 3.141592653589793) * 0.5);
                        // Phase 0 keeps the rising ease, phase 1 holds at full, phase 2 eases back
                        // down, and phase 3 holds at empty.
                        if (i2 != 0) {
                            if (i2 != 1) {
                                if (i2 != 2) {
                                    fCos = 0.0f;
                                } else {
                                    fCos = 1.0f - fCos;
                                }
                            } else {
                                fCos = 1.0f;
                            }
                        }
                        Object[] objArr = new Object[1];
                        // Rounds the remaining time up to whole seconds, with a minimum of 1.
                        // Example: 4000 ms total with 1000 ms spent gives (3000 + 999) / 1000 = 3.
                        long j8 = (j6 - (j3 - j4) + 999L) / 1000L;
                        String string = breathingTool.getContext().getString(BreathingTool.PHASE_LABELS[i2]);
                        Locale localeDefault = Locale.getDefault();
                        objArr[0] = Math.max(1L, j8);
                        breathingView.showPhase(fCos, string, String.format(localeDefault, "%d", objArr));
                        // Cues fire when either the phase index or the cycle number stored in
                        // phaseStartTime changes. This way a one-phase pattern still cues at every
                        // new cycle.
                        if (i2 != breathingTool.currentPhase || j2 != breathingTool.phaseStartTime) {
                            breathingTool.currentPhase = i2;
                            breathingTool.phaseStartTime = j2;
                            if (breathingTool.vibrateCheck.isChecked()) {
                                Vibrator vibrator = (Vibrator) breathingTool.getContext().getSystemService("vibrator");
                                if (vibrator != null && vibrator.hasVibrator()) {
                                    // Phase 0 gets a 60 ms pulse and other phases get 30 ms, at
                                    // the default amplitude (-1).
                                    vibrator.vibrate(VibrationEffect.createOneShot(i2 == 0 ? 60L : 30L, -1));
                                }
                            }
                            if (breathingTool.soundCheck.isChecked()) {
                                // Phase 0 uses tone 0, phase 2 uses tone 2, and phases 1 and 3
                                // share tone 1. Each tone is built lazily and cached in the
                                // three-slot tones array.
                                int i8 = i2 == 0 ? 0 : i2 == 2 ? 2 : 1;
                                AudioTrack[] audioTrackArr = breathingTool.tones;
                                if (audioTrackArr == null) {
                                    audioTrackArr = new AudioTrack[3];
                                    breathingTool.tones = audioTrackArr;
                                }
                                // Any RuntimeException from building or playing a tone is
                                // swallowed, so an audio failure only silences the cue.
                                try {
                                    AudioTrack audioTrack = audioTrackArr[i8];
                                    if (audioTrack == null) {
                                        // Synthesises 9922 mono 16-bit samples at 22050 Hz, about
                                        // 0.45 s, at a quarter of full scale. A linear fade of
                                        // 2756 samples, about 0.125 s, at each end avoids clicks.
                                        short[] sArr = new short[9922];
                                        for (int i9 = 0; i9 < 9922; i9++) {
                                            double dMin = Math.min(1.0, Math.min(i9, 9921 - i9) / 2756.0);
                                            sArr[i9] = (short) (int) (Math.sin(BreathingTool.TONE_FREQUENCIES[i8] * 6.283185307179586 * i9
                                                    / 22050.0) * dMin * 0.25 * 32767.0);
                                        }
                                        // The buffer size of 19844 bytes is 9922 samples at 2
                                        // bytes each. Mode 0 is AudioTrack.MODE_STATIC, so the
                                        // data is written once and kept.
                                        audioTrack = new AudioTrack(new AudioAttributes.Builder().setUsage(1)
                                                .setContentType(4).build(),
                                                new AudioFormat.Builder().setSampleRate(22050).setEncoding(2)
                                                        .setChannelMask(4).build(), 19844, 0, 0);
                                        audioTrack.write(sArr, 0, 9922);
                                        breathingTool.tones[i8] = audioTrack;
                                    } else {
                                        // A static track that has already played must be stopped
                                        // and have its static data reloaded before play() starts
                                        // it from the beginning again.
                                        audioTrack.stop();
                                        audioTrack.reloadStaticData();
                                    }
                                    audioTrack.play();
                                } catch (RuntimeException unused) {
                                }
                            }
                        }
                    } else {
                        breathingTool.finishSession(true);
                    }
                    // The loop is re-posted even after finishSession. The next frame does nothing,
                    // and does not re-post, once running is false.
                    breathingView.postOnAnimation(this);
                }
                return;
            }
            case 10: {
                ClockTickingView clockTickingView = (ClockTickingView) this.target;
                // Ticks once per second while the clock is running, not paused and attached to a
                // window. If any of these fails, the loop stops without re-posting.
                if (clockTickingView.running && !clockTickingView.paused && clockTickingView.isAttachedToWindow()) {
                    // Elapsed time is truncated to whole seconds. Example: 2999 ms shows 2.
                    clockTickingView.setElapsedSeconds((int) ((clockTickingView.now() - clockTickingView.startTime) / 1000L));
                    clockTickingView.postDelayed(this, 1000L);
                    return;
                }
                return;
            }
            case 11: {
                // Per-frame playback of a recorded carrom shot. It fires sounds for events that
                // are due, and 24 frames after the last recorded frame it applies the shot's
                // outcome: fouls, queen rules, winner, and whose turn is next.
                CarromBoardView carromBoardView = (CarromBoardView) this.target;
                PoolReplay carromReplay = carromBoardView.replay;
                // Only phase 2 with a replay present plays anything. Otherwise the loop stops
                // without re-posting.
                if (carromBoardView.phase != 2 || carromReplay == null) {
                    return;
                }
                // Replay frames run at 120 per second and events are stamped in ticks of 5 per
                // frame. Example: 500 ms elapsed is frame 60, which is tick 300.
                int iUptimeMillis3 = (int) ((SystemClock.uptimeMillis() - carromBoardView.shotStartTime) * 120L / 1000L);
                int tick = iUptimeMillis3 * 5;
                int[] iArr2 = carromReplay.events;
                if (iArr2 != null) {
                    boolean z3 = false;
                    boolean z4 = false;
                    // Events are stored as triples of tick, type and strength. eventIndex keeps
                    // its place across frames, so each event is handled only once, in order.
                    while (true) {
                        int i11 = carromBoardView.eventIndex;
                        if (i11 >= carromReplay.eventCount) {
                            break;
                        }
                        int base = i11 * 3;
                        if (iArr2[base] > tick) {
                            break;
                        }
                        int i12 = iArr2[base + 1];
                        // Example: a raw strength of 2200 gives 2200 / 1000 / 4.4 = 0.5. As a
                        // type-0 event that plays at min(1, 0.5 × 1.6 + 0.25) = 1.0 volume.
                        float strength = iArr2[base + 2] / 1000.0f / 4.4f;
                        // Within one frame, type-0 and type-1 sounds play at most once each, but
                        // every type-2 event plays.
                        if (i12 == 0 && !z3 && strength > 0.02f) {
                            carromBoardView.playSound(FeedbackEffect.WOOD_CAPTURE, Math.min(1.0f, strength * 1.6f + 0.25f));
                            z3 = true;
                        } else if (i12 == 1 && !z4 && strength > 0.03f) {
                            carromBoardView.playSound(FeedbackEffect.WOOD_MOVE, Math.min(1.0f, strength * 1.4f + 0.2f));
                            z4 = true;
                        } else if (i12 == 2) {
                            carromBoardView.playSound(FeedbackEffect.THUNK, 0.9f);
                        }
                        carromBoardView.eventIndex++;
                    }
                }
                // Playback ends 24 frames, 200 ms, after the last recorded frame. Until then the
                // loop re-posts itself.
                if (iUptimeMillis3 > Math.max(0, carromReplay.frameCount - 1) + 24) {
                    FeedbackEffect feedbackEffect3 = FeedbackEffect.MATCH;
                    ArrayList arrayList = carromBoardView.pocketedByTeam;
                    PoolReplay carromReplay2 = carromBoardView.replay;
                    // The replay is cleared before the outcome is applied, so a later frame cannot
                    // apply it a second time.
                    carromBoardView.replay = null;
                    if (carromReplay2 != null) {
                        // The board adopts a copy of the replay's end state.
                        ObjectGuard.check(carromBoardView.boardState = carromReplay2.endState.copy());
                        int iX0 = carromBoardView.teamOf(carromBoardView.currentPlayer);
                        int i13 = 1 - iX0;
                        // Piece 19 going in is handled as a foul and piece 0 as the queen. Every
                        // other piece goes to list 1 when its id is 10 or more and to list 0
                        // otherwise, and the shooter's own pieces from this shot are also gathered
                        // in arrayList2.
                        boolean zE = carromReplay2.isPocketed(19);
                        boolean zE2 = carromReplay2.isPocketed(0);
                        ArrayList arrayList2 = new ArrayList<>();
                        for (int i14 = 0; i14 < carromReplay2.pocketedCount; i14++) {
                            int i15 = carromReplay2.pocketed[i14];
                            if (i15 != 19 && i15 != 0) {
                                int i16 = i15 >= 10 ? 1 : 0;
                                ((List) arrayList.get(i16)).add(Integer.valueOf(i15));
                                if (i16 == iX0) {
                                    arrayList2.add(Integer.valueOf(i15));
                                }
                            }
                        }
                        boolean z5;
                        String strX;
                        if (zE) {
                            int iIntValue;
                            if (!arrayList2.isEmpty()) {
                                // On a foul, one of the shooter's pieces is returned to the board:
                                // one chosen by ListUtils.pick from this shot's pieces, otherwise
                                // the lowest-numbered piece pocketed earlier, otherwise none (-1).
                                iIntValue = (Integer) ListUtils.pick(1, arrayList2);
                            } else if (!((List) arrayList.get(iX0)).isEmpty()) {
                                iIntValue = (Integer) Collections.min((Collection) arrayList.get(iX0));
                            } else {
                                iIntValue = -1;
                            }
                            if (iIntValue >= 0) {
                                ((List) arrayList.get(iX0)).remove(Integer.valueOf(iIntValue));
                                carromBoardView.respawnPiece(iIntValue);
                            }
                            // A foul also returns the queen if it went in on this shot or was
                            // still waiting for this team to cover it.
                            if (zE2 || (carromBoardView.queenState == 1 && carromBoardView.queenOwner == iX0)) {
                                carromBoardView.queenState = 0;
                                carromBoardView.queenOwner = -1;
                                carromBoardView.respawnPiece(0);
                            }
                            strX = carromBoardView.text(new Object[0], R.string.g_carrom_foul);
                            carromBoardView.playFeedback(FeedbackEffect.WRONG);
                            z5 = false;
                        } else {
                            // State 1 means the queen is waiting to be covered by its owner.
                            // Pocketing one of your own pieces now covers it (state 2); failing
                            // that, the queen is returned to the board.
                            if (carromBoardView.queenState == 1 && carromBoardView.queenOwner == iX0) {
                                if (!arrayList2.isEmpty()) {
                                    carromBoardView.queenState = 2;
                                    strX = carromBoardView.text(new Object[0], R.string.g_carrom_queen_covered);
                                    carromBoardView.playFeedback(feedbackEffect3);
                                } else {
                                    carromBoardView.queenState = 0;
                                    carromBoardView.queenOwner = -1;
                                    carromBoardView.respawnPiece(0);
                                    strX = carromBoardView.text(new Object[0], R.string.g_carrom_queen_back);
                                }
                            } else {
                                strX = null;
                            }
                            // Queen pocketed on this shot: the shooter's team owns it. It is
                            // covered at once if one of their own pieces also went in, and
                            // otherwise waits in state 1.
                            if (zE2) {
                                carromBoardView.queenOwner = iX0;
                                if (!arrayList2.isEmpty()) {
                                    carromBoardView.queenState = 2;
                                    strX = carromBoardView.text(new Object[0], R.string.g_carrom_queen_covered);
                                    carromBoardView.playFeedback(feedbackEffect3);
                                } else {
                                    carromBoardView.queenState = 1;
                                    strX = carromBoardView.text(new Object[0], R.string.g_carrom_cover);
                                }
                            }
                            // The shooter keeps the turn after pocketing an own piece or the queen
                            // without a foul.
                            if (!arrayList2.isEmpty() || zE2) {
                                z5 = true;
                            } else {
                                z5 = false;
                            }
                            if (z5 && strX == null) {
                                strX = carromBoardView.text(new Object[0], R.string.g_carrom_again);
                            }
                        }
                        // A team wins with 9 pocketed pieces. The shooter's team is checked first,
                        // so it wins when both reach 9 on the same shot; -1 means no winner yet.
                        if (((List) arrayList.get(iX0)).size() >= 9) {
                            i13 = iX0;
                        } else if (((List) arrayList.get(i13)).size() < 9) {
                            i13 = -1;
                        }
                        if (strX != null) {
                            // The status text stays for 2200 ms from now.
                            carromBoardView.statusMessage = strX;
                            carromBoardView.statusMessageUntil = SystemClock.uptimeMillis() + 2200L;
                        }
                        // In a remote game the outcome is not decided locally: any queued remote
                        // state is applied and the board returns to phase 0.
                        if (carromBoardView.isRemoteGame) {
                            JSONArray jSONArray = carromBoardView.pendingRemoteState;
                            carromBoardView.pendingRemoteState = null;
                            if (jSONArray != null) {
                                carromBoardView.applyState(jSONArray);
                            }
                            carromBoardView.phase = 0;
                            carromBoardView.endReplay();
                            carromBoardView.invalidate();
                        } else if (i13 >= 0) {
                            carromBoardView.declareWinner(i13);
                        } else {
                            // When the turn passes, the next of the 4 seats in order with a
                            // nonzero playerSeats entry becomes current. If no other seat is
                            // occupied, the loop wraps back to the current seat.
                            if (!z5) {
                                int i17 = carromBoardView.currentPlayer;
                                for (int i18 = 1; i18 <= 4; i18++) {
                                    int i19 = (i17 + i18) % 4;
                                    if (carromBoardView.playerSeats[i19] != 0) {
                                        i17 = i19;
                                        break;
                                    }
                                }
                                carromBoardView.currentPlayer = i17;
                            }
                            carromBoardView.nextTurn();
                        }
                    }
                } else {
                    carromBoardView.postOnAnimation(this);
                }
                carromBoardView.invalidate();
                return;
            }
            case 12: {
                // If a folder is open and the item's parent folder is not "Desktop", that parent
                // folder is reopened; in every other case runWithCallback(null) runs.
                DatabaseHolder holder = ((FileActionHolder) this.target).holder;
                if (((MainActivity) holder.owner).homeScreen.isFolderOpen() && !((ViewItem) holder.item).parentFolder.equals("Desktop")) {
                    ((MainActivity) holder.owner).homeScreen.openFolder(((ViewItem) holder.item).parentFolder);
                    return;
                } else {
                    ((MainActivity) holder.owner).homeScreen.runWithCallback(null);
                    return;
                }
            }
            case 13: {
                // UI-thread half of kind 14: this target is the kind-14 runnable, whose own target
                // is the activity.
                ChooseActionActivity chooseActionActivity = (ChooseActionActivity) ((ActionRunnable) this.target).target;
                ChooseActionViews actionBinding = chooseActionActivity.binding;
                ((TabLayout) actionBinding.tabLayout).setupWithViewPager((ViewPagerFixed) actionBinding.viewPager);
                ChooseActionPagerAdapter adapter = new ChooseActionPagerAdapter(chooseActionActivity, chooseActionActivity.getSupportFragmentManager());
                ((ViewPagerFixed) chooseActionActivity.binding.viewPager).setAdapter(adapter);
                return;
            }
            case 14: {
                ChooseActionActivity chooseActionActivity2 = (ChooseActionActivity) this.target;
                // The gesture DAO is fetched here, and the view setup that follows is passed to
                // the UI thread as kind 13.
                chooseActionActivity2.gestureHandler = FileExplorerApp.getDatabase().gestureDao();
                chooseActionActivity2.runOnUiThread(new ActionRunnable(this, (byte) 13));
                return;
            }
            case 15: {
                // UI-thread half of kind 16: it reports RESULT_OK and closes the activity once the
                // gesture is saved.
                MenuClickListener menuClickListener = (MenuClickListener) ((ActionRunnable) this.target).target;
                GridItemAdapter fileOperationCallback = (GridItemAdapter) menuClickListener.target;
                fileOperationCallback.activity.setResult(Activity.RESULT_OK);
                fileOperationCallback.activity.finish();
                return;
            }
            case 16: {
                MenuClickListener menuClickListener2 = (MenuClickListener) this.target;
                GridItemAdapter gridItemAdapter = (GridItemAdapter) menuClickListener2.target;
                ChooseActionActivity chooseActionActivity3 = (ChooseActionActivity) gridItemAdapter.activity;
                // Replaces the gesture's mapping: any entry for this gesture name is deleted
                // first, then a single "app" entry built from the chosen AppDetail is inserted.
                chooseActionActivity3.gestureHandler.deleteItemByGesture(chooseActionActivity3.gestureName);
                GestureEntry[] items = new GestureEntry[1];
                GestureEntry appDetailItem = new GestureEntry();
                AppDetail app = (AppDetail) menuClickListener2.payload;
                ChooseActionActivity chooseActionActivity4 = (ChooseActionActivity) gridItemAdapter.activity;
                appDetailItem.setUserId(app.userId);
                appDetailItem.setGestureName(chooseActionActivity4.gestureName);
                appDetailItem.setGestureActionType("app");
                appDetailItem.setAppName(app.label);
                appDetailItem.setPkg(app.pkg);
                appDetailItem.setInfoName(app.activityInfoName);
                appDetailItem.setLocked(app.isLocked);
                appDetailItem.setCurrentUser(app.isCurrentUser);
                items[0] = appDetailItem;
                chooseActionActivity4.gestureHandler.insert(items);
                gridItemAdapter.activity.runOnUiThread(new ActionRunnable(this, (byte) 15));
                return;
            }
            case 18: {
                // Refreshes the media notification's position and duration about once a second
                // through the adapter's handler, using the adapter's stored runnable.
                NotificationAdapter mediaNotificationAdapter = (NotificationAdapter) this.target;
                ActionRunnable updateDurationRunnable = (ActionRunnable) mediaNotificationAdapter.updateRunnable;
                Handler handler = (Handler) mediaNotificationAdapter.handler;
                NotificationAdapter.NotificationViewHolder viewHolder = mediaNotificationAdapter.notificationViews;
                // While the holder exists but its view is hidden, polling only reschedules and
                // queries nothing.
                if (viewHolder != null && !viewHolder.itemView.isShown()) {
                    handler.postDelayed(updateDurationRunnable, 1000L);
                } else {
                    Context context2 = mediaNotificationAdapter.context;
                    MediaController mediaController;
                    // The labelled block leaves mediaController null when no session is playing or
                    // when looking up the sessions throws.
                    findPlaying: {
                        try {
                            MediaSessionManager mediaSessionManager4 = (MediaSessionManager) mediaNotificationAdapter.mediaSessionManager;
                            if (mediaSessionManager4 == null) {
                                mediaSessionManager4 = (MediaSessionManager) context2.getSystemService("media_session");
                                mediaNotificationAdapter.mediaSessionManager = mediaSessionManager4;
                            }
                            // Reading active sessions passes the app's NotificationService as the
                            // listener component, which is what MediaSessionManager checks for
                            // access.
                            List<MediaController> activeSessions = mediaSessionManager4.getActiveSessions(new ComponentName(context2.getApplicationContext(),
                                    NotificationService.class));
                            for (int i21 = 0; i21 < activeSessions.size(); i21++) {
                                PlaybackState playbackState = activeSessions.get(i21).getPlaybackState();
                                // State 3 is PlaybackState.STATE_PLAYING; the first playing
                                // session in the list is used.
                                if (playbackState != null && playbackState.getState() == 3) {
                                    mediaController = activeSessions.get(i21);
                                    break findPlaying;
                                }
                            }
                        } catch (Exception unused3) {
                        }
                        mediaController = null;
                    }
                    long j12;
                    try {
                        if (mediaController != null && mediaController.getMetadata() != null) {
                            j12 = mediaController.getMetadata().getLong("android.media.metadata.DURATION");
                        } else {
                            j12 = 0L;
                        }
                    } catch (Exception unused4) {
                        j12 = 0L;
                    }
                    // With no playing session, no metadata or any error, the duration is 0; the
                    // callbacks are then removed and polling stops.
                    if (j12 > 0L) {
                        long j13;
                        try {
                            PlaybackState playbackState2 = null;
                            if (mediaController != null) {
                                playbackState2 = mediaController.getPlaybackState();
                            }
                            if (playbackState2 != null) {
                                j13 = playbackState2.getPosition();
                            } else {
                                j13 = 0L;
                            }
                        } catch (Exception unused5) {
                            j13 = 0L;
                        }
                        NotificationAdapter.NotificationViewHolder mediaNotificationViews = mediaNotificationAdapter.notificationViews;
                        try {
                            String duration = LauncherUtils.getFormattedTime(j12);
                            String position = LauncherUtils.getFormattedTime(j13);
                            if (mediaNotificationViews != null) {
                                mediaNotificationViews.tv_duration.setText(duration);
                                mediaNotificationViews.tv_progress.setText(position);
                                if (j12 > 0L) {
                                    // Progress is a percentage. Example: position 30000 ms of
                                    // 120000 ms gives 25.
                                    mediaNotificationViews.progressBar.setProgress((int) ((float) j13 / j12 * 100.0F));
                                }
                            }
                        } catch (Exception e) {
                            Logger.logException("CustomMediaNotificationAdapter", e);
                        }
                        handler.postDelayed(updateDurationRunnable, 1000L);
                    } else {
                        handler.removeCallbacks(updateDurationRunnable);
                    }
                }
                return;
            }
            case 19:
                // Fires the notification action at index with the adapter's context. Any failure
                // is logged and not rethrown.
                try {
                    ClickAction2 clickAction2 = (ClickAction2) this.target;
                    ((Notification) clickAction2.payload).actions.get(clickAction2.index).pendingIntent.send(((NotificationAdapter) clickAction2.owner).context, 0, null);
                } catch (Exception e) {
                    Logger.logException("CustomMediaNotificationAdapter", e);
                }
                return;
            case 20: {
                NotificationRowHolder notificationRowHolder = (NotificationRowHolder) this.target;
                LinearLayout linearLayout2 = notificationRowHolder.container;
                NotificationAdapterHelper notificationAdapterHelper = notificationRowHolder.helper;
                // Sets the container's padding to 10 dp on top and 5 dp at the bottom before
                // binding.
                linearLayout2.setPadding(0, (int) LauncherUtils.dpToPx(10.0f, notificationAdapterHelper.context), 0, (int) LauncherUtils.dpToPx(5.0f, notificationAdapterHelper.context));
                Notification notification = notificationRowHolder.group.keyMap.get(notificationRowHolder.key);
                // A key missing from the group's map throws NullPointerException here, before
                // anything is bound.
                Objects.requireNonNull(notification);
                notificationAdapterHelper.bindNotification(notification, linearLayout2);
                return;
            }
            case 21: {
                NotificationActionClickListener notificationActionClickListener = (NotificationActionClickListener) this.target;
                View linearLayout = (LinearLayout) notificationActionClickListener.actionsLayout;
                Notification notification = (Notification) notificationActionClickListener.notification;
                ArrayList<ActionParsable> actions = notification.actions;
                int i22 = notificationActionClickListener.actionIndex;
                RemoteInput[] remoteInputs = actions.get(i22).remoteInputs;
                NotificationAdapterHelper helper = notificationActionClickListener.helper;
                // Actions that take remote input open the reply row, which is the first child of
                // the actions layout's parent. Its send button gets a kind-1
                // NotificationActionClickListener for the same action.
                if (remoteInputs != null) {
                    ArrayList<ActionParsable> arrayList3 = notification.actions;
                    View childAt2 = ((LinearLayout) linearLayout.getParent()).getChildAt(0);
                    if (childAt2 != null) {
                        childAt2.setVisibility(0);
                        childAt2.findViewById(R.id.iv_send_reply).setVisibility(0);
                        childAt2.findViewById(R.id.iv_send_reply)
                                .setOnClickListener(new NotificationActionClickListener(helper, arrayList3, i22, childAt2, (byte) 1));
                    }
                } else {
                    try {
                        notification.actions.get(i22).pendingIntent.send(helper.context, 0, null);
                        // Once an action is sent, non-MediaStyle notifications collapse: the arrow
                        // shows the down image and the actions layout is hidden (8 is GONE). Media
                        // notifications keep their buttons.
                        if (!notification.template.equals("MediaStyle")) {
                            ((ImageView) ((RelativeLayout) linearLayout.getParent().getParent()).findViewById(R.id.arrow_iv))
                                    .setImageResource(R.drawable.down_arrow_white);
                            linearLayout.setVisibility(8);
                        }
                    } catch (Exception e) {
                        Logger.logException("CustomNotificationAdapter", e);
                    }
                }
                return;
            }
            case 22: {
                ToggleGroupHolder toggleGroupHolder = (ToggleGroupHolder) this.target;
                // Copies the thirteen stored flags onto the thirteen toggles, in order.
                ToggleButton firstToggle = toggleGroupHolder.firstToggle;
                ToggleSettings toggleSettings2 = toggleGroupHolder.settings;
                firstToggle.setChecked(toggleSettings2.firstEnabled);
                toggleGroupHolder.secondToggle.setChecked(toggleSettings2.secondEnabled);
                toggleGroupHolder.thirdToggle.setChecked(toggleSettings2.thirdEnabled);
                toggleGroupHolder.fourthToggle.setChecked(toggleSettings2.fourthEnabled);
                toggleGroupHolder.fifthToggle.setChecked(toggleSettings2.fifthEnabled);
                toggleGroupHolder.sixthToggle.setChecked(toggleSettings2.sixthEnabled);
                toggleGroupHolder.seventhToggle.setChecked(toggleSettings2.seventhEnabled);
                toggleGroupHolder.eighthToggle.setChecked(toggleSettings2.eighthEnabled);
                toggleGroupHolder.ninthToggle.setChecked(toggleSettings2.ninthEnabled);
                toggleGroupHolder.tenthToggle.setChecked(toggleSettings2.tenthEnabled);
                toggleGroupHolder.eleventhToggle.setChecked(toggleSettings2.eleventhEnabled);
                toggleGroupHolder.twelfthToggle.setChecked(toggleSettings2.twelfthEnabled);
                toggleGroupHolder.thirteenthToggle.setChecked(toggleSettings2.thirteenthEnabled);
                return;
            }

            case 24: {
                long jNanoTime2 = System.nanoTime();
                DotsBoxesView dotsBoxesView = (DotsBoxesView) this.target;
                // Frame time in seconds, capped at 0.05 s like the other animation loops.
                float fMin2 = Math.min(0.05f, (jNanoTime2 - dotsBoxesView.mAnimStartNanos) / 1.0E9f);
                dotsBoxesView.mAnimStartNanos = jNanoTime2;
                boolean z6 = false;
                for (int i23 = 0; i23 < dotsBoxesView.mEdgeAnim.length; i23++) {
                    float f7 = dotsBoxesView.mEdgeAnim[i23];
                    if (f7 < 1.0f) {
                        // Edges fill in over 0.15 s and boxes over 0.25 s. Example: a 16 ms frame
                        // adds 0.107 to an edge and 0.064 to a box, each capped at 1.
                        dotsBoxesView.mEdgeAnim[i23] = Math.min(1.0f, fMin2 / 0.15f + f7);
                        z6 = true;
                    }
                }
                for (int i24 = 0; i24 < dotsBoxesView.mBoxAnim.length; i24++) {
                    float f8 = dotsBoxesView.mBoxAnim[i24];
                    if (f8 < 1.0f) {
                        dotsBoxesView.mBoxAnim[i24] = Math.min(1.0f, fMin2 / 0.25f + f8);
                        z6 = true;
                    }
                }
                dotsBoxesView.invalidate();
                if (z6) {
                    dotsBoxesView.postOnAnimation(this);
                    return;
                } else {
                    // When everything has reached 1, mAnimating is cleared so a later change can
                    // start the loop again.
                    dotsBoxesView.mAnimating = false;
                    return;
                }
            }
            case 25:
                autoCloseDrawer();
                return;
            case 26: {
                ScrollableListView animationAdvancedListView2 = (ScrollableListView) this.target;
                // The pending hover runnable is cleared before the drawable state refreshes.
                animationAdvancedListView2.hoverRunnable = null;
                animationAdvancedListView2.drawableStateChanged();
                return;
            }
            case 27:
                refreshFrame();
                return;
            case 28: {
                // UI-thread half of the default branch: it refreshes the home screen views and
                // then runs the home screen's callback hook with null.
                PositiveClickListener positiveClickListener = (PositiveClickListener) ((ActionRunnable) this.target).target;
                DeferredOwner deletableViewHolder = (DeferredOwner) positiveClickListener.owner;
                ((MainActivity) deletableViewHolder.activity).refreshHomeScreenViews();
                ((HomeScreenView) deletableViewHolder.homeScreenView).runWithCallback(null);
                return;
            }
            default: {
                // Default branch, which also covers kinds 0, 1, 17 and 23. It queues two
                // "recycle_bin" queries of kinds 9 and 10 through TaskCombiner, then deletes the
                // hidden recycle-bin location recursively.
                TaskCombiner.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().owner, false, true,
                        new AppQuery("recycle_bin", "rec_empty", (byte) 9));
                TaskCombiner.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().owner, false, true,
                        new AppQuery("recycle_bin", "rec_empty", (byte) 10));
                DeferredOwner deletableViewHolder2 = (DeferredOwner) ((PositiveClickListener) this.target).owner;
                ((MainActivity) deletableViewHolder2.activity).deleteRecursively(LauncherUtils.getHiddenRecycleBin());
                ((MainActivity) deletableViewHolder2.activity).runOnUiThread(new ActionRunnable(this, (byte) 28));
                return;
            }
        }
    }
}
