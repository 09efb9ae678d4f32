package unnamed;

/** A page that takes the day picked in ViewKit's date dialog. */
public interface DateSelectionTarget extends DateListener {
}
