// Stand-in: which widget rows a world-clock view reads. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class WidgetQuery {
    public boolean systemOnly;
    public int folderId;
}
