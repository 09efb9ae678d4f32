package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

/**
 * Click listeners by kind; kind 0 is a badge cell of the badges screen (shows the badge's name).
 * Kinds 3 (breathing tool start) and 4 (times-tables start) belong to the tools screens.
 */
public final class StartClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public StartClickListener(byte kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    public StartClickListener(Object target, byte kind) {
        this(kind, target, null, false);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Context context = (Context) target;
                Toast.makeText(context, ((RewardItem) argument).describe(context), Toast.LENGTH_SHORT).show();
                break;
            case 3: {
                // The breathing tool's start/stop: a session runs the chosen pattern (the custom
                // one from its four fields) for the chosen minutes; stopping reports it as stopped.
                BreathingTool tool = (BreathingTool) target;
                if (tool.running) {
                    tool.finishSession(false);
                    break;
                }
                int[] pattern = tool.patternIndex < BreathingTool.PATTERNS.length ? BreathingTool.PATTERNS[tool.patternIndex] : new int[4];
                for (int i = 0; tool.patternIndex >= BreathingTool.PATTERNS.length && i < 4; i++) {
                    pattern[i] = TextWatcherAdapter.parse(tool.customInputs[i].getText().toString());
                }
                // An empty cycle has nothing to breathe (and finishSession divides by its length).
                if (pattern[0] + pattern[1] + pattern[2] + pattern[3] <= 0) break;
                tool.currentPattern = pattern;
                tool.startTime = SystemClock.uptimeMillis();
                tool.currentPhase = -1;
                tool.phaseStartTime = -1L;
                tool.running = true;
                tool.resultText.setVisibility(View.GONE);
                tool.startButton.setText(com.real.launcher.wp.ten.R.string.tl_breathing_stop);
                tool.setKeepScreenOn(true);
                tool.breathingView.post(tool.refreshRunnable);
                break;
            }
            case 4:
                // The practice or challenge tab's start button (flag: challenge).
                ((TimesTablesPage) target).startSession(flag ? 2 : 1);
                break;
        }
    }
}
