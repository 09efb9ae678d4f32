package unnamed;

/** A player of a challenge room (RoomInfo.participants) and their result; -1 marks no value. */
public final class Participant {
    public String name;
    public String avatar;
    public boolean isSelf;
    public boolean isCreator;
    public int rank;
    public boolean winner;
    public boolean hasResult;
    public boolean solved;
    public long timeMs;
    public long moves;
    public long score;
}
