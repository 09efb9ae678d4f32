/*
 * Final subclass that only forwards a class to ReflectiveBase's constructor.
 */
package unnamed;

public final class ClassBoundHelper extends ReflectiveBase {
  public ClassBoundHelper(Class clazz) throws NoSuchMethodException {
    super(clazz);
  }
}
