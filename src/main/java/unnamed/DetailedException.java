/*
 * Abstract checked-exception base. The one- and two-argument constructors reject an empty detail
 * message. The variants with an extra int skip that check, and the no-argument form carries no
 * message.
 */
package unnamed;

public abstract class DetailedException extends Exception {
    public DetailedException(String str, Throwable th) {
        super(requireDetail(str), th);
    }

    public DetailedException(String str) {
        super(requireDetail(str));
    }

    public DetailedException() {
    }

    public DetailedException(String str, int ignored) {
        super(str);
    }

    public DetailedException(String str, Throwable th, int ignored) {
        super(str, th);
    }

    /**
     * Returns its argument unchanged so the check can run inside the super(...) call, which must
     * be the first statement of a constructor.
     */
    private static String requireDetail(String str) {
        ViewPreconditions.checkNotEmptyWithMessage(str, "Detail message must not be empty");
        return str;
    }
}
