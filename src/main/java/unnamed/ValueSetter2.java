/*
 * Flow collector that stores each received value in the target ValueHolder and returns Unit
 * without suspending. Both branches of the mode switch do the same thing, so mode does not change
 * behavior.
 */
package unnamed;

public final class ValueSetter2 implements FlowCollector {
   public final byte mode;
   public final ValueHolder target;

   public ValueSetter2(ValueHolder target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object accept(Object value, Continuation continuation) {
      switch (this.mode) {
         case 0:
            this.target.setValue(value);
            return Unit.INSTANCE;
         default:
            this.target.setValue(value);
            return Unit.INSTANCE;
      }
   }
}
