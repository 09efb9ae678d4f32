package unnamed;

/** A gesture and the name of the app or function it runs (GestureSettings' list). */
public class AppDetailItem {
    public String key;
    public String value;
}
