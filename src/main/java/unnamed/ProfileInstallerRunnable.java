/*
 * Stores a target, position, data and mode, and on run passes the first three to
 * androidx.profileinstaller.b.a when mode is 0, otherwise to b.b.
 */
package unnamed;

public final class ProfileInstallerRunnable implements Runnable {

    public final ClassificationCallback target;

    public final int position;
    public final Object data;

    public final int mode;

    public ProfileInstallerRunnable(ClassificationCallback target, int i, Object obj, int i2) {
        this.mode = i2;
        this.target = target;
        this.position = i;
        this.data = obj;
    }

    @Override
    public final void run() {
        // Any mode other than 0, such as 1 or -1, takes the default branch.
        switch (this.mode) {
            case 0:
                int i = this.position;
                Object obj = this.data;
                androidx.profileinstaller.b.a(target, i, obj);
                return;
            default:
                int i2 = this.position;
                Object obj2 = this.data;
                androidx.profileinstaller.b.b(target, i2, obj2);
                return;
        }
    }
}
