package unnamed;

/**
 * Delayed sound of a result overlay, by kind: 0 the win fanfare (no new best to announce),
 * 1 the continue offer's cue.
 */
public final class SoundCue implements Runnable {
    public final ResultView view;
    public final int token;
    public final byte kind;

    public SoundCue(ResultView view, int token, byte kind) {
        this.view = view;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (token != view.generation) {
            return;
        }
        if (kind == 0) {
            view.playEffect(FeedbackEffect.WIN, 1f, 1f);
        } else {
            view.playEffect(FeedbackEffect.CONTINUE, 0.8f, 1f);
        }
    }
}
