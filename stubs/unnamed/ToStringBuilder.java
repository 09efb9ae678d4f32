// Stand-in: the user database holder a taskbar pin is written through (its Room database). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public class ToStringBuilder {
    public Object database;
}
