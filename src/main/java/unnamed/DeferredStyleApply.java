/*
 * Plays a feedback effect on a FeedbackHost when run, but only if the host's revision still equals
 * the revision captured at construction, so a task queued before the host moved to a newer
 * revision does nothing.
 */
package unnamed;

public final class DeferredStyleApply implements Runnable {
    public final FeedbackHost target;
    public final int expectedRevision;
    public final int mode;
    public final boolean emphasized;

    public DeferredStyleApply(final FeedbackHost target, final int expectedRevision, final int mode, final boolean emphasized) {
        this.target = target;
        this.expectedRevision = expectedRevision;
        this.mode = mode;
        this.emphasized = emphasized;
    }

    @Override
    public final void run() {
        final FeedbackHost target = this.target;
        // A revision mismatch means the host has changed since this task was created, and the
        // effect is skipped.
        if (this.expectedRevision == target.revision) {
            final int mode = this.mode;
            FeedbackEffect effect;
            // Modes 6 and 13 play TOKEN and every other mode plays MARBLE; emphasized plays at
            // volume 0.9, otherwise 0.55.
            if (mode != 6 && mode != 13) {
                effect = FeedbackEffect.MARBLE;
            }
            else {
                effect = FeedbackEffect.TOKEN;
            }
            float volume;
            if (this.emphasized) {
                volume = 0.9f;
            }
            else {
                volume = 0.55f;
            }
            target.playEffect(effect, volume);
        }
    }
}
