/*
 * Callback that receives a ConfigKey3 key together with an untyped value.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(ConfigKey3 key, Object value);
}
