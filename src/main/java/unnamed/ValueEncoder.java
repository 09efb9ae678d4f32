/*
 * Writes a value to a Sink. Kind 0 casts the value to String and calls writeString; any other kind
 * casts it to Boolean and calls writeBoolean. A value of the wrong type fails the cast.
 */
package unnamed;

import java.io.IOException;

public final class ValueEncoder implements Encoder {
   public final byte kind;

   public ValueEncoder(byte kind) {
      this.kind = kind;
   }

   @Override
   public final void write(Object value, Object sink) throws IOException {
      switch (this.kind) {
         case 0:
            String text = (String) value;
            ((Sink) sink).writeString(text);
            break;
         default:
            Boolean flag = (Boolean) value;
            ((Sink) sink).writeBoolean(flag);
            break;
      }
   }
}
