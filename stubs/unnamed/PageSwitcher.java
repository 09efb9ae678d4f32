// Stand-in: a paged tool panel (switches to a page after a click). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class PageSwitcher {
    public void setPage(int page) {
    }
}
