/*
 * Holds named int identifiers for attributes as static fields for other code to read directly; the
 * class itself has no behavior.
 */
package unnamed;

public final class AttrRes {

  /**
   * Private so the class cannot be instantiated and serves only as a holder of its static values.
   */
  private AttrRes() {
  }

  /**
   * The fields are not final, so they are not compile-time constants: callers read the current
   * value from this class at run time instead of having it inlined.
   */
  public static int alpha = 0x7f040042;
  public static int coordinatorLayoutStyle = 0x7f04018e;
  public static int font = 0x7f040278;
  public static int fontProviderAuthority = 0x7f04027a;
  public static int fontProviderCerts = 0x7f04027b;
  public static int fontProviderFetchStrategy = 0x7f04027d;
  public static int fontProviderFetchTimeout = 0x7f04027e;
  public static int fontProviderPackage = 0x7f04027f;
  public static int fontProviderQuery = 0x7f040280;
  public static int fontStyle = 0x7f040282;
  public static int fontVariationSettings = 0x7f040283;
  public static int fontWeight = 0x7f040284;
  public static int keylines = 0x7f040305;
  public static int layout_anchor = 0x7f040314;
  public static int layout_anchorGravity = 0x7f040315;
  public static int layout_behavior = 0x7f040316;
  public static int layout_dodgeInsetEdges = 0x7f040347;
  public static int layout_insetEdge = 0x7f040351;
  public static int layout_keyline = 0x7f040352;
  public static int statusBarBackground = 0x7f040566;
  public static int ttcIndex = 0x7f040660;
}
