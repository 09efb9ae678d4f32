// Stand-in: list adapter of the stickers tool. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class StickersAdapter {
    public Object host;
    public Object stickerDir;
}
