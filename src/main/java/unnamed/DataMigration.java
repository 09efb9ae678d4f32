/*
 * Contract for migrating stored data, where every method also receives a Continuation2.
 */
package unnamed;

public interface DataMigration{

    Object migrate(Object currentData, Continuation2 continuation);

    Object shouldMigrate(Object currentData, Continuation2 continuation);

    Object cleanUp(Continuation2 continuation);
}
