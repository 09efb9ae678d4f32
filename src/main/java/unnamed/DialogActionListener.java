package unnamed;

import android.content.DialogInterface;

import java.io.File;

/**
 * Buttons of the explorer's confirm dialogs: kind 0 cancels a permanent delete, 1 opens the SD
 * card picker (request 21), 2 confirms a paste into the current folder.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public DialogActionListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileExplorerFragment fragment = this.fragment;
        switch (kind) {
            case 1:
                LauncherUtils.getSDCardPermission(fragment.activity);
                return;
            case 2:
                // The clipboard file goes first; widgetCallback then pastes the remaining
                // entries one by one.
                new PasteTask(fragment, LauncherUtils.getPasteMode(), fragment.widgetCallback).execute(new File[]{fragment.currentDir});
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
