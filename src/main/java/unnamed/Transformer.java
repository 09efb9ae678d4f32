package unnamed;

public interface Transformer extends BinaryFunction {
    Object apply(Object obj);
}
