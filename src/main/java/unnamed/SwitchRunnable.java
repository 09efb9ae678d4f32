/*
 * One Runnable serves many unrelated jobs: the constructor stores an arbitrary target and a kind
 * byte, and run switches on the kind, casting the target to whatever type that branch expects.
 * Branches include computing an IP range into preferences, Compose semantics and content-capture
 * change checks, and a spring animation frame loop that reposts itself through a Choreographer.
 * Others build and show an icon picker dialog, synthesize twelve drum samples, advance a
 * slideshow, or make small view refreshes and callbacks. Any state lives in the targets, and some
 * branches hand work on to other runnables, such as kind 13 as the picker's dismiss action.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.ActionMode;
import android.view.Choreographer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.DailyCheckinActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.model.ChangeAppIcon;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.real.launcher.wp.ten.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The kind picks the branch in run, and target must be the type that branch casts to; a mismatch
 * throws ClassCastException when run, not at construction. Kinds without a case of their own, such
 * as 9, 12, 16 or anything above 28, land in the default slideshow branch.
 */
public final class SwitchRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public SwitchRunnable(Object o, byte kind) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Shared scratch values: resources is only filled by the icon pack lookup in kind 7 and
        // stays null if that lookup fails; result is only filled by the load in kind 20.
        Resources resources = null;
        String result = null;
        switch (kind) {
            case 0:
                ((PendingAction) this.target).execute();
                return;
            case 1: {
                MainActivity mainActivity = (MainActivity) ((ActivityHolder) this.target).activity;
                // The subnet info's hash code is remembered in dragCount2, so the range is only
                // recomputed when that hash changes; an unchanged hash leaves everything as it
                // was.
                if (mainActivity.dragCount2 != mainActivity.subnetInfo.hashCode()) {
                    mainActivity.dragCount2 = mainActivity.subnetInfo.hashCode();
                    mainActivity.dragStart = NetworkDetails.ipToLong(mainActivity.subnetInfo.ipAddress);
                    // A custom range wins: the stored start and end are parsed and the method
                    // returns before anything is written back.
                    if (mainActivity.prefs.getBoolean("ip_custom", false)) {
                        mainActivity.lastMoveTime = NetworkDetails.ipToLong(mainActivity.prefs.getString("ip_start", "0.0.0.0"));
                        mainActivity.downTime = NetworkDetails.ipToLong(mainActivity.prefs.getString("ip_end", "0.0.0.0"));
                        return;
                    }
                    if (mainActivity.prefs.getBoolean("cidr_custom", false)) {
                        // A stored cidr that is not a number makes parseInt throw here.
                        mainActivity.subnetInfo.cidr = Integer.parseInt(mainActivity.prefs.getString("cidr", "24"));
                    }
                    int cidr = mainActivity.subnetInfo.cidr;
                    int hostBits = 32 - cidr;
                    long address = mainActivity.dragStart;
                    // For prefixes up to /30 the range excludes the network and all-ones
                    // addresses. Example with cidr 24 and an address value of 1000: hostBits is 8,
                    // 1000 >> 8 << 8 = 768, start is 769, 255 | 769 = 1023, and the end becomes
                    // 1022.
                    if (cidr < 31) {
                        long start = ((address >> hostBits) << hostBits) + 1;
                        mainActivity.lastMoveTime = start;
                        mainActivity.downTime = ((1L << hostBits) - 1) | start;
                        mainActivity.downTime--;
                    } else {
                        long start = (address >> hostBits) << hostBits;
                        mainActivity.lastMoveTime = start;
                        mainActivity.downTime = start | ((1L << hostBits) - 1);
                    }
                    // The computed range is saved as dotted strings, which the ip_custom path
                    // reads back on later runs.
                    SharedPreferences.Editor edit = mainActivity.prefs.edit();
                    edit.putString("ip_start", NetworkDetails.longToIp(mainActivity.lastMoveTime));
                    edit.putString("ip_end", NetworkDetails.longToIp(mainActivity.downTime));
                    edit.apply();
                    return;
                }
                return;
            }
            case 2:
                ((ScheduledDrawable) this.target).invalidateSelf();
                return;
            case 3: {
                SemanticsHost host = (SemanticsHost) this.target;
                // Layout is forced before the semantics check so the tree it inspects is current;
                // each step has its own trace section, closed in finally even if the step throws.
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    host.composeView.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    host.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Cleared only after both steps finish; if either throws, the flag stays true.
                host.semanticsCheckScheduled = false;
                return;
            }
            case 4: {
                ContentCaptureTracker tracker = (ContentCaptureTracker) this.target;
                boolean active = tracker.isActive();
                ComposeHostView hostView = tracker.hostView;
                // When content capture is inactive nothing runs and checkPending is left as it
                // was.
                if (active) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        hostView.measureAndLayout(true);
                        IntHashSet previousNodeIds = tracker.previousNodeIds;
                        int[] elements = previousNodeIds.elements;
                        long[] metadata = previousNodeIds.metadata;
                        // lastGroup is two below the metadata length, so with fewer than two words
                        // the scan of previous ids is skipped entirely.
                        int lastGroup = metadata.length - 2;
                        // walk the occupied slots of the packed hash set, eight slots per metadata word
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // Words matching the mask test are skipped without examining any
                                // of their slots.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 for every group before lastGroup and 7 for lastGroup
                                    // itself. With group 0 and lastGroup 2, ~(-2) is 1 and 1 >>>
                                    // 31 is 0; with group equal to lastGroup, ~0 is -1 and -1 >>>
                                    // 31 is 1.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // The low byte of the shifted word is this slot's control
                                        // byte; values below 128 mark a slot holding an element,
                                        // whose id sits in elements at group * 8 + slot.
                                        if ((0xffL & word) < 128L) {
                                            int nodeId = elements[(group << 3) + slot];
                                            // An id present before but missing from the current
                                            // nodes gets a VIEW_DISAPPEAR event, and the channel
                                            // is signalled once per such event.
                                            if (!tracker.currentNodes().contains(nodeId)) {
                                                tracker.pendingEvents.add(new ContentCaptureEvent(nodeId, tracker.timestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                tracker.eventChannel.trySend(Signal.INSTANCE);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    // Only the last group has fewer than 8 slots, so a short group
                                    // ends the scan.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events and the change check both run before updateSnapshot,
                            // so they compare against the snapshot from the previous pass.
                            tracker.sendAppearEvents(hostView.getSemanticsOwner().getRootNode(), tracker.lastSnapshot);
                        } finally {
                            Trace.endSection();
                        }
                        tracker.checkForChanges(tracker.currentNodes());
                        tracker.updateSnapshot();
                        // Reset inside the outer try, so an exception in any step above leaves
                        // checkPending set.
                        tracker.checkPending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 5: {
                ActionMode actionMode = ((ActionModeOwner) this.target).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
            }
            case 6: {
                AnimationFrameHandler handler = (AnimationFrameHandler) ((AnimationFrameHandler) this.target).callbackProvider.handler;
                // Two uptimeMillis readings per frame: frameTime drives the spring step and
                // lastFrameTime, currentTime drives the delayed-start test.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList animations = handler.animations;
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < animations.size(); i++) {
                    SpringAnimator animator = (SpringAnimator) animations.get(i);
                    // Slots may be null once an animator has finished; they are skipped here and
                    // compacted after the loop.
                    if (animator != null) {
                        LookupMap delayedStartTimes = handler.delayedStartTimes;
                        Long startTime = (Long) delayedStartTimes.get(animator);
                        // A delayed animator waits while its start time is at or after now; once
                        // that time has passed, the delay entry is removed and the animator steps
                        // normally.
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(animator);
                        }
                        long lastFrameTime = animator.lastFrameTime;
                        // On the first frame there is no previous time to measure from, so the
                        // time is recorded and the current value applied without stepping the
                        // spring.
                        if (lastFrameTime == 0L) {
                            animator.lastFrameTime = frameTime;
                            animator.setPropertyValue(animator.value);
                        } else {
                            animator.lastFrameTime = frameTime;
                            float durationScale = AnimationFrameHandler.getInstance().durationScale;
                            // Elapsed time is stretched by the duration scale, e.g. 16 ms at scale
                            // 0.5 gives 32 ms; a scale of 0 substitutes 2147483647 ms instead of
                            // dividing by zero.
                            long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean endRequested = animator.endRequested;
                            float pendingPosition = animator.pendingPosition;
                            boolean finished;
                            // An end request jumps straight to the final position, first adopting
                            // a pending target if one is set, and counts as finished.
                            if (endRequested) {
                                // Float.MAX_VALUE marks "no pending target" throughout this
                                // branch.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                }
                                animator.value = (float) animator.spring.finalPosition;
                                animator.velocity = 0.0F;
                                animator.endRequested = false;
                                finished = true;
                            } else {
                                SpringModel spring = animator.spring;
                                float value = animator.value;
                                float velocity = animator.velocity;
                                float newValue;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // advance half the frame towards the old target, then half towards the new one
                                    long halfDelta = deltaTime / 2L;
                                    MotionSnapshot firstHalf = spring.updateValues(value, velocity, halfDelta);
                                    SpringModel updatedSpring = animator.spring;
                                    updatedSpring.finalPosition = animator.pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                    MotionSnapshot secondHalf = updatedSpring.updateValues(firstHalf.value, firstHalf.velocity, halfDelta);
                                    newValue = secondHalf.value;
                                    animator.value = newValue;
                                    animator.velocity = secondHalf.velocity;
                                } else {
                                    MotionSnapshot state = spring.updateValues(value, velocity, deltaTime);
                                    newValue = state.value;
                                    animator.value = newValue;
                                    animator.velocity = state.velocity;
                                }
                                // The stepped value is clamped to minValue..maxValue before the
                                // rest test, so a target outside that range is measured from the
                                // clamped value.
                                float clamped = animator.value = Math.min(animator.value = Math.max(newValue, animator.minValue), animator.maxValue);
                                float currentVelocity = animator.velocity;
                                SpringModel currentSpring = animator.spring;
                                // Finished only when both speed and distance to the final position
                                // are below their thresholds; then the value snaps exactly to the
                                // target and velocity becomes 0.
                                if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold)
                                        || !(Math.abs(clamped - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0F;
                                    finished = true;
                                }
                            }
                            // Clamped again before being pushed to the property, which also covers
                            // the end-request and snap paths.
                            animator.setPropertyValue(animator.value = Math.max(animator.value = Math.min(animator.value, animator.maxValue), animator.minValue));
                            if (finished) {
                                ArrayList endListeners = animator.endListeners;
                                animator.running = false;
                                // The finished animator leaves the shared instance: its delay
                                // entry is dropped and its list slot set to null rather than
                                // removed, so indices of a running loop stay valid; listDirty asks
                                // for compaction.
                                AnimationFrameHandler instance = AnimationFrameHandler.getInstance();
                                instance.delayedStartTimes.remove(animator);
                                ArrayList instanceAnimations = instance.animations;
                                int indexOf = instanceAnimations.indexOf(animator);
                                if (indexOf >= 0) {
                                    instanceAnimations.set(indexOf, null);
                                    instance.listDirty = true;
                                }
                                // Resetting lastFrameTime to 0 sends a restarted animation through
                                // the first-frame path again.
                                animator.lastFrameTime = 0L;
                                animator.startValueSet = false;
                                for (int j = 0; j < endListeners.size(); j++) {
                                    if (endListeners.get(j) != null) {
                                        HideOnEndListener listener = (HideOnEndListener) endListeners.get(j);
                                        ProgressIndicatorView indicator = listener.indicator;
                                        // A listener acts only when the indicator's progress
                                        // drawable is at level 10000, the top of the Drawable
                                        // level range.
                                        if (indicator.getProgressDrawable() != null
                                                && indicator.getProgressDrawable().getLevel() == 10000) {
                                            HideRunnable delayedHide = indicator.delayedHide;
                                            // Visibility 0 is View.VISIBLE. A hidden indicator
                                            // only has its pending show cancelled. A visible one
                                            // is hidden now if shown for at least minHideDelay,
                                            // else later; e.g. minHideDelay 500 with 200 elapsed
                                            // posts the hide after 300 ms.
                                            if (indicator.getVisibility() != 0) {
                                                indicator.removeCallbacks(indicator.delayedShow);
                                            } else {
                                                indicator.removeCallbacks(delayedHide);
                                                long elapsed = SystemClock.uptimeMillis() - indicator.showStartTime;
                                                long minHideDelay = indicator.minHideDelay;
                                                if (elapsed >= minHideDelay) {
                                                    delayedHide.run();
                                                } else {
                                                    indicator.postDelayed(delayedHide, minHideDelay - elapsed);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Walks backwards so removing an entry does not shift the ones
                                // still to be checked.
                                for (int j = endListeners.size() - 1; j >= 0; j--) {
                                    if (endListeners.get(j) == null) {
                                        endListeners.remove(j);
                                    }
                                }
                            }
                        }
                    }
                }
                // Null slots are dropped back to front; if the list ends up empty on API 33 or
                // later, the scale listener is unregistered.
                if (handler.listDirty) {
                    for (int size = animations.size() - 1; size >= 0; size--) {
                        if (animations.get(size) == null) {
                            animations.remove(size);
                        }
                    }
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.scaleListener.unregister();
                    }
                    handler.listDirty = false;
                }
                // The loop keeps running only while animations remain, by posting frameRunnable
                // for the next Choreographer frame.
                if (animations.size() > 0) {
                    ChoreographerHolder frameScheduler = handler.frameScheduler;
                    SwitchRunnable frameRunnable = handler.frameRunnable;
                    ((Choreographer) frameScheduler.choreographer).postFrameCallback(new FrameCallbackWrapper(frameRunnable, (byte) 0));
                    return;
                }
                return;
            }
            case 7: {
                RecycleBinItemHolder itemHolder = (RecycleBinItemHolder) this.target;
                MainActivity activity;
                DatabaseHolder databaseHolder = new DatabaseHolder(activity = itemHolder.activity, itemHolder.app);
                boolean localTheme;
                // A locally applied theme supplies its icon list from theme_prefs; otherwise the
                // launcher_icon_pack preference is used. Both are comma-separated name lists.
                if (SvgDrawableLoader.getActivePack(activity) != null) {
                    localTheme = true;
                } else {
                    localTheme = false;
                }
                String string;
                if (localTheme) {
                    string = activity.getSharedPreferences("theme_prefs", 0).getString("local_launcher_theme_icons", "");
                } else {
                    string = PreferenceStore.get(activity.getApplicationContext()).getString("launcher_icon_pack", "");
                }
                // An empty list shows a toast instead of a dialog, and only while the activity is
                // alive.
                if (!string.isEmpty()) {
                    databaseHolder.icons = new ArrayList<>();
                    String[] split = string.split(",");
                    String packageName;
                    // Only a non-local pack with a non-empty iconPack gets resources; if the
                    // stored package is not found, the exception is logged, resources stays null
                    // and no icons are added.
                    if (!localTheme) {
                        String iconPack = (String) databaseHolder.iconPack;
                        if (iconPack != null && !iconPack.equals("")) {
                            packageName = LauncherPrefs.getStoredPackageName(activity);
                            try {
                                resources = activity.getPackageManager().getResourcesForApplication(packageName);
                            } catch (PackageManager.NameNotFoundException e) {
                                Logger.log("ChangeAppIconDialog", e);
                            }
                        } else {
                            packageName = null;
                        }
                    } else {
                        packageName = null;
                    }
                    // Local names are trimmed, blanks dropped, and stored with resId 0; pack names
                    // are used untrimmed and kept only when getIdentifier finds a drawable, since
                    // it returns 0 for unknown names.
                    for (String iconName : split) {
                        if (localTheme) {
                            if (!iconName.trim().isEmpty()) {
                                ((ArrayList) databaseHolder.icons).add(new ChangeAppIcon(iconName.trim(), 0));
                            }
                        } else if (resources != null) {
                            int identifier = resources.getIdentifier(iconName, "drawable", packageName);
                            if (identifier > 0) {
                                ((ArrayList) databaseHolder.icons).add(new ChangeAppIcon(iconName, identifier));
                            }
                        }
                    }
                    ArrayList entries = new ArrayList<>();
                    for (int i = 0; i < ((ArrayList) databaseHolder.icons).size(); i++) {
                        ChangeAppIcon changeAppIcon = (ChangeAppIcon) ((ArrayList) databaseHolder.icons).get(i);
                        // resId 0 marks a local icon, which is passed by name in the last
                        // argument; resource icons pass null there.
                        if (changeAppIcon.resId == 0) {
                            entries.add(new IconEntry(0, 0, i, changeAppIcon.themResIdName, changeAppIcon.themResIdName));
                        } else {
                            entries.add(new IconEntry(0, changeAppIcon.resId, i, changeAppIcon.themResIdName, null));
                        }
                    }
                    Dialog dialog = (Dialog) new GpidStore(activity, entries, new IconSelectListener(databaseHolder, localTheme)).dialog;
                    // Dismissing the picker runs kind 13, which calls onIconPickerDismissed on
                    // MainActivity.
                    SwitchRunnable onDismiss = new SwitchRunnable(databaseHolder, (byte) 13);
                    dialog.setOnDismissListener(new RunnableDismissListener(onDismiss, (byte) 3));
                    // The dialog is built before this check but only shown, and tracked, while the
                    // activity is neither finishing nor destroyed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                        EventTracker.track("icon_picker");
                        return;
                    }
                    return;
                } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                    MiscUtils.makeToast(activity, R.string.apply_theme_again, 1).show();
                    return;
                } else {
                    return;
                }
            }
            case 8: {
                StatefulView statefulView = (StatefulView) this.target;
                statefulView.applyState(statefulView.getCurrentState());
                return;
            }
            case 10:
                ((CardGame) this.target).update();
                return;
            case 11: {
                JsonListHolder listHolder = (JsonListHolder) this.target;
                SharedPreferences sharedPreferences = listHolder.prefs;
                // In edit mode, if an item with the saved ed_id is found, that id is stored as
                // card and the show view opens; in every other case the list view opens.
                if ("edit".equals(listHolder.getMode()) && listHolder.findItem(sharedPreferences.getLong("ed_id", 0)) != null) {
                    sharedPreferences.edit().putLong("card", sharedPreferences.getLong("ed_id", 0)).apply();
                    listHolder.showView("show");
                    return;
                }
                listHolder.showView("list");
                return;
            }
            case 13:
                ((MainActivity) ((DatabaseHolder) this.target).activity).onIconPickerDismissed();
                return;
            case 14:
                ((RefreshableView) this.target).refresh(true);
                return;
            case 15:
                ((AnimatedStateDrawable) this.target).invalidateSelf();
                return;
            case 17:
                ((FeedbackView) this.target).playEffect(FeedbackEffect.MATCH);
                return;
            case 18: {
                PendingTaskHolder taskHolder = (PendingTaskHolder) this.target;
                Runnable runnable = taskHolder.pendingTask;
                // The task is cleared only after it runs, so an exception from it leaves it in
                // place.
                if (runnable != null) {
                    runnable.run();
                    taskHolder.pendingTask = null;
                    return;
                }
                return;
            }
            case 19:
                TickerView.advance((TickerView) this.target);
                return;
            case 20: {
                UnitConverterTool converterTool = (UnitConverterTool) this.target;
                try {
                    // Any IOException or RuntimeException from the load is swallowed, and
                    // fromString then receives null.
                    result = PlaylistDialogState.load();
                } catch (IOException | RuntimeException e) {
                    // a failed load leaves the result null
                }
                PlaylistDialogState state = PlaylistDialogState.fromString(result);
                // The loaded state and raw text are posted to the converter's handler, so the
                // follow-up runs on that handler's thread.
                converterTool.handler.post(new TaskRunner2(converterTool, (Object) state, (Object) result, (byte) 6));
                return;
            }
            case 21: {
                DailyCheckinActivity dailyCheckinActivity = (DailyCheckinActivity) this.target;
                int streakDefault = DailyCheckinActivity.DEFAULT_STREAK_ZERO;
                // canClaim is set to false before the views refresh, so the refresh reflects it.
                dailyCheckinActivity.canClaim = false;
                dailyCheckinActivity.updateStreakViews();
                return;
            }
            case 22:
                ((DepthWallpaperView) this.target).invalidate();
                return;
            case 23: {
                DropdownFieldHelper dropdownHelper = (DropdownFieldHelper) this.target;
                // The popup state is read once and used for both the icon and the stored flag,
                // keeping the two in agreement.
                boolean isPopupShowing = dropdownHelper.autoCompleteView.isPopupShowing();
                dropdownHelper.updateIcon(isPopupShowing);
                dropdownHelper.popupShowing = isPopupShowing;
                return;
            }
            case 24: {
                DrumMachineView drumMachineView = (DrumMachineView) this.target;
                int sampleRate = drumMachineView.playbackThread.sampleRate;
                // Builds all twelve sounds, indexes 0 to 11, into sampleCache; soundsReady is set
                // only after the last one is stored.
                for (int sound = 0; sound < 12; sound++) {
                    short[][] sampleCache = drumMachineView.sampleCache;
                    double state = 0.0;
                    short[] samples;
                    switch (sound) {
                        case 0: {
                            double rate = sampleRate;
                            // Buffer lengths are a duration times sampleRate, e.g. 0.5 at 44100
                            // gives 22050 samples.
                            int length = (int) (rate * 0.5);
                            float[] wave = new float[length];
                            double phase = 0.0;
                            for (int n = 0; n < length; n++) {
                                double negativeTime = -(n / rate);
                                // The per-sample phase step shrinks as the exponential term
                                // decays, so the pitch falls over time. tanh soft-clips the
                                // boosted sine, and noise is added only for the first sampleRate /
                                // 400 samples, 110 at 44100.
                                phase = (Math.exp(negativeTime / 0.035) * 110.0 + 45.0) * 6.283185307179586 / rate + phase;
                                double envelope = Math.exp(negativeTime / 0.16);
                                double click = n < sampleRate / 400 ? DrumMachineView.nextNoise() * 0.3 : 0.0;
                                wave[n] = (float) (Math.tanh(Math.sin(phase) * 1.6) * envelope + click);
                            }
                            samples = DrumMachineView.normalizeToShorts(wave);
                            break;
                        }
                        case 1: {
                            double rate = sampleRate;
                            int length = (int) (rate * 0.3);
                            float[] wave = new float[length];
                            double filtered = 0.0;
                            double previousNoise = 0.0;
                            int n = 0;
                            while (n < length) {
                                double negativeTime = -(n / rate);
                                // Here state is a phase accumulator for a tone whose step also
                                // decays over time.
                                state = (Math.exp(negativeTime / 0.01) * 40.0 + 185.0) * 6.283185307179586 / rate + state;
                                double noise = DrumMachineView.nextNoise();
                                // Noise minus the previous noise sample, fed back with a 0.85
                                // decay, emphasises fast changes in the noise.
                                filtered = (filtered + noise - previousNoise) * 0.85;
                                double sin = Math.sin(state);
                                double tone = Math.exp(negativeTime / 0.05) * sin * 0.6;
                                wave[n] = (float) (Math.exp(negativeTime / 0.075) * filtered * 0.8 + tone);
                                n++;
                                previousNoise = noise;
                            }
                            samples = DrumMachineView.normalizeToShorts(wave);
                            break;
                        }
                        case 2:
                            samples = DrumMachineView.synthesizeSnare(0.05, sampleRate);
                            break;
                        case 3:
                            samples = DrumMachineView.synthesizeSnare(0.35, sampleRate);
                            break;
                        case 4: {
                            double rate = sampleRate;
                            int length = (int) (0.35 * rate);
                            float[] wave = new float[length];
                            // Two coupled accumulators, band and state, filter the noise with a
                            // fixed coefficient and damping 0.45; only band is written out.
                            double coefficient = Math.sin(4084.070449666731 / rate) * 2.0;
                            double band = 0.0;
                            for (int n = 0; n < length; n++) {
                                double time = n / rate;
                                // For the first 0.03 the envelope restarts every 0.01, giving
                                // three quick bursts. After that, a single decay scaled by 0.9
                                // follows.
                                double envelope = time < 0.03 ? Math.exp(-(time % 0.01) / 0.0025)
                                        : Math.exp(-(time - 0.03) / 0.09) * 0.9;
                                double noise = DrumMachineView.nextNoise();
                                state = coefficient * band + state;
                                band += (noise - state - 0.45 * band) * coefficient;
                                wave[n] = (float) (envelope * band);
                            }
                            samples = DrumMachineView.normalizeToShorts(wave);
                            break;
                        }
                        case 5: {
                            double rate = sampleRate;
                            int length = (int) (0.08 * rate);
                            float[] wave = new float[length];
                            for (int n = 0; n < length; n++) {
                                double time = n / rate;
                                // Two fixed sines plus scaled noise, under a very short
                                // exponential decay across the 0.08 length.
                                double high = Math.sin(10681.415022205296 * time) * 0.6;
                                double mixed = Math.sin(3015.928947446201 * time) * 0.5 + high;
                                double noisy = DrumMachineView.nextNoise() * 0.25 + mixed;
                                wave[n] = (float) (Math.exp(-time / 0.011) * noisy);
                            }
                            samples = DrumMachineView.normalizeToShorts(wave);
                            break;
                        }
                        case 6:
                            samples = DrumMachineView.synthesizeKick(95.0, sampleRate);
                            break;
                        case 7:
                            samples = DrumMachineView.synthesizeKick(140.0, sampleRate);
                            break;
                        case 8:
                            samples = DrumMachineView.synthesizeKick(200.0, sampleRate);
                            break;
                        case 9:
                            samples = DrumMachineView.synthesizeHat(1.6, 0.55, sampleRate);
                            break;
                        case 10:
                            samples = DrumMachineView.synthesizeHat(1.1, 0.25, sampleRate);
                            break;
                        default: {
                            double rate = sampleRate;
                            int length = (int) (0.4 * rate);
                            float[] wave = new float[length];
                            double level = 0.0;
                            for (int n = 0; n < length; n++) {
                                double time = n / rate;
                                // Two square waves taken from the signs of two sines are summed,
                                // and level moves 30 percent of the way toward that sum each
                                // sample, softening the edges.
                                level += ((Math.sin(3531.1501426349273 * time) > 0.0 ? 1 : -1)
                                        + (Math.sin(5309.29158456675 * time) > 0.0 ? 1 : -1) - level) * 0.3;
                                // For times below 0.02 the envelope falls from 1.0 toward about
                                // 0.57; from there a separate decay starting at 0.5 takes over.
                                wave[n] = (float) ((time < 0.02 ? Math.exp(-time / 0.01) * 0.5 + 0.5
                                        : Math.exp(-(time - 0.02) / 0.09) * 0.5) * level);
                            }
                            samples = DrumMachineView.normalizeToShorts(wave);
                            break;
                        }
                    }
                    sampleCache[sound] = samples;
                }
                drumMachineView.soundsReady = true;
                return;
            }
            case 25: {
                LinearLayout linearLayout = (LinearLayout) this.target;
                // Each child must be a LinearLayout whose first child is a TextView; rows are
                // labelled R1, R2 and so on by position.
                for (int row = 0; row < linearLayout.getChildCount(); row++) {
                    ((TextView) ((LinearLayout) linearLayout.getChildAt(row)).getChildAt(0)).setText("R" + (row + 1));
                }
                return;
            }
            case 26:
                ((Runnable) ((DeferredActionHolder) this.target).action).run();
                return;
            case 27: {
                ReminderPanel reminderPanel = (ReminderPanel) this.target;
                // The preference is saved first, and the switch is only changed when it is
                // unchecked.
                PrefsHelper.putBoolean(reminderPanel.context, "remind", true);
                CheckableSwitch remindSwitch = (CheckableSwitch) reminderPanel.remindSwitch;
                if (!remindSwitch.isChecked()) {
                    remindSwitch.setChecked(true);
                }
                reminderPanel.refresh();
                return;
            }
            case 28: {
                ActionTask actionTask = (ActionTask) this.target;
                ((ImageFadeState) ((ReminderPanel) actionTask.target).fadeState).start(1047, 700);
                return;
            }
            default: {
                SlideshowController controller = (SlideshowController) this.target;
                // The position is reset to -1 and the index advanced before the test, so after the
                // last item the index points one past the end even though finish runs.
                controller.currentPosition = -1;
                // Continues while items remain and, in mode 2, only before the deadline; e.g. with
                // 3 items and index 2, the increment gives 3 and finish runs.
                if (++controller.index < controller.items.size() && (controller.mode != 2 || System.currentTimeMillis() < controller.deadline)) {
                    controller.prepare();
                    controller.load();
                    controller.start();
                    return;
                }
                // Reached past the end of the list, or in mode 2 once the deadline has passed even
                // if items remain.
                controller.finish();
                return;
            }
        }
    }
}
