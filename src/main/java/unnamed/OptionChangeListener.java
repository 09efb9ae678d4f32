/*
 * Applies a changed control value to an OptionsPanel, with kind choosing which panel field gets
 * written.
 */
package unnamed;

public final class OptionChangeListener implements ValueChangeListener {
    public final byte kind;
    public final OptionsPanel owner;

    public OptionChangeListener(OptionsPanel owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int value) {
        switch (this.kind) {
            case 3:
                // value is used as an index into LEVELS, so it must lie within that array, or
                // ArrayIndexOutOfBoundsException is thrown.
                this.owner.current().primaryLevel = OptionsPanel.LEVELS[value];
                this.owner.apply();
                this.owner.preview.invalidate();
                break;
            case 4:
                this.owner.current().secondaryLevel = OptionsPanel.LEVELS[value];
                this.owner.apply();
                this.owner.preview.invalidate();
                break;
            case 5:
                this.owner.mode = OptionsPanel.MODES[value];
                this.owner.apply();
                this.owner.preview.invalidate();
                break;
            // Any other kind reads 1 as enabled and any other value as disabled, then calls
            // update(true) instead of apply and invalidate.
            default:
                this.owner.current().enabled = value == 1;
                this.owner.update(true);
        }
    }
}
