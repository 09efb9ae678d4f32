/*
 * Implements a raw Function that casts its argument to DynamicScheme and passes it to one static
 * MaterialDynamicColors method, chosen by the index fixed at construction. Whatever that method
 * returns is returned unchanged. Indexes 0 through 28 each select their own method, and every
 * other index falls to a shared default, so one class can stand for thirty different color
 * lookups.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Maps a {@link DynamicScheme} to one of the dynamic colors, chosen by index.
 */
public final class DynamicColorFunction implements Function {
  /**
   * Selects the switch branch in apply; being final, it makes one instance always perform the same
   * lookup.
   */
  public final int colorIndex;

  public DynamicColorFunction(int i) {
    this.colorIndex = i;
  }

  @Override
  public final Object apply(Object obj) {
    // The cast sits inside each branch, so an argument that is not a DynamicScheme throws
    // ClassCastException whatever the index.
    switch (this.colorIndex) {
      case 0:
        return MaterialDynamicColors.D((DynamicScheme) obj);
      case 1:
        return MaterialDynamicColors.w1((DynamicScheme) obj);
      case 2:
        return MaterialDynamicColors.f2((DynamicScheme) obj);
      case 3:
        return MaterialDynamicColors.O1((DynamicScheme) obj);
      case 4:
        return MaterialDynamicColors.c1((DynamicScheme) obj);
      case 5:
        return MaterialDynamicColors.H0((DynamicScheme) obj);
      case 6:
        return MaterialDynamicColors.j((DynamicScheme) obj);
      case 7:
        return MaterialDynamicColors.r1((DynamicScheme) obj);
      case 8:
        return MaterialDynamicColors.c2((DynamicScheme) obj);
      case 9:
        return MaterialDynamicColors.u((DynamicScheme) obj);
      case 10:
        return MaterialDynamicColors.Z((DynamicScheme) obj);
      case 11:
        return MaterialDynamicColors.n0((DynamicScheme) obj);
      case 12:
        return MaterialDynamicColors.F1((DynamicScheme) obj);
      case 13:
        return MaterialDynamicColors.q1((DynamicScheme) obj);
      case 14:
        return MaterialDynamicColors.V1((DynamicScheme) obj);
      case 15:
        return MaterialDynamicColors.s((DynamicScheme) obj);
      case 16:
        return MaterialDynamicColors.A1((DynamicScheme) obj);
      case 17:
        return MaterialDynamicColors.b0((DynamicScheme) obj);
      case 18:
        return MaterialDynamicColors.d2((DynamicScheme) obj);
      case 19:
        return MaterialDynamicColors.d1((DynamicScheme) obj);
      case 20:
        return MaterialDynamicColors.x0((DynamicScheme) obj);
      case 21:
        return MaterialDynamicColors.E1((DynamicScheme) obj);
      case 22:
        return MaterialDynamicColors.g((DynamicScheme) obj);
      case 23:
        return MaterialDynamicColors.t1((DynamicScheme) obj);
      case 24:
        return MaterialDynamicColors.L((DynamicScheme) obj);
      case 25:
        return MaterialDynamicColors.d0((DynamicScheme) obj);
      case 26:
        return MaterialDynamicColors.L0((DynamicScheme) obj);
      case 27:
        return MaterialDynamicColors.M0((DynamicScheme) obj);
      case 28:
        return MaterialDynamicColors.U((DynamicScheme) obj);
      // Reached for any index outside 0 to 28, such as -1 or 29, so every int selects some lookup
      // instead of falling through.
      default:
        return MaterialDynamicColors.a1((DynamicScheme) obj);
    }
  }
}
