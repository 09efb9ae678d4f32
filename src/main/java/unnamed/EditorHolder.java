package unnamed;

import android.widget.EditText;

/** The text field that symbol buttons insert into. */
public final class EditorHolder {
    public final EditText input;

    public EditorHolder(EditText input) {
        this.input = input;
    }
}
