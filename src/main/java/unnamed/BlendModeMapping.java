/*
 * Builds, once at class initialization, a lookup array that turns a LayerBlendMode constant's
 * ordinal into a small case number from 1 to 18 that a switch can branch on. The array is sized
 * from the enum's values at run time. Each slot is filled in its own guarded step, so the table
 * stays usable even if the enum seen at run time differs from the constants these steps name.
 */
package unnamed;

/**
 * Switch table from {@link LayerBlendMode} ordinals to case indices.
 */
public abstract class BlendModeMapping {

  /**
   * Slots for constants not assigned below keep Java's default of 0, which matches no numbered
   * case. For example, if NORMAL has ordinal 0, slot 0 holds 1.
   */
  static final int[] $SwitchMap$com$airbnb$lottie$model$content$LBlendMode = new int[LayerBlendMode.values().length];

  static {
    // Each assignment is wrapped separately, so a constant missing from the enum at run time
    // raises NoSuchFieldError only for its own slot; the error is swallowed and the remaining
    // slots are still filled.
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.NORMAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.MULTIPLY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.SCREEN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.OVERLAY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.DARKEN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.LIGHTEN.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.ADD.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.COLOR_DODGE.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.COLOR_BURN.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.HARD_LIGHT.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.SOFT_LIGHT.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.DIFFERENCE.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.EXCLUSION.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.HUE.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.SATURATION.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.COLOR.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.LUMINOSITY.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$airbnb$lottie$model$content$LBlendMode[LayerBlendMode.HARD_MIX.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
  }
}
