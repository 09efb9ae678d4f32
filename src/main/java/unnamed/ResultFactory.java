/*
 * A single-method contract that turns a Request into a Result.
 */
package unnamed;

public interface ResultFactory {
    Result BuildResult(Request request);
}
