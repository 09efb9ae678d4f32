/*
 * Reports whether a given font object is italic, and its weight.
 */
package unnamed;

public interface FontStyleInfo {
    boolean isItalic(Object fontObject);
    int getWeight(Object fontObject);
}
