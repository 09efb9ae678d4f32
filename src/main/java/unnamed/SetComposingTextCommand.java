/*
 * Edit command that replaces the current composition, or the selection when no composition is
 * held, with a fixed text. When that text is non-empty it is marked as the new composition. The
 * cursor is then placed relative to it. Positive offsets count from the end of the text, and zero
 * or negative offsets from its start. Equality and hashing use both the text and the offset.
 */
package unnamed;

public final class SetComposingTextCommand implements jr1 {
    public final wi text;
    public final int newCursorPosition;

    public SetComposingTextCommand(String str, int i) {
        this.text = new wi(str);
        this.newCursorPosition = i;
    }

    @Override
    public final void a(kr1 buffer) {
        String str = this.text.A;
        int start = buffer.d;
        int cursor = -1;
        // A start of -1 means no composition range is held, so the selection range b to c_2 is
        // replaced instead.
        if (start != -1) {
            buffer.d(str, start, buffer.e);
            int length = str.length();
            // An empty text sets no new composition range.
            if (length > 0) {
                buffer.e(start, length + start);
            }
        } else {
            int selectionStart = buffer.b;
            buffer.d(str, selectionStart, buffer.c_2);
            int length = str.length();
            if (length > 0) {
                buffer.e(selectionStart, length + selectionStart);
            }
        }
        int selectionStart = buffer.b;
        int selectionEnd = buffer.c_2;
        // cursor stays -1 if a range is still selected after the replacement.
        if (selectionStart == selectionEnd) {
            cursor = selectionEnd;
        }
        int position = this.newCursorPosition;
        // Example: the selection is collapsed at 8 after inserting "abc". An offset of 1 then
        // gives 8, 0 gives 5 and -2 gives 3. The result is passed to ww8.c with 0 and ((au1)
        // buffer.f).b() as the other arguments.
        int newCursor = ww8.c(position > 0 ? cursor + position + -1 : (cursor + position) - str.length(), 0, ((au1) buffer.f).b());
        buffer.f(newCursor, newCursor);
    }

    /**
     * Two commands are equal when their texts match through u53.e and their cursor offsets are the
     * same.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SetComposingTextCommand) {
                String str = this.text.A;
                SetComposingTextCommand other = (SetComposingTextCommand) obj;
                if (u53.e(str, other.text.A) && this.newCursorPosition == other.newCursorPosition) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.text.A.hashCode() * 31) + this.newCursorPosition;
    }

    @Override
    public final String toString() {
        return "SetComposingTextCommand(text='" + this.text.A + "', newCursorPosition=" + this.newCursorPosition + ")";
    }
}
