package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Back while a panel is open. Kind 12: closes the style customizer (with its slide-out). */
public final class CustomizerBackCallback extends OnBackPressedCallback {
    public final byte kind;
    public final Object target;
    public final boolean flag;

    public CustomizerBackCallback(byte kind, Object target, boolean flag) {
        super(true);
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            default:
                ((StyleCustomizer) target).dismiss(true);
                return;
        }
    }
}
