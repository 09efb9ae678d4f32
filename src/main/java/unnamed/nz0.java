package unnamed;

/** The source a LayoutFactory wraps. */
public class nz0 {
}
