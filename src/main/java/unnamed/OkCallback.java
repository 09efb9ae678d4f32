/*
 * Single-method callback interface; implementers supply onOk, which takes and returns nothing.
 */
package unnamed;

public interface OkCallback {
    void onOk();
}
