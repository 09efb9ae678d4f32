package unnamed;

/** Used and total device memory in GiB and the used share in percent (LauncherUtils.memoryInfo). */
public final class MemoryUsage {
    public final float usedGb;
    public final float totalGb;
    public final int percent;

    public MemoryUsage(float usedGb, float totalGb, int percent) {
        this.usedGb = usedGb;
        this.totalGb = totalGb;
        this.percent = percent;
    }
}
