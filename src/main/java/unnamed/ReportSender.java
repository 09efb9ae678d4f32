package unnamed;

/** Holds the proxy a report is sent through. */
public final class ReportSender {
    public Object sender;

    public ReportSender(Object sender) {
        this.sender = sender;
    }
}
