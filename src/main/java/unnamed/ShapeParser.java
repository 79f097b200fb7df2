/*
 * Reads one shape description from JSON into a ko. Each name is matched against JSON_NAMES by
 * index, and the matching value is read into a local, mostly through mp. Fields that never appear
 * stay null, and hidden stays false.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class ShapeParser {
  /**
   * Order matters: each entry's index is the case number in parseShape's switch.
   */
  public static final JsonReader.Options JSON_NAMES = JsonReader.Options.of(
      "", "", "", "", "", "", "", "", "", "");

  public static ko parseShape(JsonReader reader, ParseContext parseContext) throws IOException {
    String parsedName = null;
    ko.a type = null;

    AnimatedFloat position = null;
    ao<PointF, PointF> size = null;
    AnimatedFloat polyStarRotation = null;
    AnimatedFloat outerRadius = null;
    AnimatedFloat outerRoundedness = null;
    AnimatedFloat roundedness = null;

    AnimatedFloat points = null;
    boolean hidden = false;

    // Loops until the reader reports no more names; a name repeated in the input is read again and
    // the later value wins.
    while (reader.hasNext()) {
      switch (reader.selectName(JSON_NAMES)) {
        case 0:
          parsedName = reader.nextString();
          break;
        case 1:
          type = ((ko.a) null).d(reader.nextInt());
          break;
        case 2:
          position = mp.f(reader, parseContext, false);
          break;
        case 3:
          size = AnimatablePointParser.parsePoint(reader, parseContext);
          break;
        case 4:
          outerRadius = mp.f(reader, parseContext, false);
          break;
        case 5:
          roundedness = mp.e(reader, parseContext);
          break;
        case 6:
          points = mp.f(reader, parseContext, false);
          break;
        case 7:
          polyStarRotation = mp.e(reader, parseContext);
          break;
        case 8:
          outerRoundedness = mp.f(reader, parseContext, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.m0();
          reader.n0();
      }
    }

    // Argument order differs from case order: polyStarRotation (case 7) comes before roundedness
    // (case 5), and points goes after outerRoundedness.
    return new ko(parsedName, type, position, size, outerRadius, polyStarRotation, roundedness,
        outerRoundedness, points, hidden);
  }
}
