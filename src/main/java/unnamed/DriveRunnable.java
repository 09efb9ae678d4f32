package unnamed;

/**
 * Opens a removable drive: kind 0 the USB drive (E:), kind 1 the SD card (D:).
 */
public final class DriveRunnable implements Runnable {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public DriveRunnable(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            fragment.openLocalDiskE();
        } else {
            fragment.openLocalDiskD();
        }
    }
}
