/*
 * Applies one of two steps chosen by the constructor that built it. Kind 0 sets both controls of a
 * TogglePair enabled or disabled from the flag, then wraps the input node with the pair in a
 * BoundNode. Kind 1 sends a ValueModel's state to an EventListener2 as keyed events and returns
 * the unit value.
 */
package unnamed;

public final class FunctionStep implements Transformer {

   public final byte kind;
   public final Object payload;
   public final boolean flag;

   /**
    * Kind 0: the payload is a TogglePair, and apply expects an InputNode as input.
    */
   public FunctionStep(TogglePair pair, boolean flag) {
      this.kind = 0;
      this.payload = pair;
      this.flag = flag;
   }

   /**
    * Kind 1: the payload is a ValueModel, and apply expects an EventListener2 as input.
    */
   public FunctionStep(boolean flag, ValueModel model) {
      this.kind = 1;
      this.flag = flag;
      this.payload = model;
   }

   @Override
   public final Object apply(Object input) {
      byte kind = this.kind;
      Object payload = this.payload;
      boolean flag = this.flag;
      switch(kind) {
      case 0:
         TogglePair pair = (TogglePair)payload;
         InputNode node = (InputNode)input;
         pair.first.setEnabled(flag);
         pair.second.setEnabled(flag);
         return new BoundNode(node, pair);
      default:
         ValueModel model = (ValueModel)payload;
         EventListener2 receiver = (EventListener2)input;
         UnitValue unit = UnitValue.INSTANCE;
         // The INACTIVE event is sent only when the flag is false; the value text and main action
         // are sent in both cases.
         if(!flag) {
            receiver.onEvent(PropertyKeys.INACTIVE, unit);
         }

         // The level is scaled by 100, passed through Mutex.round, then divided by 100 before it
         // is turned into text.
         String valueText = String.valueOf(Mutex.round(model.level.floatValue() * 100.0F) / 100.0F);
         receiver.onEvent(PropertyKeys.VALUE_TEXT, valueText);
         ValueModelAction action = new ValueModelAction(model, (byte)1);
         receiver.onEvent(ActionKeys.MAIN_ACTION, new activityRef2(null, action));
         return unit;
      }
   }
}
