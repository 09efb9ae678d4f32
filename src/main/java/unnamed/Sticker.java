package unnamed;

import com.google.gson.annotations.SerializedName;

/** One sticker of a category. */
public class Sticker {
    public String id;
    public String name;
    @SerializedName("image_url")
    public String imageUrl;
}
