/*
 * Immutable pairing of an input stream with a Parser2, so the two travel together as one value.
 */
package unnamed;

import java.io.InputStream;

public final class StreamPair {
  public final InputStream stream;
  public final Parser2 parser;

  public StreamPair(InputStream stream, Parser2 parser) {
    this.stream = stream;
    this.parser = parser;
  }
}
