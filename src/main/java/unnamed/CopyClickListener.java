/*
 * On click, places the stored text on the system clipboard as a plain-text clip.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/** Kind 0: copies the text to the clipboard. */
public final class CopyClickListener implements View.OnClickListener {
    public final Context context;
    public final String text;
    public final byte kind;

    public CopyClickListener(Context context, String text, byte kind) {
        this.context = context;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text doubles as the clip's label; setting a new primary clip replaces whatever was
        // copied before.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
