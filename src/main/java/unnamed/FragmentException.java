/*
 * Abstract unchecked exception tied to a fragment. The one-argument constructor delegates with a
 * null message, so both constructors reject a null fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {

    private final Fragment fragment;

    @SuppressWarnings("ConstantConditions")
    public FragmentException(Fragment fragment, String message) {
        super(message);
        // The fragment is rejected before assignment, so getFragment never returns null.
        if (fragment == null) {
            throw new NullPointerException();
        }
        this.fragment = fragment;
    }

    public FragmentException(Fragment fragment) {
        this(fragment, null);
    }

    public final Fragment getFragment() {
        return fragment;
    }
}
