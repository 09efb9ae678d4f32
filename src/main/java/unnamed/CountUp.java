package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Posted work, by kind: 19 on a result overlay, the score counts up from 0 with ticking; 18 (on
 * its own thread) the QR tool's code of a text is encoded and handed back to the tool.
 */
public final class CountUp implements Runnable {
    public final ResultView view;
    public final TextView text;
    public final int value;
    public final int token;
    public final byte kind;
    public QrMakerView qrView;
    public String content;

    /** Kind 18: the QR tool's encoding of text at level ecc; token is the tool's request id. */
    public CountUp(QrMakerView qrView, String text, int ecc, int token, byte kind) {
        this((ResultView) null, (TextView) null, ecc, token, kind);
        this.qrView = qrView;
        this.content = text;
    }

    public CountUp(ResultView view, TextView text, int value, int token, byte kind) {
        this.view = view;
        this.text = text;
        this.value = value;
        this.token = token;
        this.kind = kind;
    }

    // Kind 22 (the voice recorder's finished take, from a branch no code constructs) runs nothing here.
    public CountUp(VoiceRecorder recorder, short[] frames, int count, int rate, byte kind) {
        this((ResultView) null, (TextView) null, count, rate, kind);
    }

    @Override
    public final void run() {
        if (kind == 18) {
            // A null code (too long for any version) shows the "too long" message.
            qrView.mainHandler.post(new BackgroundTask2(qrView, PrayerConfig.encode(content, value), content, token, (byte) 11));
            return;
        }
        if (kind != 19 || token != view.generation) {
            return;
        }
        // Same length as the slot ResultView.show leaves for it: 250 ms plus 40 ms a point, at most 900.
        ValueAnimator animator = ValueAnimator.ofInt(0, value).setDuration(Math.min(900L, 250L + value * 40L));
        final int[] shown = {0};
        animator.addUpdateListener(a -> {
            int now = (Integer) a.getAnimatedValue();
            text.setText(String.valueOf(now));
            if (now != shown[0]) {
                shown[0] = now;
                view.playEffect(FeedbackEffect.TAP, 0.5f, 1f + 0.5f * now / Math.max(1, value));
            }
        });
        view.runningAnimator = animator;
        animator.start();
    }
}
