/*
 * Message type holding a mode, a bit field of flags, two booleans and two lists of Item and Extra.
 * Both lists start as the shared MessageInfoFactory.DEFAULT list. Each is copied into a mutable
 * list on the first setItem or setExtra call, and after that the instance's own list is written in
 * place. dispatch answers numbered framework requests by returning the default instance, a new
 * instance, a builder, a RawMessageInfo or a lazily created parser.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends Scheduler {
   private static volatile Parser PARSER;
   private static final ItemListMessage DEFAULT_INSTANCE;
   private int flags;
   private int mode;
   private boolean firstFlag;
   private boolean secondFlag;
   private ProtoList items;
   private ProtoList extras;

   static {
      ItemListMessage instance;
      DEFAULT_INSTANCE = instance = new ItemListMessage();
      // The single default instance is registered with Scheduler under this class when the class
      // loads.
      Scheduler.register(ItemListMessage.class, instance);
   }

   public ItemListMessage() {
      ProtoList empty;
      this.extras = empty = MessageInfoFactory.DEFAULT;
      this.items = empty;
   }

   public final void setExtra(int index, Extra extra) {
      ProtoList list = this.extras;
      // The shared default list is not mutable, so this method never writes into it; a mutable
      // copy replaces the field first. set replaces an existing slot, so index must be below the
      // current size.
      if (!((Mutable) list).mutable) {
         list = ProtoLists.mutableCopy(list);
         this.extras = list;
      }

      list.set(index, extra);
   }

   @Override
   public final Object dispatch(int method) {
      // Requests are numbered from 1: method 1 returns 1, 3 returns the message info, 4 a new
      // instance, 5 a builder, 6 the default instance and 7 the parser. Method 2 and any other
      // value throw a NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = {"", "", "", Item.class, "", Extra.class, "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ItemListMessage();
         case 4:
            return new Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER field ensures at most one parser is
            // created, even with concurrent callers.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (ItemListMessage.class) {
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

   public final boolean hasFlag() {
      boolean result;
      // Reads bit 0 of flags; for example, flags 3 gives true and flags 2 gives false.
      if ((this.flags & 1) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final int getMode() {return this.mode;}

   public final List getItems() {return this.items;}

   public final int getItemCount() {return this.items.size();}

   public final Item getItem(int index) {return (Item) this.items.get(index);}

   public final ProtoList getExtras() {return this.extras;}

   public final int getExtraCount() {return this.extras.size();}

   public final Extra getExtra(int index) {return (Extra) this.extras.get(index);}

   public final void setItem(int index, Item item) {
      ProtoList list = this.items;
      if (!((Mutable) list).mutable) {
         list = ProtoLists.mutableCopy(list);
         this.items = list;
      }

      list.set(index, item);
   }
}
