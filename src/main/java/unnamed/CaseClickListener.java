package unnamed;

/**
 * One text operation of the text tool's buttons: the kind picks the operation (0 upper, 1 lower,
 * 2 title, 3 sentence, 4 toggle, 5 spaces, 6 blank lines, 7 sort a-z, 8 sort z-a, 9 reverse,
 * 10 reverse lines); ActionClickListener5 kind 23 applies it to the panel's input.
 */
public final class CaseClickListener {
    public final TextToolPanel panel;
    public final byte kind;

    public CaseClickListener(TextToolPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }
}
