/*
 * Gson model for a widget's settings. Each field is bound by SerializedName to a snake_case JSON
 * key, and the nested Widget comes from the "widget" key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class WidgetSettings {

  @SerializedName("id")
  public String id;

  @SerializedName("theme_id")
  public String themeId;

  @SerializedName("widget_id")
  public String widgetId;

  @SerializedName("widget_type")
  public String widgetType;

  @SerializedName("size")
  public String size;

  @SerializedName("style")
  public String style;

  @SerializedName("color")
  public String color;

  @SerializedName("position")
  public String position;

  /**
   * Unlike the String fields, this is a primitive int, so a missing key leaves it at 0 rather than
   * null.
   */
  @SerializedName("top_margin")
  public int topMargin;

  @SerializedName("font")
  public String font;

  @SerializedName("created_at")
  public String createdAt;

  @SerializedName("widget")
  public Widget widget;

}
