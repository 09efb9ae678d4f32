// Stand-in: the photo editor's save source, rendering the picture with a copy of the edit state. The tool screen itself
// is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.graphics.Bitmap;

import java.util.function.Supplier;

public final class EditorSaveCallback implements Supplier<Bitmap> {
    public EditorSaveCallback(PhotoEditorView toolView, EditState state, byte kind) {
    }

    @Override
    public Bitmap get() {
        return null;
    }
}
