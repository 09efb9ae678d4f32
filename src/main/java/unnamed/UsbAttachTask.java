package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Posted by MainBroadcastReceiver type 7 when a USB device is attached (kind 0, after 5 s, once
 * the volume is mounted) or detached (kind 1): each open file-explorer pane looks for its drives
 * again (FragmentTask 0), so the USB drive (E:) appears or goes.
 */
public final class UsbAttachTask implements Runnable {
    public final MainBroadcastReceiver receiver;
    public final byte kind;

    public UsbAttachTask(MainBroadcastReceiver receiver, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = receiver.activity;
        switch (kind) {
            case 0:
            case 1:
                for (FileExplorerFragment fragment : new FileExplorerFragment[]{activity.firstFolderFragment, activity.contentHost}) {
                    if (fragment != null) {
                        fragment.usbDir = null;
                        fragment.restoredFlag = false;
                        new FragmentTask(fragment, (byte) 0).run();
                    }
                }
                return;
            default:
                return;
        }
    }
}
