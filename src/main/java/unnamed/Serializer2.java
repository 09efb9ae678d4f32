package unnamed;

/** A serializer of one type of value (the type the weather snapshot is stored under). */
public interface Serializer2 {
}
