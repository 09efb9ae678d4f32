package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** (owner, kind) TextWatcher. Kind 3: the unit converter's input changed, so its result is recomputed. */
public final class LogoTextWatcher implements TextWatcher {
    public final Object owner;
    public final byte kind;

    public LogoTextWatcher(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 3:
                ((UnitConverterTool) owner).updateResult();
                break;
            default:
                break;
        }
    }
}
