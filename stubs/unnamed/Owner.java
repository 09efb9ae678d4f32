// Stand-in: owner of a launch pager. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class Owner {
    public Pager pager;
}
