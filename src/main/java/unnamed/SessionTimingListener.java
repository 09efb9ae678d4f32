/*
 * Writes session and segment timings from player and lifecycle callbacks into a shared
 * SessionTracker. Every write holds tracker.lock, with reporter.lock and then stats.lock nested
 * inside in that fixed order. A time of -1 means unset, so most timing callbacks do nothing until
 * onStartSession has recorded a start. startSegment opens segments that endLastSegment closes, and
 * the reporter is called after most changes.
 */
package unnamed;

import android.os.SystemClock;

import java.util.LinkedList;

public final class SessionTimingListener
        implements SessionStartCallback, SessionResumeCallback, VisibilityCallback, PlaybackCallback,
        PlayerEventCallback, LifecycleCallback {
    public final SessionTracker tracker;
    public final TrackerOwner host;

    public SessionTimingListener(TrackerOwner host, SessionTracker tracker) {
        this.host = host;
        this.tracker = tracker;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onMetadata(Parser2 metadata) {
    }

    @Override
    public void onEvent(EventInfo info, String name, String data) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * The end time is recorded only after a start. Repeated calls overwrite it with the latest
     * time, and no report is made.
     */
    @Override
    public void markSessionEnd() {
        synchronized (tracker.lock) {
            if (tracker.sessionStartTime != -1L) {
                tracker.sessionEndTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Only the newest segment is closed, and only while it is still open, so repeated calls and an
     * empty segment list cause no change and no report.
     */
    @Override
    public void endLastSegment() {
        synchronized (tracker.lock) {
            if (tracker.sessionStartTime != -1L) {
                LinkedList segments = tracker.segments;
                if (!segments.isEmpty()) {
                    Segment last = (Segment) segments.getLast();
                    // -1 marks a segment that is still open
                    if (last.endTime == -1L) {
                        last.endTime = SystemClock.elapsedRealtime();
                        tracker.reporter.report(tracker);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onSaveState() {
    }

    /**
     * The timestamp is taken before locking. A second start overwrites the start time but leaves
     * existing segments in place.
     */
    @Override
    public void onStartSession(RequestInfo info) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        synchronized (tracker.lock) {
            tracker.sessionStartTime = elapsedRealtime;
            if (elapsedRealtime != -1L) {
                tracker.reporter.report(tracker);
            }
        }
    }

    @Override
    public void onResumeSession() {
        synchronized (tracker.lock) {
            // The first resume after a start is timed once, while resumeCount is incremented on
            // every call, even before any start.
            if (tracker.sessionStartTime != -1L && tracker.firstResumeTime == -1L) {
                tracker.firstResumeTime = SystemClock.elapsedRealtime();
                tracker.reporter.report(tracker);
            }
            SessionReporter reporter = tracker.reporter;
            synchronized (reporter.lock) {
                SessionStats stats = reporter.stats;
                synchronized (stats.lock) {
                    stats.resumeCount++;
                }
            }
        }
    }

    @Override
    public void onPauseTick(PlaybackState state) {

    }

    @Override
    public void onFocusChanged(boolean hasFocus) {

    }

    /**
     * Suspending records a playback stop in the stats, exactly as stopping does.
     */
    @Override
    public void onSuspendPlayback(PlaybackState state) {
        synchronized (tracker.lock) {
            SessionReporter reporter = tracker.reporter;
            synchronized (reporter.lock) {
                reporter.stats.recordPlaybackStop();
            }
        }
    }

    @Override
    public void onStopPlayback(PlaybackState state) {
        synchronized (tracker.lock) {
            SessionReporter reporter = tracker.reporter;
            synchronized (reporter.lock) {
                reporter.stats.recordPlaybackStop();
            }
        }
    }

    /**
     * A new segment is added only after a start. Both the tracker's and the stats' segment counts
     * grow by one before the report.
     */
    @Override
    public void startSegment() {
        synchronized (tracker.lock) {
            if (tracker.sessionStartTime != -1L) {
                Segment segment = new Segment(tracker);
                segment.startTime = SystemClock.elapsedRealtime();
                tracker.segments.add(segment);
                tracker.segmentCount += 1L;
                SessionReporter reporter = tracker.reporter;
                synchronized (reporter.lock) {
                    SessionStats stats = reporter.stats;
                    synchronized (stats.lock) {
                        stats.segmentCount++;
                    }
                }
                reporter.report(tracker);
            }
        }
    }
}
