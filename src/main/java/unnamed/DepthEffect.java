package unnamed;

/**
 * Declares no members of its own beyond BinaryFunction.
 */
public interface DepthEffect extends BinaryFunction {

}
