/*
 * Contract for converting a value, either alone or within a MappingContext.
 */
package unnamed;

public interface ValueMapper {
    Object map(Object value);

    Object mapWith(MappingContext context, Object value);
}
