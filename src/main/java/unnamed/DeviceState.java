/*
 * Immutable snapshot of six device readings: battery level and velocity, proximity, orientation,
 * RAM use and disk use. Equality is by value across all six fields, with a matching hash and a
 * readable text form.
 */
package unnamed;

public final class DeviceState extends DeviceStateBase {
    /**
     * Boxed so that it can be null; equals and hashCode both treat null as its own distinct value.
     */
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceState(
            Double batteryLevel,
            int batteryVelocity,
            boolean proximityOn,
            int orientation,
            long ramUsed,
            long diskUsed) {

        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    @Override
    public String toString() {
        return "Device{"
                + "batteryLevel="
                + batteryLevel
                + ", batteryVelocity="
                + batteryVelocity
                + ", proximityOn="
                + proximityOn
                + ", orientation="
                + orientation
                + ", ramUsed="
                + ramUsed
                + ", diskUsed="
                + diskUsed
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The level is compared with Double.equals, so two NaN levels count as equal while 0.0 and
        // -0.0 do not.
        if (o instanceof DeviceStateBase) {
            DeviceState that = (DeviceState) o;
            return (this.batteryLevel == null
                    ? that.batteryLevel == null
                    : this.batteryLevel.equals(that.batteryLevel))
                    && this.batteryVelocity == that.batteryVelocity
                    && this.proximityOn == that.proximityOn
                    && this.orientation == that.orientation
                    && this.ramUsed == that.ramUsed
                    && this.diskUsed == that.diskUsed;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XORing, in the same field
        // order as equals. The boolean maps to 1231 or 1237, as Boolean.hashCode does. Each long
        // is folded by XORing its high half into its low half, and the compound assignment keeps
        // only the low 32 bits.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (batteryLevel == null) ? 0 : batteryLevel.hashCode();
        h$ *= 1000003;
        h$ ^= batteryVelocity;
        h$ *= 1000003;
        h$ ^= proximityOn ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= orientation;
        h$ *= 1000003;
        h$ ^= (ramUsed >>> 32) ^ ramUsed;
        h$ *= 1000003;
        h$ ^= (diskUsed >>> 32) ^ diskUsed;
        return h$;
    }
}
