/*
 * Reads one shape-fill object from a JSON stream, matching keys against NAMES by index, and builds
 * a ShapeFill with defaults for any keys that are absent.
 */
package unnamed;

import android.graphics.Path;

import java.io.EOFException;
import java.util.Collections;

/**
 * Factory for creating {@link ShapeFill shape fills} from json.
 */
public class ShapeFillParser {
  /**
   * The key order fixes the case numbers in parse, from "nm" at 0 to "hd" at 5; reordering this
   * list would remap the fields.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

  private ShapeFillParser() {
  }

  public static ShapeFill parse(JsonReader reader, LottieComposition composition) throws EOFException, e71 {
    String name = null;
    AnimatableColorValue color = null;
    AnimatableIntegerValue opacity = null;
    boolean fillEnabled = false;
    int fillType = 1;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 3:
          fillEnabled = reader.nextBoolean();
          break;
        case 4:
          fillType = reader.nextInt();
          break;
        case 5:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unknown keys are consumed name and value together, so the reader stays aligned on the
          // next key.
          reader.skipName();
          reader.skipValue();
      }
    }

    // A missing opacity becomes a single static keyframe of 100.
    if (opacity == null) {
      opacity = new AnimatableIntegerValue(Collections.<Keyframe<Integer>>singletonList(new Keyframe<>(100)));
    }

    // Only the value 1, which is also the default, gives WINDING; any other number, such as 2,
    // gives EVEN_ODD.
    Path.FillType realFillType = fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;

    return new ShapeFill(name, fillEnabled, realFillType, color, opacity, hidden);
  }
}
