/*
 * Builds and reads ColorTokens color sets. createColors and createDefaultColors take one long per
 * color plus a flags mask, and each set bit swaps its argument for a constant from DarkDefaults or
 * LightDefaults respectively; colors with no bit always come from those defaults. resolveColor
 * matches a background against ColorTokens fields in a fixed order and returns the field paired
 * with the first hit, and colorForRole picks a field by ColorRole ordinal. The methods taking a
 * composer first obtain the current ColorTokens by passing lightPalette to composer.j, so their
 * results depend on whatever that composer supplies for that key.
 */
package unnamed;

public abstract class ThemeColors {
  /**
   * Set once in the static block below, each from its own ColorSeed and the byte 1.
   */
  public static final ObjectFactory lightPalette;
  public static final ObjectFactory darkPalette;

  static {
    ColorSeed seed = new ColorSeed((byte) 1);
    lightPalette = new ObjectFactory(seed, (byte) 1);

    ColorSeed seed2 = new ColorSeed((byte) 2);
    darkPalette = new ObjectFactory(seed2, (byte) 1);
  }

  /**
   * Walks pairs of ColorTokens fields: the first field X for which ColorUtils.a(backgroundColor,
   * X) is true decides the result, usually the field declared next to it, so order matters; if
   * fields a and f held the same color, b would win over g.
   */
  public static final long resolveColor(ColorTokens colorTokens, long backgroundColor) {
    long primary = colorTokens.a;
    long onTertiaryFixed = colorTokens.U;
    long onSecondaryFixed = colorTokens.Q;
    long onPrimaryFixed = colorTokens.M;
    long onSurface = colorTokens.q;
    int value = ColorValue.h;
    if (ColorUtils.a(backgroundColor, primary)) {
      return colorTokens.b;
    }

    if (ColorUtils.a(backgroundColor, colorTokens.f)) {
      return colorTokens.g;
    }

    if (ColorUtils.a(backgroundColor, colorTokens.j)) {
      return colorTokens.k;
    }

    if (ColorUtils.a(backgroundColor, colorTokens.n)) {
      return colorTokens.o;
    }

    if (ColorUtils.a(backgroundColor, colorTokens.w)) {
      return colorTokens.x;
    }

    // These pairs are tried only after a, f, j, n and w have all failed: c gives d, h gives i, l
    // gives m, y gives z and u gives v.
    if (ColorUtils.a(backgroundColor, colorTokens.c)) {
      return colorTokens.d;
    }
    if (ColorUtils.a(backgroundColor, colorTokens.h)) {
      return colorTokens.i;
    }
    if (ColorUtils.a(backgroundColor, colorTokens.l)) {
      return colorTokens.m;
    }
    if (ColorUtils.a(backgroundColor, colorTokens.y)) {
      return colorTokens.z;
    }
    if (ColorUtils.a(backgroundColor, colorTokens.u)) {
      return colorTokens.v;
    }
    // p is tested before r, and a hit on p returns q, the same field that a hit on any of D, F, G,
    // H, I, J or E returns below.
    if (!ColorUtils.a(backgroundColor, colorTokens.p)) {
      if (ColorUtils.a(backgroundColor, colorTokens.r)) {
        return colorTokens.s;
      }
      if (!ColorUtils.a(backgroundColor, colorTokens.D)
          && !ColorUtils.a(backgroundColor, colorTokens.F)
          && !ColorUtils.a(backgroundColor, colorTokens.G)
          && !ColorUtils.a(backgroundColor, colorTokens.H)
          && !ColorUtils.a(backgroundColor, colorTokens.I)
          && !ColorUtils.a(backgroundColor, colorTokens.J)
          && !ColorUtils.a(backgroundColor, colorTokens.E)) {
        // Each of these three branches accepts either of two fields and returns a single one: K or
        // L gives M, O or P gives Q, and S or T gives U.
        if (ColorUtils.a(backgroundColor, colorTokens.K) || ColorUtils.a(backgroundColor, colorTokens.L)) {
          return onPrimaryFixed;
        } else if (ColorUtils.a(backgroundColor, colorTokens.O) || ColorUtils.a(backgroundColor, colorTokens.P)) {
          return onSecondaryFixed;
        } else if (ColorUtils.a(backgroundColor, colorTokens.S) || ColorUtils.a(backgroundColor, colorTokens.T)) {
          return onTertiaryFixed;
        } else {
          // No field matched, so the static ColorValue.g is returned rather than any token.
          return ColorValue.g;
        }
      } else {
        return onSurface;
      }
    } else {
      return onSurface;
    }
  }

  /**
   * V(89374938) on entry and p(false) before the single return enclose the whole body, so both run
   * on every call; between them the tokens are fetched through lightPalette and passed to
   * resolveColor with defaultColor as the background.
   */
  public static final long currentColor(long defaultColor, zh2 composer) {
    composer.V(89374938);
    ColorTokens colorTokens = (ColorTokens) composer.j(lightPalette);
    long resolvedColor = resolveColor(colorTokens, defaultColor);
    // Falls back to the current content color when nothing was resolved.
    if (resolvedColor == 16L) {
      resolvedColor = ((ColorValue) composer.j(rw0.a)).a;
    }

    composer.p(false);
    return resolvedColor;
  }

  /**
   * Unlike createDefaultColors, bits 1, 2 and 0x2000 through 0x10000 are never read here, so
   * primary, onPrimary, background, onBackground, surface and onSurface always come from the
   * arguments; for example flags 0x600 replaces tertiary and onTertiary with DarkDefaults.L and
   * DarkDefaults.p and keeps everything else.
   */
  public static ColorTokens createColors(
      long primary,
      long onPrimary,
      long primaryContainer,
      long onPrimaryContainer,
      long secondary,
      long onSecondary,
      long secondaryContainer,
      long onSecondaryContainer,
      long tertiary,
      long onTertiary,
      long tertiaryContainer,
      long onTertiaryContainer,
      long background,
      long onBackground,
      long surface,
      long onSurface,
      long surfaceVariant,
      long onSurfaceVariant,
      long outline,
      long outlineVariant,
      int flags) {
    // Each ternary tests one bit, and a set bit takes the default even when the argument holds a
    // real color, e.g. bit 4 makes primaryContainer DarkDefaults.v.
    long primaryContainerColor = (flags & 4) != 0 ? DarkDefaults.v : primaryContainer;
    long onPrimaryContainerColor = (flags & 8) != 0 ? DarkDefaults.h : onPrimaryContainer;
    // Bit 0x10 is never read; this and every later color without a bit always come from
    // DarkDefaults.
    long inversePrimary = DarkDefaults.d;
    long secondaryColor = (flags & 0x20) != 0 ? DarkDefaults.z : secondary;
    long onSecondaryColor = (flags & 0x40) != 0 ? DarkDefaults.k : onSecondary;
    long secondaryContainerColor = (flags & 0x80) != 0 ? DarkDefaults.A : secondaryContainer;
    long onSecondaryContainerColor = (flags & 0x100) != 0 ? DarkDefaults.l : onSecondaryContainer;
    long tertiaryColor = (flags & 0x200) != 0 ? DarkDefaults.L : tertiary;
    long onTertiaryColor = (flags & 0x400) != 0 ? DarkDefaults.p : onTertiary;
    long tertiaryContainerColor = (flags & 0x800) != 0 ? DarkDefaults.M : tertiaryContainer;
    long onTertiaryContainerColor = (flags & 0x1000) != 0 ? DarkDefaults.q : onTertiaryContainer;
    long surfaceVariantColor = (0x20000 & flags) != 0 ? DarkDefaults.K : surfaceVariant;
    long onSurfaceVariantColor = (0x40000 & flags) != 0 ? DarkDefaults.o : onSurfaceVariant;
    long inverseSurface = DarkDefaults.e;
    long inverseOnSurface = DarkDefaults.c;
    long error = DarkDefaults.a;
    long onError = DarkDefaults.f;
    long errorContainer = DarkDefaults.b;
    long onErrorContainer = DarkDefaults.g;
    long outlineColor = (0x4000000 & flags) != 0 ? DarkDefaults.t : outline;
    long outlineVariantColor = (flags & 0x8000000) != 0 ? DarkDefaults.u : outlineVariant;
    long scrim = DarkDefaults.y;
    long surfaceBright = DarkDefaults.D;
    long surfaceContainer = DarkDefaults.E;
    long surfaceContainerHigh = DarkDefaults.F;
    long surfaceContainerHighest = DarkDefaults.G;
    long surfaceContainerLow = DarkDefaults.H;
    long surfaceContainerLowest = DarkDefaults.I;
    long surfaceDim = DarkDefaults.J;
    long primaryFixed = DarkDefaults.w;
    long primaryFixedDim = DarkDefaults.x;
    long onPrimaryFixed = DarkDefaults.i;
    long onPrimaryFixedVariant = DarkDefaults.j;
    long secondaryFixed = DarkDefaults.B;
    long secondaryFixedDim = DarkDefaults.C;
    long onSecondaryFixed = DarkDefaults.m;
    long onSecondaryFixedVariant = DarkDefaults.n;
    long tertiaryFixed = DarkDefaults.N;
    long tertiaryFixedDim = DarkDefaults.O;
    long onTertiaryFixed = DarkDefaults.r;
    long onTertiaryFixedVariant = DarkDefaults.s;

    // Argument order must follow the ColorTokens constructor, which differs from the local order:
    // primary fills a second slot after onSurfaceVariant, and surfaceDim comes before
    // surfaceContainer.
    return new ColorTokens(
        primary,
        onPrimary,
        primaryContainerColor,
        onPrimaryContainerColor,
        inversePrimary,
        secondaryColor,
        onSecondaryColor,
        secondaryContainerColor,
        onSecondaryContainerColor,
        tertiaryColor,
        onTertiaryColor,
        tertiaryContainerColor,
        onTertiaryContainerColor,
        background,
        onBackground,
        surface,
        onSurface,
        surfaceVariantColor,
        onSurfaceVariantColor,
        primary,
        inverseSurface,
        inverseOnSurface,
        error,
        onError,
        errorContainer,
        onErrorContainer,
        outlineColor,
        outlineVariantColor,
        scrim,
        surfaceBright,
        surfaceDim,
        surfaceContainer,
        surfaceContainerHigh,
        surfaceContainerHighest,
        surfaceContainerLow,
        surfaceContainerLowest,
        primaryFixed,
        primaryFixedDim,
        onPrimaryFixed,
        onPrimaryFixedVariant,
        secondaryFixed,
        secondaryFixedDim,
        onSecondaryFixed,
        onSecondaryFixedVariant,
        tertiaryFixed,
        tertiaryFixedDim,
        onTertiaryFixed,
        onTertiaryFixedVariant
    );
  }

  /**
   * Selects by role.ordinal(), so reordering or inserting ColorRole constants silently changes
   * which field each role gets; ordinals 0 through 47 each map to one field, e.g. ordinal 25
   * yields field a.
   */
  public static final long colorForRole(ColorTokens colorTokens, ColorRole role) {
    return switch (role.ordinal()) {
      case 0 -> colorTokens.n;
      case 1 -> colorTokens.w;
      case 2 -> colorTokens.y;
      case 3 -> colorTokens.v;
      case 4 -> colorTokens.e;
      case 5 -> colorTokens.u;
      case 6 -> colorTokens.o;
      case 7 -> colorTokens.x;
      case 8 -> colorTokens.z;
      case 9 -> colorTokens.b;
      case 10 -> colorTokens.d;
      case 11 -> colorTokens.M;
      case 12 -> colorTokens.N;
      case 13 -> colorTokens.g;
      case 14 -> colorTokens.i;
      case 15 -> colorTokens.Q;
      case 16 -> colorTokens.R;
      case 17 -> colorTokens.q;
      case 18 -> colorTokens.s;
      case 19 -> colorTokens.k;
      case 20 -> colorTokens.m;
      case 21 -> colorTokens.U;
      case 22 -> colorTokens.V;
      case 23 -> colorTokens.A;
      case 24 -> colorTokens.B;
      case 25 -> colorTokens.a;
      case 26 -> colorTokens.c;
      case 27 -> colorTokens.K;
      case 28 -> colorTokens.L;
      case 29 -> colorTokens.C;
      case 30 -> colorTokens.f;
      case 31 -> colorTokens.h;
      case 32 -> colorTokens.O;
      case 33 -> colorTokens.P;
      case 34 -> colorTokens.p;
      case 35 -> colorTokens.D;
      case 36 -> colorTokens.F;
      case 37 -> colorTokens.G;
      case 38 -> colorTokens.H;
      case 39 -> colorTokens.I;
      case 40 -> colorTokens.J;
      case 41 -> colorTokens.E;
      case 42 -> colorTokens.t;
      case 43 -> colorTokens.r;
      case 44 -> colorTokens.j;
      case 45 -> colorTokens.l;
      case 46 -> colorTokens.S;
      case 47 -> colorTokens.T;
      // Reached only for an ordinal above 47; UnexpectedCase.j() is called first, and 0L is
      // returned only if that call returns.
      default -> {
        UnexpectedCase.j();
        yield 0L;
      }
    };
  }

  /**
   * Unlike currentColor, this reads the tokens without the V and p calls around the lookup.
   */
  public static final long currentColorForRole(ColorRole role, zh2 composer) {
    return colorForRole((ColorTokens) composer.j(lightPalette), role);
  }

  /**
   * Same shape as createColors but with LightDefaults and a wider mask: bits 1 and 2 cover primary
   * and onPrimary, and 0x2000, 0x4000, 0x8000 and 0x10000 cover background, onBackground, surface
   * and onSurface. Flags 0x2001, for example, swap primary for LightDefaults.z and background for
   * LightDefaults.a and keep every other argument.
   */
  public static ColorTokens createDefaultColors(
      long primary,
      long onPrimary,
      long primaryContainer,
      long onPrimaryContainer,
      long secondary,
      long onSecondary,
      long secondaryContainer,
      long onSecondaryContainer,
      long tertiary,
      long onTertiary,
      long tertiaryContainer,
      long onTertiaryContainer,
      long background,
      long onBackground,
      long surface,
      long onSurface,
      long surfaceVariant,
      long onSurfaceVariant,
      long outline,
      long outlineVariant,
      int flags) {
    // primary is overwritten in place rather than copied to a new local, so the default also
    // reaches its second slot in the ColorTokens call.
    if ((flags & 1) != 0) {
      primary = LightDefaults.z;
    }
    long onPrimaryColor = (flags & 2) != 0 ? LightDefaults.j : onPrimary;
    long primaryContainerColor = (flags & 4) != 0 ? LightDefaults.A : primaryContainer;
    long onPrimaryContainerColor = (flags & 8) != 0 ? LightDefaults.k : onPrimaryContainer;
    // Bit 0x10 is never read; this and every later color without a bit always come from
    // LightDefaults.
    long inversePrimary = LightDefaults.e;
    long secondaryColor = (flags & 0x20) != 0 ? LightDefaults.E : secondary;
    long onSecondaryColor = (flags & 0x40) != 0 ? LightDefaults.n : onSecondary;
    long secondaryContainerColor = (flags & 0x80) != 0 ? LightDefaults.F : secondaryContainer;
    long onSecondaryContainerColor = (flags & 0x100) != 0 ? LightDefaults.o : onSecondaryContainer;
    long tertiaryColor = (flags & 0x200) != 0 ? LightDefaults.R : tertiary;
    long onTertiaryColor = (flags & 0x400) != 0 ? LightDefaults.t : onTertiary;
    long tertiaryContainerColor = (flags & 0x800) != 0 ? LightDefaults.S : tertiaryContainer;
    long onTertiaryContainerColor = (flags & 0x1000) != 0 ? LightDefaults.u : onTertiaryContainer;
    long backgroundColor = (flags & 0x2000) != 0 ? LightDefaults.a : background;
    long onBackgroundColor = (flags & 0x4000) != 0 ? LightDefaults.g : onBackground;
    long surfaceColor = (0x8000 & flags) != 0 ? LightDefaults.I : surface;
    long onSurfaceColor = (0x10000 & flags) != 0 ? LightDefaults.r : onSurface;
    long surfaceVariantColor = (0x20000 & flags) != 0 ? LightDefaults.Q : surfaceVariant;
    long onSurfaceVariantColor = (0x40000 & flags) != 0 ? LightDefaults.s : onSurfaceVariant;
    long inverseSurface = LightDefaults.f;
    long inverseOnSurface = LightDefaults.d;
    long error = LightDefaults.b;
    long onError = LightDefaults.h;
    long errorContainer = LightDefaults.c;
    long onErrorContainer = LightDefaults.i;
    long outlineColor = (0x4000000 & flags) != 0 ? LightDefaults.x : outline;
    long outlineVariantColor = (flags & 0x8000000) != 0 ? LightDefaults.y : outlineVariant;
    long scrim = LightDefaults.D;
    long surfaceBright = LightDefaults.J;
    long surfaceContainer = LightDefaults.K;
    long surfaceContainerHigh = LightDefaults.L;
    long surfaceContainerHighest = LightDefaults.M;
    long surfaceContainerLow = LightDefaults.N;
    long surfaceContainerLowest = LightDefaults.O;
    long surfaceDim = LightDefaults.P;
    long primaryFixed = LightDefaults.B;
    long primaryFixedDim = LightDefaults.C;
    long onPrimaryFixed = LightDefaults.l;
    long onPrimaryFixedVariant = LightDefaults.m;
    long secondaryFixed = LightDefaults.G;
    long secondaryFixedDim = LightDefaults.H;
    long onSecondaryFixed = LightDefaults.p;
    long onSecondaryFixedVariant = LightDefaults.q;
    long tertiaryFixed = LightDefaults.T;
    long tertiaryFixedDim = LightDefaults.U;
    long onTertiaryFixed = LightDefaults.v;
    long onTertiaryFixedVariant = LightDefaults.w;

    return new ColorTokens(
        primary,
        onPrimaryColor,
        primaryContainerColor,
        onPrimaryContainerColor,
        inversePrimary,
        secondaryColor,
        onSecondaryColor,
        secondaryContainerColor,
        onSecondaryContainerColor,
        tertiaryColor,
        onTertiaryColor,
        tertiaryContainerColor,
        onTertiaryContainerColor,
        backgroundColor,
        onBackgroundColor,
        surfaceColor,
        onSurfaceColor,
        surfaceVariantColor,
        onSurfaceVariantColor,
        primary,
        inverseSurface,
        inverseOnSurface,
        error,
        onError,
        errorContainer,
        onErrorContainer,
        outlineColor,
        outlineVariantColor,
        scrim,
        surfaceBright,
        surfaceDim,
        surfaceContainer,
        surfaceContainerHigh,
        surfaceContainerHighest,
        surfaceContainerLow,
        surfaceContainerLowest,
        primaryFixed,
        primaryFixedDim,
        onPrimaryFixed,
        onPrimaryFixedVariant,
        secondaryFixed,
        secondaryFixedDim,
        onSecondaryFixed,
        onSecondaryFixedVariant,
        tertiaryFixed,
        tertiaryFixedDim,
        onTertiaryFixed,
        onTertiaryFixedVariant
    );
  }
}
