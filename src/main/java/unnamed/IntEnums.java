package unnamed;

/** Int-coded enums (constants 1..n): their values in order. */
public final class IntEnums {

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
