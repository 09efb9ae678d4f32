package unnamed;

import android.content.Context;

import java.util.Random;

/**
 * Kind 14: the spin wheel's Spin button (SpinHelper.showSpinDialog). A granted extra spin is used
 * up; the wheel stops on a random one of its 12 slices.
 */
public final class DialogAction implements Runnable {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public DialogAction(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WheelDialog dialog = (WheelDialog) this.target;
        Context context = (Context) this.arg;
        if (dialog.isExtraSpin()) {
            dialog.setExtraSpin(false);
            AppPrefs.get(context.getApplicationContext()).edit().putBoolean("extra_spin_granted", false).apply();
        }
        dialog.setSpinEnabled(false);
        dialog.startSpinning(new Random().nextInt(dialog.segments.length));
    }
}
