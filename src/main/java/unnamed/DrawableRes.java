/*
 * Holds named int identifiers for drawables, named after call actions and notification backgrounds
 * and icons, as static fields for other code to read.
 */
package unnamed;

public final class DrawableRes {

  /**
   * Private so no instance can be made; only the static fields are meant to be used.
   */
  private DrawableRes() {
  }

  /**
   * Being non-final, these values are fetched from this class when read rather than copied into
   * callers at compile time.
   */
  public static int ic_call_answer = 0x7f0801a9;
  public static int ic_call_answer_low = 0x7f0801aa;
  public static int ic_call_answer_video = 0x7f0801ab;
  public static int ic_call_answer_video_low = 0x7f0801ac;
  public static int ic_call_decline = 0x7f0801ad;
  public static int ic_call_decline_low = 0x7f0801ae;
  public static int notification_action_background = 0x7f0802bb;
  public static int notification_bg = 0x7f0802bd;
  public static int notification_bg_low = 0x7f0802be;
  public static int notification_bg_low_normal = 0x7f0802bf;
  public static int notification_bg_low_pressed = 0x7f0802c0;
  public static int notification_bg_normal = 0x7f0802c1;
  public static int notification_bg_normal_pressed = 0x7f0802c2;
  public static int notification_icon_background = 0x7f0802c3;
  public static int notification_oversize_large_icon_bg = 0x7f0802c4;
  public static int notification_template_icon_bg = 0x7f0802c6;
  public static int notification_template_icon_low_bg = 0x7f0802c7;
  public static int notification_tile_bg = 0x7f0802c8;
  public static int notify_panel_notification_icon_bg = 0x7f0802c9;
}
