/*
 * Transformer that wraps the View passed to apply in a new SharedStateHolder; CONSTRUCTOR_REF is a
 * prebuilt instance, and input that is not a View throws ClassCastException.
 */
package unnamed;

import android.view.View;

public final class StateHolderConstructorRef extends FunctionRefBase implements Transformer {
    public static final StateHolderConstructorRef CONSTRUCTOR_REF = new StateHolderConstructorRef(1, SharedStateHolder.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    public StateHolderConstructorRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object apply(Object p0) {
        View view = (View) p0;
        SharedStateHolder sharedStateHolder = new SharedStateHolder(view);
        return sharedStateHolder;
    }
}
