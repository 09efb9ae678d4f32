// Stand-in: a puzzle game's view, stepped by a loaded move. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class PuzzleView {
    public int loadToken;
    public boolean busy;
    public boolean stopped;
    public boolean finished;
}
