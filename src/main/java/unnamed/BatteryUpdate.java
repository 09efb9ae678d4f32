package unnamed;

/**
 * Hands the design capacity read off the UI thread (TaskRunner 15) to the battery tool page; 0
 * means not reported.
 */
public final class BatteryUpdate implements Runnable {
    public final BatteryToolPage page;
    public final double capacity;

    public BatteryUpdate(BatteryToolPage page, double capacity) {
        this.page = page;
        this.capacity = capacity;
    }

    @Override
    public final void run() {
        this.page.designCapacityMah = this.capacity;
        this.page.updateEstimates();
    }
}
