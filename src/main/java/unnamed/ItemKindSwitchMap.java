/*
 * Lookup table sized to ItemKind's constant count, where entry 2 maps to 1 and every other entry
 * stays 0.
 */
package unnamed;

public abstract class ItemKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ItemKind;

    static {
        int[] switchMap = new int[ItemKind.values().length];
        try {
            switchMap[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ItemKind = switchMap;
    }
}
