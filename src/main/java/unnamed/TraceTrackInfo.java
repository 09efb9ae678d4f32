/*
 * Mutable holder for a track's name, uuid, parent uuid, type, pid and tid. The constructor sets
 * all six together, and each setter replaces one value without any check, so every holder of a
 * reference sees the change.
 */
package unnamed;

public final class TraceTrackInfo {
    private String name;
    private long parentUuid;
    private int pid;
    private long tid;
    private int type;
    private long uuid;

    /**
     * Arguments come in the order name, uuid, parentUuid, type, pid, tid. uuid, parentUuid and tid
     * are all long, so swapping any two of them still compiles.
     */
    public TraceTrackInfo(String name, long uuid, long parentUuid, int type, int pid, long tid) {
        this.name = name;
        this.uuid = uuid;
        this.parentUuid = parentUuid;
        this.type = type;
        this.pid = pid;
        this.tid = tid;
    }

    public final String getName() {
        return this.name;
    }

    public final long getParentUuid() {
        return this.parentUuid;
    }

    public final int getPid() {
        return this.pid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUuid() {
        return this.uuid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParentUuid(long parentUuid) {
        this.parentUuid = parentUuid;
    }

    public final void setPid(int pid) {
        this.pid = pid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
