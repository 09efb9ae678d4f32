/*
 * Builds its dependencies eagerly, so each holder gets its own Store and seven Helpers, all in
 * final fields that never change after construction.
 */
package unnamed;

// Holds a store and a set of helpers created with fixed kind codes.
public final class ServiceHolder2 {
    public final Store store;
    public final Helper helperKind19;
    public final Helper helperKind20;
    public final Helper helperKind21;
    public final Helper helperKind22;
    public final Helper helperKind23;
    public final Helper helperKind24;
    public final Helper helperKind25;
    public ServiceHolder2(AppContainer container) {
        // Only the Store receives the container; each Helper takes nothing but its byte code.
        store = new Store(container);
        helperKind19 = new Helper((byte) 19);
        helperKind20 = new Helper((byte) 20);
        helperKind21 = new Helper((byte) 21);
        helperKind22 = new Helper((byte) 22);
        helperKind23 = new Helper((byte) 23);
        helperKind24 = new Helper((byte) 24);
        helperKind25 = new Helper((byte) 25);
    }
}
