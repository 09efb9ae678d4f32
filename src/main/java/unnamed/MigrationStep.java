/*
 * Immutable record of an id, a sequence number and from and to strings, ordered by id and then by
 * sequence.
 */
package unnamed;

public final class MigrationStep implements Comparable<MigrationStep> {
    private final int id;
    private final int sequence;
    private final String from;
    private final String to;

    @Override
    public int compareTo(MigrationStep other) {

        other.getClass();

        // Example: ids 2 and 5 give -3, so id 2 sorts first; equal ids compare sequence the same
        // way.
        int result = this.id - other.id;
        if (result == 0) {
            result = this.sequence - other.sequence;
        }

        return result;
    }

    public final int getId() {
        return this.id;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }

    public MigrationStep(int id, int sequence, String from, String to) {

        // getClass() throws NullPointerException for a null from or to.
        from.getClass();

        to.getClass();

        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }
}
