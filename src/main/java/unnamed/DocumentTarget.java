package unnamed;

/** A holder handed to background tasks with the object they report back to (the image viewer's wallpaper target, an activity). */
public final class DocumentTarget {
    public final Object activityRef;

    public DocumentTarget(Object activityRef) {
        this.activityRef = activityRef;
    }
}
