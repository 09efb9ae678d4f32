// Stand-in: the word list of the word-guess game. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class WordList {
    public Object words;
}
