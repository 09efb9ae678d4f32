package unnamed;

/** Whether the popup of MenuClickListener kind 4 may run its rows 8 to 10 (otherwise the PIN dialog asks first). */
public final class DetailPopupHolder {
    public boolean accessGranted;
}
