package unnamed;

/** The session source a SourcePair pairs with a DatabaseHolder. */
public class SessionSource {
}
