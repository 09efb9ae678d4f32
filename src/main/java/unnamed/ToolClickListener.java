/*
 * One listener class serves both photo-editor and magnifier buttons. The constructor chosen
 * decides the target, and clickMode picks the action. A magnifier listener has a null toolView and
 * a set magnifier, which onClick checks first, so it never reaches the editor switch. The editor
 * resets call saveHistory before changing EditState and end with applyEditState and then
 * invalidatePreview. The other editor modes pick an image, swap panels or save the bitmap through
 * the hosting ToolActivity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

/**
 * Click listener for the photo editor's action buttons; the mode selects the action.
 */
public final class ToolClickListener implements View.OnClickListener {

    /**
     * Action selector whose meaning depends on which of the two targets is set.
     */
    public final byte clickMode;
    public final PhotoEditorView toolView;

    public ToolClickListener(PhotoEditorView tool, byte action) {
        this.clickMode = action;
        this.toolView = tool;
    }

    // The magnifier's buttons: mode 0 switches the light, 1 freezes or unfreezes the preview.
    public MagnifierTool magnifier;

    public ToolClickListener(MagnifierTool tool, byte action) {
        // Delegating with a null editor keeps toolView final while leaving this as a magnifier
        // listener.
        this((PhotoEditorView) null, action);
        this.magnifier = tool;
    }

    public final void onMagnifierClick() {
        ZoomController controller = magnifier.zoomController;
        if (clickMode == 0) {
            // The stored flag is flipped first, so the posted callback and the button both get the
            // new value.
            controller.torchOn = !controller.torchOn;
            controller.post(new ZoomCallback(controller, controller.torchOn, (byte) 0));
            ButtonFactory.setActive(magnifier.lightButton, controller.torchOn);
        } else {
            // Unlike the light toggle, the new frozen value is not passed to the callback, only
            // the controller.
            controller.frozen = !controller.frozen;
            controller.post(new ZoomCallback(controller, (byte) 18));
            magnifier.updateFreezeButton();
        }
    }

    @Override
    public final void onClick(View v) {
        if (magnifier != null) {
            onMagnifierClick();
            return;
        }
        byte inArg = clickMode;
        PhotoEditorView toolView = this.toolView;
        switch (inArg) {
            case 0:
                // saveHistory runs before any field changes in both reset modes, so the recorded
                // state is the one from before the reset.
                toolView.saveHistory();
                EditState state = toolView.editState;
                state.sharpness = 0;
                state.warmth = 0;
                state.saturation = 0;
                state.contrast = 0;
                state.brightness = 0;
                toolView.applyEditState();
                toolView.invalidatePreview();
                break;
            case 1:
                toolView.saveHistory();
                EditState state2 = toolView.editState;
                state2.rotation = 0;
                state2.flipped = false;
                // The crop resets to 0,0 through 1,1, which spans the whole image in unit
                // coordinates.
                state2.cropRect.set(0.0f, 0.0f, 1.0f, 1.0f);
                toolView.cropMode = 0;
                toolView.applyEditState();
                toolView.invalidatePreview();
                break;
            case 2:
                ToolActivity hostActivity = (ToolActivity) toolView.getContext();
                // Modes 2 and 3 both call pickImage with request code 3101. The view's context
                // must be a ToolActivity, or this cast throws ClassCastException.
                hostActivity.pickImage(3101);
                break;
            case 3:
                ToolActivity hostActivity2 = (ToolActivity) toolView.getContext();
                hostActivity2.pickImage(3101);
                break;
            case 4:
                // Modes 4 and 5 call switchPanels with the same two panels in opposite orders.
                toolView.switchPanels(toolView.firstPanel, toolView.secondPanel);
                break;
            case 5:
                toolView.switchPanels(toolView.secondPanel, toolView.firstPanel);
                break;
            case 6:
                // Without a loaded bitmap, saving only shows a toast.
                if (toolView.bitmap == null) {
                    AppUtils.showToast(toolView.getContext(), R.string.ap_photokit_nothing_yet);
                    break;
                } else {
                    EditState countedObj = EditState.fromSnapshot(toolView.editState.toSnapshot());
                    ToolActivity activity1 = (ToolActivity) toolView.getContext();
                    // The callback receives an EditState built from a snapshot of the current
                    // state, and the image is saved as JPEG at quality 95 under "photo_editor".
                    AppUtils.saveBitmap(activity1, "photo_editor", new EditorSaveCallback(toolView, countedObj, (byte) 1), Bitmap.CompressFormat.JPEG, 95);
                    break;
                }
            // Any other mode, including negative bytes, lands here. With a bitmap, it asks the
            // host to create a JPEG document named from "Photo" with request code 3102.
            default:
                if (toolView.bitmap == null) {
                    AppUtils.showToast(toolView.getContext(), R.string.ap_photokit_nothing_yet);
                    break;
                } else {
                    ToolActivity activity2 = (ToolActivity) toolView.getContext();
                    activity2.createDocument(AppUtils.newFileName("Photo", "jpg"), 3102, "image/jpeg");
                    break;
                }
        }
    }
}
