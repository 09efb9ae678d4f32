/*
 * Names three states, automatic, enabled and disabled, in that ordinal order.
 */
package unnamed;

public enum EnabledState {
  AUTOMATIC,

  ENABLED,

  DISABLED
}
