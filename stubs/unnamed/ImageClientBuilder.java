// Stand-in: JSON writer of a wallpaper grid item (item_json extra). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public final class ImageClientBuilder {
    public ImageClientBuilder(byte kind) {
    }

    public String toJson(Object item) {
        return null;
    }
}
