package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The widget a theme carries (the "widget" object of a theme's widget settings): its type and, for
 * a clock, the face and hand images.
 */
public class Widget {

  @SerializedName("id")
  public String id;

  @SerializedName("type")
  public String type;

  @SerializedName("background_image")
  public String backgroundImage;

  @SerializedName("hour_hand_image")
  public String hourHandImage;

  @SerializedName("minute_hand_image")
  public String minuteHandImage;

  @SerializedName("second_hand_image")
  public String secondHandImage;

  @SerializedName("preview_image")
  public String previewImage;

  @SerializedName("show_date")
  public boolean showDate;

}
