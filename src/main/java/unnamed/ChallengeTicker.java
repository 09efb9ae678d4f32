package unnamed;

/**
 * Runnable of several screens, picked by kind: 9 times-tables challenge clock, 13 typing-lesson
 * live stats, 22 workout timer tick, 17 desktop items saved (DispatchTask3 12).
 */
public final class ChallengeTicker implements Runnable {

    public final Object owner;
    public final byte kind;

    public ChallengeTicker(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                // 60 s challenge: the bar shows the time left in thousandths; at 0 the round closes.
                TimesTablesPage page = (TimesTablesPage) owner;
                long left = page.challengeEnd - System.currentTimeMillis();
                if (left <= 0) {
                    page.finishRound();
                    return;
                }
                page.progressBar.setProgress((int) (left * 1000 / 60000));
                page.mainHandler.postDelayed(this, 100);
                return;
            }
            case 13: {
                // Speed, accuracy and percent done, once a second while the typing screen shows.
                TypingLessonView view = (TypingLessonView) owner;
                view.refreshStats();
                view.mainHandler.postDelayed(this, 1000);
                return;
            }
            case 17: {
                // The placed items are stored: the caller's listener (wrapped as TypedHolder 15) goes on.
                DispatchTask3 task = (DispatchTask3) owner;
                // A saved watch face passes its ScreenHost callback as it is.
                if (task.target instanceof Runnable) {
                    ((Runnable) task.target).run();
                    return;
                }
                ((EventListener) ((TypedHolder) task.target).primary).onDone();
                return;
            }
            case 22: {
                // Posted again before refreshUi, which removes it once the workout is done.
                WorkoutTimerTool tool = (WorkoutTimerTool) owner;
                tool.handler.postDelayed(this, 200);
                tool.refreshUi();
                return;
            }
        }
    }
}
