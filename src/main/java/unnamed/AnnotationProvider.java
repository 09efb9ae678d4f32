/*
 * Declares a single capability: supplying a list of annotations on request.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

public interface AnnotationProvider {
    List<Annotation> getAnnotations();
}
