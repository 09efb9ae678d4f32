package unnamed;

/**
 * (task, kind) callback; ServerStartTask 10 reads its task. MagnifierTool hands kind 12 to its
 * ZoomController, which reports through onCamera.
 */
public final class ConfirmCallback {
    public final Object task;
    public final byte kind;

    public ConfirmCallback(Object task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    /** Kind 12: the magnifier's camera opened (its light button shows when it has a flash) or failed. */
    public final void onCamera(ZoomController controller, boolean opened) {
        MagnifierTool tool = (MagnifierTool) task;
        tool.lightButton.setVisibility(opened && controller.hasFlash ? android.view.View.VISIBLE : android.view.View.GONE);
        tool.statusText.setText(com.real.launcher.wp.ten.R.string.camera_not_available);
        tool.statusText.setVisibility(opened ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
