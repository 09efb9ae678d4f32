package unnamed;

import android.content.DialogInterface;

/**
 * The "Yes" button of the launcher's confirmation dialogs. Kind 2 (empty recycle bin) empties it
 * on a worker thread (ActionRunnable's default kind, which reads the owner as a DeferredOwner);
 * the other kinds run the confirmed action their owner holds (kind 3 closes the launcher).
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final byte kind;

    public PositiveClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 2:
                new Thread(new ActionRunnable(this, (byte) 0)).start();
                break;
            default:
                ((Runnable) owner).run();
                break;
        }
        LauncherUtils.dismissDialog(dialogInterface);
    }
}
