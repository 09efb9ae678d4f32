package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Kind 2: keeps a random-tool field's text in the tool's preferences under key, then calls
 * onSaved(), which a subclass (the wheel options) uses to redraw.
 */
public class PrefTextWatcher implements TextWatcher {
    public final RandomToolView owner;
    public final String key;
    public final EditText field;
    public final byte kind;

    public PrefTextWatcher(RandomToolView owner, String key, EditText field, byte kind) {
        this.owner = owner;
        this.key = key;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        owner.prefs.edit().putString(key, field.getText().toString()).apply();
        onSaved();
    }

    public void onSaved() {
    }
}
