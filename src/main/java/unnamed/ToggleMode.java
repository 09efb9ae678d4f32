/*
 * Three-valued setting; code that switches on it must handle Auto as well as On and Off.
 */
package unnamed;

public enum ToggleMode { On, Off, Auto }
