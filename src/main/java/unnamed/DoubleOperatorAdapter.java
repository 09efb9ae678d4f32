/*
 * Adapts target to DoubleUnaryOperator. Kinds 0 and 1 both call Transformer.apply and unbox its
 * Number result. Every other kind reads target as an OperatorPair and returns
 * model.evaluate(operand, 0) minus model.evaluate(operand, 1).
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleOperatorAdapter implements DoubleUnaryOperator {
    public final Object target;
    public final byte kind;

    public DoubleOperatorAdapter(Object operation,byte b) {
        this.kind = b;
        this.target = operation;
    }

    @Override
    public final double applyAsDouble(double operand) {
        switch (this.kind) {
            case 0:
                return ((Number) ((Transformer) this.target).apply(operand)).doubleValue();
            case 1:
                return ((Number) ((Transformer) this.target).apply(operand)).doubleValue();
            default:
                return ((OperatorPair) this.target).model.evaluate(operand, 0) - ((OperatorPair) this.target).model.evaluate(operand, 1);
        }
    }
}
