/*
 * Gives read access to a repeated string field of a lite protobuf message, both as Java strings
 * and as raw ByteString values by index.
 */
package unnamed;

import java.util.List;

public interface StringsOrBuilder extends MessageLiteOrBuilder {
   List<String> getStringsList();

   String getStrings(int index);

   int getStringsCount();

   ByteString getStringsBytes(int index);

   @Override
   boolean isInitialized();

   @Override
   ProtoLiteMessage getDefaultInstanceForType();
}
