/*
 * Error handler that never returns normally: accept ignores ctx and throws whatever
 * ErrorUtils.propagate builds from the value. The static block registers a descriptor nesting
 * three annotated tag specs once, when the class loads.
 */
package unnamed;

public final class ExceptionRethrower implements ErrorHandler {

  public static final ExceptionRethrower instance = new ExceptionRethrower();

  static {
    FieldDescriptors.register(
        ErrorUtils.annotate(
            FieldAnnotation.class,
            FieldDescriptors.withTag(
                ErrorUtils.annotate(
                    FieldAnnotation.class,
                    FieldDescriptors.withTag(
                        ErrorUtils.annotate(FieldAnnotation.class, new TagSpec(1)), 2)),
                3)));
  }

  @Override
  public final void accept(Object value, Object ctx) {
    throw ErrorUtils.propagate(value);
  }
}
