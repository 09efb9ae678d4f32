/*
 * Routes each photo-text button to the page (ToolPageView) that owns the layer list (slotOne), the
 * undo and redo stacks (slotTwo, slotThree), the loaded photo (extraState) and the selection
 * (selectedIndex). Adding layers, picking a photo, undo/redo, export and deselect act on the page
 * directly. Every other kind edits the selected layer and then takes a fixed order: snapshot for
 * undo, change, save, rebuild the text editor. Share and save run only once a photo is loaded, and
 * save finishes in the host activity under REQUEST_EXPORT.
 */
package unnamed;

import android.view.View;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The photo-text tool's buttons (ToolPageView), by kind: 0 top text, 1 bottom text, 12 plain
 * text; 2 outline and 3 shadow on/off, 4 straighten, 5 delete the selected layer, 13 done
 * (deselect); 6/7 pick a photo, 8 undo, 9 redo, 10 share, 11 save as a JPEG document.
 */
public final class PhotoActionListener implements View.OnClickListener {
    /**
     * Request code given to the image picker; the photo comes back through the host activity under
     * this number.
     */
    public static final int REQUEST_PHOTO = 3301;
    /**
     * Request code for the document picked by the save-as-JPEG button.
     */
    public static final int REQUEST_EXPORT = 3302;

    public final ToolPageView page;
    public final byte kind;

    public PhotoActionListener(ToolPageView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ToolPageView page = this.page;
        // The page keeps its text layers untyped in slotOne, so they are cast back here.
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) page.slotOne;
        ToolActivity activity = (ToolActivity) page.getContext();
        switch (kind) {
            case 0:
                // Top, bottom and plain text map to layer modes 1, 2 and 0, in that order.
                page.addTextLayer(1);
                return;
            case 1:
                page.addTextLayer(2);
                return;
            case 12:
                page.addTextLayer(0);
                return;
            case 6:
            case 7:
                activity.pickImage(REQUEST_PHOTO);
                return;
            case 8:
                // Undo and redo share one method with the stacks swapped: undo takes from slotTwo
                // and pushes onto slotThree, and redo does the reverse.
                page.undo((ArrayList<String>) page.slotTwo, (ArrayList<String>) page.slotThree);
                return;
            case 9:
                page.undo((ArrayList<String>) page.slotThree, (ArrayList<String>) page.slotTwo);
                return;
            case 10:
            case 11:
                // Without a photo in extraState there is nothing to share or save, so only a
                // message is shown.
                if (page.extraState == null) {
                    AppUtils.showMessage(activity, R.string.ap_photokit_nothing_yet);
                } else if (kind == 10) {
                    // Sharing serialises the layers now, so the background task works on a
                    // snapshot of the text rather than on the live list.
                    AppUtils.runInBackground(new LogoImportTask(page, ToolPageView.serializeLayers(layers), (byte) 1));
                } else {
                    // Saving asks the user for a target file name first; the JPEG is written once
                    // that document comes back under REQUEST_EXPORT.
                    activity.createDocument(AppUtils.newFileName("photo_text", "jpg"), REQUEST_EXPORT, "image/jpeg");
                }
                return;
            case 13:
                page.selectLayer(-1);
                return;
        }
        // The rest change the selected layer.
        if (page.selectedIndex < 0 || page.selectedIndex >= layers.size()) return;
        // The index was range-checked just above, so get() cannot go out of bounds even after a
        // layer was deleted elsewhere.
        TextLayer layer = layers.get(page.selectedIndex);
        // The snapshot is taken before the change, so one undo brings back the layer as it was
        // before this tap.
        page.pushUndo();
        switch (kind) {
            case 2:
                layer.outlined = !layer.outlined;
                break;
            case 3:
                layer.shadowed = !layer.shadowed;
                break;
            case 4:
                layer.rotation = 0;
                break;
            case 5:
                layers.remove(page.selectedIndex);
                // After a delete nothing is selected, so the index cannot point at the next layer
                // that slid into its place.
                page.selectedIndex = -1;
                break;
        }
        // Saves first and then rebuilds the editor, so the editor shows the updated list and
        // selection.
        page.saveState();
        page.rebuildTextEditor();
    }
}
