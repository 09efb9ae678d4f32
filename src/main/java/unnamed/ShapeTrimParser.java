/*
 * Reads the fields of one trim-path object from a Lottie JSON stream into a ShapeTrimPath. It
 * calls neither beginObject nor endObject, so the caller opens and closes the object around this
 * call.
 */
package unnamed;

import java.io.EOFException;

public class ShapeTrimParser {
  /**
   * The position of each key here is the case number in the switch below, so "s" is 0 (start) and
   * "hd" is 5 (hidden).
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

  private ShapeTrimParser() {
  }

  public static ShapeTrimPath parse(
      JsonReader reader, LottieComposition composition) throws EOFException, JsonDataException {

    String name = null;
    ShapeTrimPath.Type type = null;
    AnimatableFloatValue start = null;
    AnimatableFloatValue end = null;
    AnimatableFloatValue offset = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          start = ValueParsers.parseFloat(reader, composition, false);
          break;
        case 1:
          end = ValueParsers.parseFloat(reader, composition, false);
          break;
        case 2:
          offset = ValueParsers.parseFloat(reader, composition, false);
          break;
        case 3:
          name = reader.nextString();
          break;
        case 4:
          type = ShapeTrimPath.Type.forId(reader.nextInt());
          break;
        case 5:
          hidden = reader.nextBoolean();
          break;
        // Unknown keys are skipped along with their values, so extra fields do not stop parsing.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // A missing key leaves its value null, or leaves hidden false.
    return new ShapeTrimPath(name, type, start, end, offset, hidden);
  }
}
