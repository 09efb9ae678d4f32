/*
 * Untyped four-argument function taking a database, cursor driver, SQL string and query.
 */
package unnamed;

public interface CursorFactory extends FunctionBase {
    Object invoke(Object sQLiteDatabase, Object sQLiteCursorDriver, Object str, Object sQLiteQuery);
}
