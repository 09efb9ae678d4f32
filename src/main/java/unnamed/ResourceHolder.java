/*
 * Pairs an AppDatabase2 host with a Mutex created for it.
 */
package unnamed;

public final class ResourceHolder {
    public final AppDatabase2 host;
    public final Mutex ioMutex;

    public ResourceHolder(AppDatabase2 host) {
        this.host = host;
        this.ioMutex = new Mutex((byte) 15);
    }
}
