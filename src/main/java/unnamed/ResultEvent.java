package unnamed;

/** The event a ResultListener2 receives. */
public class ResultEvent {
}
