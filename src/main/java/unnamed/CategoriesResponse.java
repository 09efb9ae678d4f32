package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A categories answer: the stickers API lists "categories"; the wallpaper service answers
 * "success" with its section lists under "data".
 */
public class CategoriesResponse {
    public boolean success;
    public Data data;
    public List<Category> categories;

    public static class Data {
        @SerializedName("stock_wallpapers")
        public List<String> stockWallpapers;
    }
}
