package unnamed;

/** What BitmapUtils.addItem reports to; the one kind it takes is AddShortcutCallback. */
public interface AddItemCallback {
}
