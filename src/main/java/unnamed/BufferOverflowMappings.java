/*
 * Table from each BufferOverflow constant's ordinal to a fixed case number (SUSPEND 1, DROP_LATEST
 * 2, DROP_OLDEST 3), used when switching on the enum.
 */
package unnamed;

public abstract class BufferOverflowMappings {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length, so any constant not assigned below keeps the default 0.
        int[] iArr = new int[BufferOverflow.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[BufferOverflow.SUSPEND.ordinal()] = 1;
        iArr[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        iArr[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
    }
}
