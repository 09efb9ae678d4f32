package unnamed;

import com.google.gson.annotations.SerializedName;

/** A sticker category of the stickers API. */
public class Category {
    @SerializedName("id")
    public String categoryId;
    public String name;
}
