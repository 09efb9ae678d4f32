package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

/**
 * Decides when each video frame is released. With a surface attached, release times follow the
 * frame cadence and are snapped to the display vsync when vsync sampling is available.
 */
public final class VideoFrameReleaseController {

  /** Marker for an unset time. */
  private static final long TIME_UNSET = -9223372036854775807L;

  /**
   * @see #setReleaseState(int)
   */
  private static final int RELEASE_STATE_NOT_RELEASED = 0;
  /**
   * @see #setReleaseState(int)
   */
  private static final int RELEASE_STATE_RELEASED = 1;
  /**
   * @see #setReleaseState(int)
   */
  private static final int RELEASE_STATE_RELEASE_AS_LATE_AS_POSSIBLE = 2;
  /**
   * @see #setReleaseState(int)
   */
  private static final int RELEASE_STATE_RELEASE_ON_DISPLAY = 3;

  /** The frame should be released right away. */
  /* package */ static final int RELEASE_NOW = 0;

  /** The frame is due soon and should be released at its adjusted release time. */
  /* package */ static final int RELEASE_SCHEDULED = 1;

  /** The frame is too late and should not be shown. */
  /* package */ static final int RELEASE_SKIP = 2;

  /** The frame is forced out, or is due while no surface is attached. */
  /* package */ static final int RELEASE_EARLY = 3;

  /** The frame sink asked to ignore the frame. */
  /* package */ static final int RELEASE_IMMEDIATELY = 4;

  /** The frame is not due yet and has to be decided on again later. */
  /* package */ static final int RELEASE_DROP = 5;

  public final LauncherScaler frameSink;
  public final ScaleState releaseHelper;

  public int releaseState;
  public float playbackSpeed;
  public boolean hasSurface;
  public boolean droppedBuffer;
  public boolean isStarted;
  public ClockSource clock;
  public long startTimeUs;
  public long initialFrameTimeUs;

  /**
   * Creates a new instance.
   *
   * @param applicationContext A context used to look up the display service.
   * @param frameSink The destination for frames.
   */
  public VideoFrameReleaseController(
      Context applicationContext,
      LauncherScaler frameSink) {
    this.frameSink = frameSink;
    releaseHelper = new ScaleState(applicationContext);
    releaseState = RELEASE_STATE_NOT_RELEASED;
    initialFrameTimeUs = TIME_UNSET;
    playbackSpeed = 1f;
    clock = ClockSource.DEFAULT;
  }

  /** Updates the release state and resets the release helper's frame adjustment. */
  public final void setReleaseState(int releaseState) {
    switch (releaseState) {
      case RELEASE_STATE_NOT_RELEASED:
        this.releaseState = RELEASE_STATE_RELEASED;
        break;
      case RELEASE_STATE_RELEASED:
        this.releaseState = RELEASE_STATE_NOT_RELEASED;
        break;
      default:
        this.releaseState = Math.min(this.releaseState, RELEASE_STATE_RELEASE_AS_LATE_AS_POSSIBLE);
        break;
    }
    releaseHelper.reset();
  }

  /** Marks playback as started and starts vsync sampling when the platform allows it. */
  public final void start() {
    isStarted = true;
    startTimeUs = ArrayUtil.msToUs(SystemClock.elapsedRealtime());
    releaseHelper.started = true;
    releaseHelper.reset();
    DisplayManager displayManager =
        (DisplayManager) releaseHelper.context.getSystemService("display");
    VsyncTracker vsyncTracker = null;
    if (displayManager != null) {
      Choreographer choreographer = null;
      try {
        choreographer = Choreographer.getInstance();
      } catch (RuntimeException e) {
        AppLog.warn("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
      }
      if (choreographer != null) {
        vsyncTracker = Build.VERSION.SDK_INT >= 33
            ? new Api33VsyncTracker(choreographer, displayManager)
            : new LegacyVsyncTracker(choreographer, displayManager);
      }
    }
    releaseHelper.vsyncTracker = vsyncTracker;
    if (vsyncTracker != null) {
      vsyncTracker.start();
    }
    releaseHelper.updateFrameRate(false);
  }

  /**
   * Sets a new {@code surface}. Use {@code null} if rendering is to a sink instead of a surface.
   *
   * @param surface The surface the frame will be rendered to, or {@code null} if not rendering to a
   *     surface.
   */
  public final void setSurface(Surface surface) {
    hasSurface = surface != null;
    droppedBuffer = false;
    if (releaseHelper.surface != surface) {
      releaseHelper.clearFrameRate();
      releaseHelper.surface = surface;
      releaseHelper.updateFrameRate(true);
    }
    releaseState = Math.min(releaseState, RELEASE_STATE_RELEASED);
  }

  /** Returns whether a frame has to be released now regardless of its timing. */
  public final boolean shouldForceRelease(boolean forceRelease) {
    return forceRelease
        && (releaseState == RELEASE_STATE_RELEASE_ON_DISPLAY
            || (droppedBuffer && !hasSurface));
  }

  /**
   * Returns the release action for a frame and stores its early time and adjusted release time in
   * {@code renderTimes}.
   */
  public final int decideFrameRelease(
      long positionUs,
      long bufferPresentationTimeUs,
      long earlyUs,
      long totalEarlyUs,
      boolean shouldForceRelease,
      boolean isLastFrame,
      long scalerAlignedFrameIntervalNsExact,
      long bufferIndex,
      FrameReleaseTimes renderTimes) {
    renderTimes.releaseTimeUs = TIME_UNSET;
    renderTimes.adjustedReleaseTimeNs = TIME_UNSET;
    if (isStarted && initialFrameTimeUs == TIME_UNSET) {
      initialFrameTimeUs = bufferPresentationTimeUs;
    }
    long earlyUsSpeed = (long) ((double) (positionUs - bufferPresentationTimeUs) / playbackSpeed);
    if (isStarted) {
      earlyUsSpeed -= ArrayUtil.msToUs(SystemClock.elapsedRealtime()) - earlyUs;
    }
    renderTimes.releaseTimeUs = earlyUsSpeed;
    if (shouldForceRelease && !isLastFrame) {
      return RELEASE_EARLY;
    }
    if (!hasSurface) {
      if (frameSink.shouldIgnoreFrame(earlyUsSpeed, bufferPresentationTimeUs, isLastFrame, true)) {
        return RELEASE_IMMEDIATELY;
      }
      if (isStarted && renderTimes.releaseTimeUs < 30000L) {
        return RELEASE_EARLY;
      }
      droppedBuffer = true;
      return RELEASE_DROP;
    }
    if (releaseState == RELEASE_STATE_NOT_RELEASED) {
      if (isStarted) {
        return RELEASE_NOW;
      }
    } else if (releaseState == RELEASE_STATE_RELEASED) {
      return RELEASE_NOW;
    } else if (releaseState == RELEASE_STATE_RELEASE_AS_LATE_AS_POSSIBLE) {
      if (bufferPresentationTimeUs >= totalEarlyUs) {
        return RELEASE_NOW;
      }
    } else if (releaseState == RELEASE_STATE_RELEASE_ON_DISPLAY) {
      long elapsedRealtimeNowUs = ArrayUtil.msToUs(SystemClock.elapsedRealtime());
      long elapsedSinceStartOfLoopUs = elapsedRealtimeNowUs - startTimeUs;
      if (isStarted
          && initialFrameTimeUs != TIME_UNSET
          && initialFrameTimeUs != bufferPresentationTimeUs
          && earlyUsSpeed < -30_000
          && elapsedSinceStartOfLoopUs > 100_000) {
        return RELEASE_NOW;
      }
    } else {
      UnexpectedStateReporter.report();
      return RELEASE_NOW;
    }
    if (!isStarted || bufferPresentationTimeUs == initialFrameTimeUs) {
      return RELEASE_DROP;
    }

    // Smooths the release time along the frame cadence, then snaps it to the display vsync.
    long systemTimeNs = System.nanoTime();
    ScaleState helper = releaseHelper;
    long adjustedReleaseTimeNs = renderTimes.releaseTimeUs * 1000L + systemTimeNs;
    long previousPresentationTimeUs = helper.pendingPresentationTimeUs;
    if (positionUs != previousPresentationTimeUs) {
      helper.lastFrameIndex = helper.pendingFrameIndex;
      helper.lastReleaseTimeNs = helper.pendingReleaseTimeNs;
      helper.lastPresentationTimeUs = previousPresentationTimeUs;
      helper.lastVsyncOffsetNs = helper.pendingVsyncOffsetNs;
    }
    long lastFrameIndex = helper.lastFrameIndex;
    if (lastFrameIndex != -1L) {
      float speed;
      long elapsedNs;
      if (scalerAlignedFrameIntervalNsExact != TIME_UNSET) {
        speed = helper.playbackSpeed;
        elapsedNs = (bufferIndex - lastFrameIndex) * scalerAlignedFrameIntervalNsExact;
      } else {
        long elapsedUs = positionUs - helper.lastPresentationTimeUs;
        speed = helper.playbackSpeed;
        elapsedNs = elapsedUs * 1000L;
      }
      long scaledElapsedNs = (long) (elapsedNs / speed);
      long candidateReleaseTimeNs = helper.lastReleaseTimeNs + scaledElapsedNs;
      // Drift above 20 ms restarts the adjustment instead of following the cadence.
      if (Math.abs(adjustedReleaseTimeNs - candidateReleaseTimeNs) > 20000000L) {
        helper.reset();
      } else {
        adjustedReleaseTimeNs = candidateReleaseTimeNs;
      }
    }
    helper.pendingFrameIndex = bufferIndex;
    helper.pendingReleaseTimeNs = adjustedReleaseTimeNs;
    helper.pendingPresentationTimeUs = positionUs;
    VsyncTracker vsyncTracker = helper.vsyncTracker;
    if (vsyncTracker != null) {
      long sampledVsyncTimeNs = vsyncTracker.sampledVsyncTimeNs;
      long vsyncDurationNs = helper.vsyncTracker.vsyncDurationNs;
      if (sampledVsyncTimeNs != TIME_UNSET && vsyncDurationNs != TIME_UNSET) {
        long nextVsyncNs =
            (adjustedReleaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs * vsyncDurationNs
                + sampledVsyncTimeNs;
        long previousVsyncNs;
        if (adjustedReleaseTimeNs <= nextVsyncNs) {
          previousVsyncNs = nextVsyncNs - vsyncDurationNs;
        } else {
          previousVsyncNs = nextVsyncNs;
          nextVsyncNs += vsyncDurationNs;
        }
        long halfVsyncNs = vsyncDurationNs / 2L;
        long untilNextVsyncNs = nextVsyncNs - adjustedReleaseTimeNs;
        long sincePreviousVsyncNs = adjustedReleaseTimeNs - previousVsyncNs;
        long difference = Math.abs(untilNextVsyncNs - sincePreviousVsyncNs);
        long vsyncOffsetNs;
        if (difference < halfVsyncNs) {
          long quarterVsyncNs = vsyncDurationNs / 4L;
          if (difference < quarterVsyncNs) {
            // Close to the middle between two vsyncs: keep a stable bias to avoid flip-flopping.
            vsyncOffsetNs = helper.lastVsyncOffsetNs;
            if (vsyncOffsetNs == 0L) {
              if (untilNextVsyncNs < sincePreviousVsyncNs) {
                quarterVsyncNs = -quarterVsyncNs;
              }
              helper.pendingVsyncOffsetNs = quarterVsyncNs;
              vsyncOffsetNs = quarterVsyncNs;
            } else {
              helper.pendingVsyncOffsetNs = vsyncOffsetNs;
            }
          } else {
            vsyncOffsetNs = 0L;
            helper.pendingVsyncOffsetNs = vsyncOffsetNs;
          }
        } else {
          vsyncOffsetNs = helper.lastVsyncOffsetNs;
          helper.pendingVsyncOffsetNs = vsyncOffsetNs;
        }
        adjustedReleaseTimeNs =
            (untilNextVsyncNs + vsyncOffsetNs >= sincePreviousVsyncNs ? previousVsyncNs : nextVsyncNs)
                - vsyncDurationNs * 80L / 100L;
      }
    }
    renderTimes.adjustedReleaseTimeNs = adjustedReleaseTimeNs;
    renderTimes.releaseTimeUs = (adjustedReleaseTimeNs - systemTimeNs) / 1000L;
    if (frameSink.shouldIgnoreFrame(
        renderTimes.releaseTimeUs, bufferPresentationTimeUs, isLastFrame, false)) {
      return RELEASE_IMMEDIATELY;
    }
    long releaseEarlyUs = renderTimes.releaseTimeUs;
    if (releaseEarlyUs < -30000L && !isLastFrame) {
      return RELEASE_SKIP;
    }
    if (releaseEarlyUs <= 50000L) {
      return RELEASE_SCHEDULED;
    }
    return RELEASE_DROP;
  }

  public final void setPlaybackSpeed(float playbackSpeed) {
    gxb.e(playbackSpeed > 0f);
    if (playbackSpeed == this.playbackSpeed) {
      return;
    }
    this.playbackSpeed = playbackSpeed;
    releaseHelper.playbackSpeed = playbackSpeed;
    releaseHelper.updateFrameRate(false);
  }
}
