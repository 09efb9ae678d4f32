/*
 * Guards that reject a negative index by throwing ArithmeticException, and throw the given
 * ownership error unless its owner is exactly obj.
 */
package unnamed;

public abstract class CheckUtilsKt {
    public static final int checkIndexOverflow(int i) {


        if (i >= 0) {
            return i;
        }
        throw new ArithmeticException("Index overflow has happened");
    }

    public static final void checkOwnership(OwnershipError ownershipError, Object obj) {


        if (ownershipError.owner == obj) {
            return;
        }
        throw ownershipError;
    }
}
