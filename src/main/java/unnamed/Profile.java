package unnamed;

/** The signed-in player's games profile, as the games server sends it under "player". */
public final class Profile {
    public String id;
    public String name;
    public String avatarUrl;
    public String photoMode;
    public boolean nameLocked;
}
