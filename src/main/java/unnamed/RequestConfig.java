package unnamed;

/** The parameters a request is built with. */
public class RequestConfig {
}
