// Stand-in: the timers tool (typed duration, its timer list). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;

public final class TimerState2 {
    public long durationMs;
    public String typedDuration = "";
    public TimerList timerList = new TimerList();

    public Context getContext() {
        return null;
    }

    public void showTimer(TimerEntry entry) {
    }

    public void refresh() {
    }
}
