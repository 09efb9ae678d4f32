package unnamed;

/** Work items on an activity, by kind. MainActivity keeps one of kind 18 as a field. */
public final class ActivityTask implements Runnable {
    public final byte kind;
    public final Object owner;

    public ActivityTask(byte kind, Object owner, boolean unused) {
        this.kind = kind;
        this.owner = owner;
    }

    public ActivityTask(Object owner, byte kind) {
        this(kind, owner, false);
    }

    /** 10: the theme screen shows its preview-icons loading indicator. */
    @Override
    public void run() {
        if (kind == 10) {
            ((com.calroro.w10launcher.activity.ThemeDetailActivity) owner).previewLoading.setVisibility(android.view.View.VISIBLE);
        }
        // 19: the folder icon picker closed; the desktop pages redraw their folder icons.
        if (kind == 19) {
            ((com.calroro.w10launcher.activity.MainActivity) owner).onIconPickerDismissed();
        }
    }
}
