/*
 * View-model helpers: one returns an owner's default creation extras when it provides them, else
 * the empty instance; the other fetches a ViewModelBase from the given provider.
 */
package unnamed;

public abstract class ViewModelKt {
    public static final CreationExtras defaultCreationExtras(ViewModelOwner viewModelOwner) {

        if (viewModelOwner instanceof DefaultCreationExtrasProvider) {
            return ((DefaultCreationExtrasProvider) viewModelOwner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    public static final <VM extends ViewModelBase> VM get(androidx.lifecycle.t provider) {


        EqualityUtils.reifiedOperationMarker(4, "VM");


        return (VM) provider.get(ViewModelBase.class);
    }
}
