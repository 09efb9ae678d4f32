/*
 * Holds the stickers list that Gson parses from a stickers answer.
 */
package unnamed;

import java.util.List;

public class StickersResponse {
    public List<Sticker> stickers;
}
