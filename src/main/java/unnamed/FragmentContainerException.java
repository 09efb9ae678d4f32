/*
 * Exception for an illegal attempt to place a fragment into a container. A kind of 1 reports a
 * container that is not a FragmentContainerView, and any other value reports misuse of the
 * <fragment> tag. The offending container is kept on the exception.
 */
package unnamed;

import android.view.ViewGroup;

public final class FragmentContainerException extends FragmentRuntimeException {

    public final ViewGroup container;

    public FragmentContainerException(BaseFragment fragment, ViewGroup container, byte kind) {
        super(fragment, kind == 1
                ? "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView"
                : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }
}
