// Stand-in: a colour palette for a desktop menu view. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class PaletteUpdate {
}
