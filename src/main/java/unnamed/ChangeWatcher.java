package unnamed;

/**
 * Reruns a numbers-tool panel after an edit of one of its fields: 0 primes, 1 fractions,
 * 2 percentages, 3 bitwise, 4 GCD and LCM.
 */
public final class ChangeWatcher implements Runnable {
    public final NumbersTool tool;
    public final byte kind;

    public ChangeWatcher(NumbersTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                tool.startPrimeCheck();
                return;
            case 1:
                tool.updateFraction();
                return;
            case 2:
                tool.updatePercent();
                return;
            case 3:
                tool.updateBitwise();
                return;
            default:
                tool.updateGcd();
                return;
        }
    }
}
