/*
 * Message type with two int fields, a string field and a bit field. Its behaviour is reached
 * through dispatchMethod, keyed by the ordinal from ColumnFactory.
 */
package unnamed;

public final class ProtoRecord extends unnamed.ProtoMessageBase {
   private int bitField0_;
   private int index_;
   private String value_ = "";
   private int limit_;
   /**
    * Created before the static block runs, because static initialisers run in textual order, so
    * the registered default is never null.
    */
   private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
   private static volatile MessageParser PARSER;

   @Override
   public final Object dispatchMethod(int methodToInvoke, ProtoMessageBase other) {
      switch(ColumnFactory.toOrdinal(methodToInvoke)) {
         case 0:
            // Case 0 returns the constant byte 1. Cases 3, 4 and 5 return a new instance, a
            // builder over the default, and the default itself.
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", "", ProtoDefaults.FIELD_VERIFIER, ""};
            return new ProtoInfoFactory(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoRecord();
         case 4:
            return new NewBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER means every thread shares one parser,
            // created at most once.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized(ProtoRecord.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }

   static {
      ProtoMessageBase.registerDefaultInstance(unnamed.ProtoRecord.class, DEFAULT_INSTANCE);
   }
}
