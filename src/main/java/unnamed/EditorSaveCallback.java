package unnamed;

import android.graphics.Bitmap;

import java.util.function.Supplier;

/**
 * The photo editor's save source: the full-size photo rendered with a copy of the edit state
 * (kind 1, the one the save and save-as requests use), taken apart from the live state so later
 * edits do not reach a save under way. Null without a photo.
 */
public final class EditorSaveCallback implements Supplier<Bitmap> {
    public final PhotoEditorView toolView;
    public final EditState state;
    public final byte kind;

    public EditorSaveCallback(PhotoEditorView toolView, EditState state, byte kind) {
        this.toolView = toolView;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Bitmap get() {
        Bitmap source = toolView.sourceBitmap;
        return source == null ? null : PhotoEditorView.render(source, state);
    }
}
